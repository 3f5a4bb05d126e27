/*
 * Gives a HostActivity-backed host its lifecycle, saved-state store, view-model storage and view
 * lookup, by forwarding every call to the one activity passed in. The activity is kept in three
 * fields so each role reads its own field, and nothing here changes after construction.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.view.Window;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryOwner;

public final class ActivityHostDelegate extends ActivityHostBase implements ViewModelStoreOwner, LifecycleOwner, SavedStateRegistryOwner, FragmentOnAttachListener {

    public final HostActivity host;

    public final ActivityHelper helper;

    public final HostActivity activity;

    public final HostActivity context;

    public final Handler handler;

    /**
     * The no-argument Handler binds to the Looper of the thread running this constructor, so it
     * must be built on a thread that has one, normally the main thread.
     */
    public ActivityHostDelegate(HostActivity host) {
        this.host = host;
        Handler handler = new Handler();
        this.helper = new ActivityHelper();
        this.activity = host;
        this.context = host;
        this.handler = handler;
    }

    @Override
    public final Lifecycle getLifecycle() {
        return host.lifecycle;
    }

    @Override
    public final SavedStateRegistry getSavedStateRegistry() {
        return host.savedStateController.savedStateStore;
    }

    @Override
    public final ViewModelStore getViewModelStore() {
        return host.getViewModelStore();
    }

    /**
     * Attach notifications are accepted but need no work, because all state is read from the
     * activity on demand.
     */
    @Override
    public final void onAttachFragment(FragmentManager fragmentManager, Fragment fragment) {
    }

    @Override
    public final View onFindViewById(int id) {
        return host.findViewById(id);
    }

    /**
     * peekDecorView only reports an existing decor view and never creates one, so this stays false
     * until the activity's window content has actually been set up.
     */
    @Override
    public final boolean onHasView() {
        Window window = host.getWindow();
        return window != null && window.peekDecorView() != null;
    }
}
