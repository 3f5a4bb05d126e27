/*
 * Holds the cover, title, artist and overflow-button views of one song row. Each child is looked
 * up once when the holder is created, so binding code can reuse the fields without searching the
 * row again; a layout lacking any of these ids leaves that field null.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dev.welretro.uranophilelab.R;

public final class SongViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public final ImageView coverImageView;
    public final TextView titleView;
    public final TextView artistView;
    public final ImageView moreButton;

    public SongViewHolder(View view) {
        super(view);
        this.coverImageView = view.findViewById(R.id.coverImage);
        this.titleView = view.findViewById(R.id.title);
        this.artistView = view.findViewById(R.id.artist);
        this.moreButton = view.findViewById(R.id.more);
    }
}
