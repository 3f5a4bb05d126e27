/*
 * HistoryActivity's views, bound by hand from activity_history: the chip filter with its default
 * chip and the history, recent and favourites lists with their titles.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import dev.welretro.uranophilelab.R;

/**
 * Each view is looked up once by id in the inflated tree. If the layout lacks one of these ids,
 * findViewById returns null and that field stays null.
 */
public final class ActivityBinding {
    public final View root;
    public final ChipGroup chipGroup;
    public final Chip defaultChip;
    public final TextView emptyText;
    public final TextView historyTitle;
    public final RecyclerView historyRecycler;
    public final TextView recentTitle;
    public final RecyclerView recentRecycler;
    public final TextView favoriteTitle;
    public final RecyclerView favoriteRecycler;

    private ActivityBinding(View root) {
        this.root = root;
        chipGroup = root.findViewById(R.id.historyChips);
        defaultChip = root.findViewById(R.id.chip_history_all);
        emptyText = root.findViewById(R.id.historyEmpty);
        historyTitle = root.findViewById(R.id.historyTitle);
        historyRecycler = root.findViewById(R.id.historyRecycler);
        recentTitle = root.findViewById(R.id.recentTitle);
        recentRecycler = root.findViewById(R.id.recentRecycler);
        favoriteTitle = root.findViewById(R.id.favoriteTitle);
        favoriteRecycler = root.findViewById(R.id.favoriteRecycler);
    }

    /**
     * The layout is inflated with no parent and attachToRoot false. The root therefore has no
     * parent and is attached nowhere, so the caller must place it, for example with
     * setContentView(binding.root).
     */
    public static ActivityBinding inflate(LayoutInflater inflater) {
        return new ActivityBinding(inflater.inflate(R.layout.activity_history, null, false));
    }
}
