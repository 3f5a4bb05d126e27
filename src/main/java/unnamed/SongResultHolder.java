/*
 * One song row of the search screen (the shared song row layout): cover, title, artists.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dev.welretro.uranophilelab.R;

public final class SongResultHolder extends RecyclerView.ViewHolder {
    public final ImageView coverImage;
    public final TextView title;
    public final TextView artist;
    public final ImageView moreButton;

    public SongResultHolder(View itemView) {
        super(itemView);
        coverImage = itemView.findViewById(R.id.coverImage);
        title = itemView.findViewById(R.id.title);
        artist = itemView.findViewById(R.id.artist);
        moreButton = itemView.findViewById(R.id.more);
    }
}
