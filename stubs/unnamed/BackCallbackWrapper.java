// Stand-in for the R8 lambda class AppCompatDelegateImpl$Api33Impl builds around onBackPressed (library internal).
package unnamed;

import android.window.OnBackInvokedCallback;

public final class BackCallbackWrapper implements OnBackInvokedCallback {

    public BackCallbackWrapper(int kind, BackListener listener) {
    }

    @Override
    public void onBackInvoked() {
    }
}
