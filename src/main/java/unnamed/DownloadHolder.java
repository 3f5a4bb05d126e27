/*
 * One row of the downloads list: cover, title, artist and a "more" button.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dev.welretro.uranophilelab.R;

/**
 * Looks up the four child views once, when the row is inflated, so each later bind reuses them
 * without searching again. The ids must exist in the inflated layout, or the fields are null and
 * binding fails.
 */
public final class DownloadHolder extends RecyclerView.ViewHolder {
    public final ImageView coverImage;
    public final TextView title;
    public final TextView artist;
    public final ImageView more;

    public DownloadHolder(View itemView) {
        super(itemView);
        coverImage = itemView.findViewById(R.id.coverImage);
        title = itemView.findViewById(R.id.title);
        artist = itemView.findViewById(R.id.artist);
        more = itemView.findViewById(R.id.more);
    }
}
