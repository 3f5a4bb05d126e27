/*
 * Reads colours from the current theme. The two getters write the requested attribute into the
 * shared one-element TEMP_STATE_ARRAY, obtain styled attributes for it and recycle them in
 * finally. getDisabledThemeColor builds on both: it prefers a stateful colour list and otherwise
 * scales the plain colour's alpha by a float resolved from the theme.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import androidx.appcompat.R;
import androidx.core.graphics.ColorUtils;

public abstract class ThemeUtils {
    public static final int[] EMPTY_STATE_SET = new int[0];
    public static final ThreadLocal TYPED_VALUE_CACHE = new ThreadLocal();
    public static final int[] STATE_DISABLED = {-android.R.attr.state_enabled};
    public static final int[] STATE_FOCUSED = {android.R.attr.state_focused};
    public static final int[] TEMP_STATE_ARRAY = new int[1];
    public static final int[] STATE_PRESSED = {android.R.attr.state_pressed};
    public static final int[] STATE_CHECKED = {android.R.attr.state_checked};

    public static void checkAppCompatTheme(Context context, View view) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(R.styleable.AppCompatTheme);
        try {
            // Only logs when index 117 of the appCompatTheme attributes is missing. The view is
            // used just for its class name in the message.
            if (!obtainStyledAttributes.hasValue(117)) {
                StringBuilder sb = new StringBuilder("View ");
                sb.append(view.getClass());
                sb.append(" is an AppCompat widget that can only be used with a Theme.AppCompat theme (or descendant).");
                Log.e("ThemeUtils", sb.toString());
            }
        } finally {
            obtainStyledAttributes.recycle();
        }
    }

    public static int getDisabledThemeColor(Context context, int attr) {
        ColorStateList themeAttrColorStateList = getThemeAttrColorStateList(context, attr);
        // A stateful list answers for the STATE_DISABLED set directly, falling back to its default
        // colour when that set has no entry.
        if (themeAttrColorStateList != null && themeAttrColorStateList.isStateful()) {
            return themeAttrColorStateList.getColorForState(STATE_DISABLED, themeAttrColorStateList.getDefaultColor());
        }
        // Each thread reuses one TypedValue, created on first use.
        ThreadLocal threadLocal = TYPED_VALUE_CACHE;
        TypedValue typedValue = (TypedValue) threadLocal.get();
        if (typedValue == null) {
            typedValue = new TypedValue();
            threadLocal.set(typedValue);
        }
        context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, typedValue, true);
        float disabledAlpha = typedValue.getFloat();
        int themeAttrColor = getThemeAttrColor(context, attr);
        // For example, a colour with alpha 255 and a resolved float of 0.5 gives round(127.5) =
        // 128 as the new alpha.
        return ColorUtils.setAlphaComponent(themeAttrColor, Math.round(((float) Color.alpha(themeAttrColor)) * disabledAlpha));
    }

    public static int getThemeAttrColor(Context context, int attr) {
        int[] attrs = TEMP_STATE_ARRAY;
        attrs[0] = attr;
        StyledAttributes attributes = StyledAttributes.obtain(context, null, attrs);
        try {
            // An unset attribute yields 0 as the colour.
            return ((TypedArray) attributes.typedArray).getColor(0, 0);
        } finally {
            attributes.recycle();
        }
    }

    public static ColorStateList getThemeAttrColorStateList(Context context, int attr) {
        int[] attrs = TEMP_STATE_ARRAY;
        attrs[0] = attr;
        StyledAttributes attributes = StyledAttributes.obtain(context, null, attrs);
        try {
            return attributes.getColorStateList(0);
        } finally {
            attributes.recycle();
        }
    }
}
