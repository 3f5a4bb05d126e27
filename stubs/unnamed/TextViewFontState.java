// Stand-in for androidx.appcompat.widget.AppCompatTextHelper's private font fields (library internal).
package unnamed;

import android.graphics.Typeface;

public final class TextViewFontState {
    public boolean requested;
    public Typeface typeface;
    public int style;
}
