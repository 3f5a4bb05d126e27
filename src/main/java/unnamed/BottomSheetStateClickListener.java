package unnamed;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.Collections;

public final class BottomSheetStateClickListener implements AccessibilityViewCommand {
    public final int state;
    public final Object target;

    public BottomSheetStateClickListener() {
        this.state = 1;
        this.target = Collections.singletonList(null);
    }

    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        // A list target holds no bottom sheet, so such a click is reported as not handled.
        if (!(this.target instanceof BottomSheetBehavior)) {
            return false;
        }
        ((BottomSheetBehavior) this.target).setState(this.state);
        return true;
    }

    public BottomSheetStateClickListener(int i, Object obj) {
        this.target = obj;
        this.state = i;
    }

    /**
     * Stores the given list as the target, with state 0.
     */
    public BottomSheetStateClickListener(ArrayList arrayList) {
        this.state = 0;
        this.target = arrayList;
    }
}
