/*
 * Lists the equalizer presets as rows in a container; a tap on a row (ClickActionHandler kind 6)
 * hands its preset to onPresetSelected, and the chosen row is marked.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import dev.welretro.uranophilelab.R;
import dev.welretro.uranophilelab.model.EqPreset;
import dev.welretro.uranophilelab.model.EqPresets;
import dev.welretro.uranophilelab.utils.customview.BottomSheetItemView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds one row per preset, in EqPresets.presets order, and tags each row with its preset id. The
 * stored wrapper first moves the mark, then calls the caller's function. rows keeps the views so
 * mark can walk them.
 */
public final class EqPresetSelector {
    public final Function1<EqPreset, Unit> onPresetSelected;
    public final List<BottomSheetItemView> rows = new ArrayList<>();

    public EqPresetSelector(Context context, ViewGroup container, Function1<EqPreset, Unit> onPresetSelected) {
        // The wrapper, not the caller's function, is stored, so whatever invokes onPresetSelected
        // also moves the mark.
        this.onPresetSelected = preset -> {
            mark(preset.getId());
            return onPresetSelected.invoke(preset);
        };
        for (EqPreset preset : EqPresets.presets) {
            BottomSheetItemView row = new BottomSheetItemView(context, null);
            row.setTitle(preset.getName());
            row.setIcon(R.drawable.eq_24px);
            row.setTag(preset.getId());
            row.setOnClickListener(new ClickActionHandler(this, 6, preset));
            container.addView(row);
            rows.add(row);
        }
        // Shows the current choice at once; if EqSettings.load has not run, presetId is still 0.
        mark(EqSettings.presetId);
    }

    void mark(int id) {
        for (BottomSheetItemView row : rows) {
            // The tag is the boxed id set at creation; equals compares values, and a row with no
            // tag is simply unselected.
            row.setSelected(Integer.valueOf(id).equals(row.getTag()));
        }
    }
}
