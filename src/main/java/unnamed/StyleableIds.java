/*
 * The styleable attribute sets of the app's custom views.
 */
package unnamed;

import dev.welretro.uranophilelab.R;

public final class StyleableIds {
    /** 0 checked, 1 title, 2 unchecked description, 3 checked description. */
    public static final int[] MaterialCustomSwitch = R.styleable.MaterialCustomSwitch;

    private StyleableIds() {
    }
}
