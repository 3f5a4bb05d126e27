/*
 * View holder that looks up a song row's cover, title, artist and more-button views once, so
 * binding code reuses them without searching the view tree on each bind.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dev.welretro.uranophilelab.R;

public final class SongItemViewHolder extends RecyclerView.ViewHolder {
    public final ImageView coverImage;
    public final TextView title;
    public final TextView artist;
    public final ImageView moreButton;
 
    public SongItemViewHolder(View itemView) {
        super(itemView);
        coverImage = itemView.findViewById(R.id.coverImage);
        title = itemView.findViewById(R.id.title);
        artist = itemView.findViewById(R.id.artist);
        // Each field is null if the inflated layout has no view with that id.
        moreButton = itemView.findViewById(R.id.more);
    }
}
