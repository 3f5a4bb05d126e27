/*
 * Lazily created, process-wide singleton that wraps a DrawableResourceManager to serve drawables
 * and build PorterDuff colour filters. The first call to getInstance or initialize creates the
 * instance, gives it a new manager and installs a ColorFilterCallback on that manager. All static
 * entry points share the class lock.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

public final class DrawableTintCache {
    public static DrawableTintCache mInstance;
    public static final PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
    public DrawableResourceManager resourceManager;

    public final synchronized Drawable getDrawable(Context context, int resId) {
        return resourceManager.getDrawable(context, resId);
    }

    public static synchronized void initialize() {
        // Once an instance exists, further calls do nothing, so the manager and callback are set
        // up only once.
        if (mInstance == null) {
            DrawableTintCache instance;
            mInstance = instance = new DrawableTintCache();

            instance.resourceManager = DrawableResourceManager.create();
            DrawableResourceManager manager = instance.resourceManager;
            ColorFilterCallback cb = new ColorFilterCallback();
            // The callback is written under the manager's own lock, separate from this class's
            // lock.
            synchronized (manager) {
                manager.colorFilterCallback = cb;
            }
        }
    }

    public static synchronized PorterDuffColorFilter createColorFilter(int color, PorterDuff.Mode mode) {
        return DrawableResourceManager.getColorFilter(color, mode);
    }

    public static synchronized DrawableTintCache getInstance() {
        if (mInstance == null) {
            initialize();
        }

        return mInstance;
    }
}
