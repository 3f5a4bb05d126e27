// Stand-in for androidx.fragment.app.FragmentActivity's package-private mFragmentLifecycleRegistry and savedStateRegistryController (library internal).
package unnamed;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelStore;

public class HostActivity extends Activity {
    public Lifecycle lifecycle;
    public SavedStateController savedStateController;

    public ViewModelStore getViewModelStore() {
        return null;
    }
}
