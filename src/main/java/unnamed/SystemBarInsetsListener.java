/*
 * Keeps the home screen clear of the system bars: the toolbar's top padding is its layout padding
 * plus the status-bar height, and the bottom bar's bottom margin is its layout margin plus the
 * navigation-bar height. The insets are passed on unchanged.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class SystemBarInsetsListener implements OnApplyWindowInsetsListener {
    public final int topPadding;
    public final int bottomMargin;
    public final MainBinding binding;

    public SystemBarInsetsListener(int topPadding, int bottomMargin, MainBinding binding) {
        this.topPadding = topPadding;
        this.bottomMargin = bottomMargin;
        this.binding = binding;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        View toolbar = binding.toolbar;
        toolbar.setPadding(toolbar.getPaddingLeft(), topPadding + bars.top, toolbar.getPaddingRight(), toolbar.getPaddingBottom());
        ViewGroup.LayoutParams lp = binding.bottomNavBar.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).bottomMargin = bottomMargin + bars.bottom;
            binding.bottomNavBar.setLayoutParams(lp);
        }
        return insets;
    }
}
