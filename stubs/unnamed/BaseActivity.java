// Stand-in for androidx.fragment.app.FragmentActivity's package-private mFragments and lifecycle registry under R8 names (library internal).
package unnamed;

import android.app.Activity;

public class BaseActivity extends Activity {
    public androidx.lifecycle.LifecycleRegistry lifecycleRegistry;
    public FragmentControllerHolder fragmentController;
}
