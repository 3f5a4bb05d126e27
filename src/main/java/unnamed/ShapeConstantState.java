/*
 * Shared constant state for a shape drawable, holding colors, tint, padding, scale, alpha,
 * translation, shadow, paint style and shape model. The copy constructor lets a new state start
 * from an existing one's settings. newDrawable creates a ShapeCacheData over this state that is
 * flagged for update and redraw.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import com.google.android.material.elevation.ElevationOverlayProvider;

public class ShapeConstantState extends Drawable.ConstantState {
    public ColorStateList fillColor;
    public ColorStateList strokeColor;
    public ColorStateList tintColor;
    public PorterDuff.Mode tintMode;
    public Rect padding;
    public float scale;
    public float scaleY;
    public int alpha;
    public float translationX;
    public float translationY;
    public int shadowRadius;
    public int shadowColor;
    public Paint.Style paintStyle;
    public CornerSpec shapeModel;
    public ElevationOverlayProvider shapeAppearance;
    public ShadowHelper shadowHelper;
    public float strokeWidth;

    @Override
    public final int getChangingConfigurations() {
        // Reports no changing configurations, so this state declares no dependence on
        // configuration changes.
        return 0;
    }

    /**
     * Defaults are SRC_IN tint mode, scale 1, alpha 255, no translation or shadow, and
     * fill-and-stroke paint. Appearance, shadow helper and stroke width are left at their field
     * defaults.
     */
    public ShapeConstantState(CornerSpec shapeModel) {
        this.fillColor = null;
        this.strokeColor = null;
        this.tintColor = null;
        this.tintMode = PorterDuff.Mode.SRC_IN;
        this.padding = null;
        this.scale = 1.0f;
        this.scaleY = 1.0f;
        this.alpha = 255;
        this.translationX = 0.0f;
        this.translationY = 0.0f;
        this.shadowRadius = 0;
        this.shadowColor = 0;
        this.paintStyle = Paint.Style.FILL_AND_STROKE;
        this.shapeModel = shapeModel;
        this.shapeAppearance = null;
    }

    /**
     * Starts from the same defaults, then overwrites every field from the given state. Colors,
     * mode, shape model, appearance and shadow helper are shared by reference, not cloned.
     */
    public ShapeConstantState(ShapeConstantState state) {
        this.fillColor = null;
        this.strokeColor = null;
        this.tintColor = null;
        this.tintMode = PorterDuff.Mode.SRC_IN;
        this.padding = null;
        this.scale = 1.0f;
        this.scaleY = 1.0f;
        this.alpha = 255;
        this.translationX = 0.0f;
        this.translationY = 0.0f;
        this.shadowRadius = 0;
        this.shadowColor = 0;
        this.paintStyle = Paint.Style.FILL_AND_STROKE;
        this.shapeModel = state.shapeModel;
        this.shadowHelper = state.shadowHelper;
        this.shapeAppearance = state.shapeAppearance;
        this.strokeWidth = state.strokeWidth;
        this.fillColor = state.fillColor;
        this.strokeColor = state.strokeColor;
        this.tintMode = state.tintMode;
        this.tintColor = state.tintColor;
        this.alpha = state.alpha;
        this.scale = state.scale;
        this.shadowColor = state.shadowColor;
        this.scaleY = state.scaleY;
        this.translationX = state.translationX;
        this.translationY = state.translationY;
        this.shadowRadius = state.shadowRadius;
        this.paintStyle = state.paintStyle;
        // Padding is the one field given its own Rect, so later edits to it leave the source
        // state's padding unchanged. A null padding stays null.
        if (state.padding != null) {
            this.padding = new Rect(state.padding);
        }
    }

    @Override
    public Drawable newDrawable() {
        ShapeCacheData drawable = new ShapeCacheData(this);
        // Each new drawable starts with both its update flag and its redraw flag set.
        drawable.needsUpdate = true;
        drawable.needsRedraw = true;
        return drawable;
    }
}
