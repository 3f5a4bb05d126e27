// Stand-in for androidx.fragment.app.FragmentHostCallback's onFindViewById/onHasView under R8 names (library internal).
package unnamed;

import android.view.View;

public abstract class ActivityHostBase {

    public abstract View findHostView(int id);

    public abstract boolean hasHostView();
}
