/*
 * One album card of the search screen's "All" list: cover, name, year and language.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dev.welretro.uranophilelab.R;

public final class AlbumSearchHolder extends RecyclerView.ViewHolder {
    public final ImageView coverImage;
    public final TextView title;
    public final TextView subtitle;

    public AlbumSearchHolder(View itemView) {
        super(itemView);
        coverImage = itemView.findViewById(R.id.coverImage);
        title = itemView.findViewById(R.id.title);
        subtitle = itemView.findViewById(R.id.subtitle);
    }
}
