/*
 * Receives a retrieved typeface and applies it to a weakly held TextView, first rebuilding it with
 * weight and italic on API 28 and above. Failures are ignored. A result is applied only while the
 * shared TextViewFontState has requested set.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Build;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat.FontCallback;

import java.lang.ref.WeakReference;

public final class TypefaceLoadCallback extends FontCallback {
    public final TextViewFontState state;
    public final int weight;
    public final int style;
    public final WeakReference viewRef;

    public TypefaceLoadCallback(TextViewFontState state, int weight, int style, WeakReference viewRef) {
        super();
        this.state = state;
        this.weight = weight;
        this.style = style;
        this.viewRef = viewRef;
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
    }

    @Override
    public final void onFontRetrieved(Typeface rawTypeface) {
        Typeface typefaceToApply = rawTypeface;
        if (Build.VERSION.SDK_INT >= 28) {
            if (this.weight != -1) {
                // Bit 2 of style selects italic, so weight 700 with style 3 gives the helper
                // (font, 700, true). A weight of -1 keeps the typeface as delivered.
                boolean italic = (this.style & 2) != 0;
                typefaceToApply = TypefaceApi28Helper.create(rawTypeface, this.weight, italic);
            }
        }

        if (this.state.requested) {
            this.state.typeface = typefaceToApply;
            TextView textView = (TextView)this.viewRef.get();
            if (textView != null) {
                int textStyle = this.state.style;
                // An attached view gets the change posted to its message queue rather than set
                // inline. The style used comes from the shared state, not from this callback's
                // style field.
                if (textView.isAttachedToWindow()) {
                    textView.post(new TypefaceApplyRunnable(textView, typefaceToApply, textStyle));
                } else {
                    textView.setTypeface(typefaceToApply, textStyle);
                }
            }

        }
    }
}
