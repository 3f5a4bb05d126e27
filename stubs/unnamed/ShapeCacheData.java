// Stand-in for com.google.android.material.shape.MaterialShapeDrawable's protected constructor and private fields (library internal).
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.util.BitSet;

public class ShapeCacheData extends Drawable {
    public boolean needsUpdate;
    public boolean needsRedraw;
    public final BitSet transformed = new BitSet(8);
    public final EdgeShape[] cornerShapes = new EdgeShape[4];
    public final EdgeShape[] edgeShapes = new EdgeShape[4];

    public ShapeCacheData(ShapeConstantState state) {
    }

    /**
     * Draws nothing here, while MaterialShapeDrawable paints the shape's fill and stroke.
     */
    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
