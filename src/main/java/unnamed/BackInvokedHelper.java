/*
 * Static helpers for the back-invoked API: getDispatcher reads an Activity's
 * OnBackInvokedDispatcher, registerCallback wraps a BackListener in a BackCallbackWrapper and
 * registers it through BackApi, and unregisterCallback removes it.
 */
package unnamed;

import android.app.Activity;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public abstract class BackInvokedHelper {
    public static OnBackInvokedDispatcher getDispatcher(Activity activity) {
        return activity.getOnBackInvokedDispatcher();
    }

    public static OnBackInvokedCallback registerCallback(Object dispatcher, BackListener listener) {
        // A null listener throws NullPointerException before anything is registered.
        Objects.requireNonNull(listener);
        BackCallbackWrapper wrapper = new BackCallbackWrapper(0, listener);
        BackApi.register((OnBackInvokedDispatcher)dispatcher, wrapper);
        // The caller must keep the returned wrapper, because unregisterCallback needs that same
        // object to remove the registration.
        return wrapper;
    }

    public static void unregisterCallback(Object dispatcher, Object callback) {
        OnBackInvokedCallback backCallback = BackApi.toCallback(callback);
        ((OnBackInvokedDispatcher)dispatcher).unregisterOnBackInvokedCallback(backCallback);
    }
}
