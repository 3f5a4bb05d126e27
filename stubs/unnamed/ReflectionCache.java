// Stand-in for androidx.core.app.ActivityRecreator's reflective handles (library internal).
package unnamed;

import android.os.Handler;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ReflectionCache {
    /**
     * Null here; the library resolves them when loaded.
     */
    public static Handler mainHandler;
    public static Method relaunchMethod;
    public static Method hookMethod;
    public static Method legacyHookMethod;
    public static Field tokenField;
    public static Field activityThreadField;
}
