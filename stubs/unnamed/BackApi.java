// Stand-in for the R8 API outlines AppCompatDelegateImpl$Api33Impl calls (library internal).
package unnamed;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public final class BackApi {

    public static void register(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
    }

    public static OnBackInvokedCallback toCallback(Object callback) {
        return null;
    }
}
