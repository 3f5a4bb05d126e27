// Stand-in for androidx.appcompat.widget.AppCompatTextHelper's anonymous setTypeface Runnable (library internal).
package unnamed;

import android.graphics.Typeface;
import android.widget.TextView;

public final class TypefaceApplyRunnable implements Runnable {
    public TypefaceApplyRunnable(TextView view, Typeface typeface, int style) {
    }

    @Override
    public void run() {
    }
}
