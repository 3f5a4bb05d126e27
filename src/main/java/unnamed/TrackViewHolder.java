/*
 * One card of a home carousel: cover, title and subtitle (layout item_track_card).
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dev.welretro.uranophilelab.R;

/**
 * The three views are found once when the holder is made, so rebinding a recycled card only sets
 * their content.
 */
public final class TrackViewHolder extends RecyclerView.ViewHolder {
    public final ImageView cover;
    public final TextView title;
    public final TextView subtitle;

    public TrackViewHolder(View itemView) {
        super(itemView);
        // An id missing from the inflated layout leaves its field null, and the adapter uses all
        // three fields without checking.
        cover = itemView.findViewById(R.id.track_card_cover);
        title = itemView.findViewById(R.id.track_card_title);
        subtitle = itemView.findViewById(R.id.track_card_subtitle);
    }
}
