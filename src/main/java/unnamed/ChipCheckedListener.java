/*
 * The home screen's new-release chips: shows the slice of the first checked chip, or all new
 * releases when none is checked. The binding and the number are kept as MainActivity gives them.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.material.chip.ChipGroup;

import dev.welretro.uranophilelab.R;
import dev.welretro.uranophilelab.activities.MainActivity;

import java.util.List;

public final class ChipCheckedListener implements ChipGroup.OnCheckedStateChangeListener {
    public final MainBinding binding;
    public final int kind;
    public final MainActivity activity;

    public ChipCheckedListener(MainBinding binding, int kind, MainActivity activity) {
        this.binding = binding;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(@NonNull ChipGroup group, @NonNull List<Integer> checkedIds) {
        activity.filterNewReleases(checkedIds.isEmpty() ? R.id.new_releases_chip_all : checkedIds.get(0));
    }
}
