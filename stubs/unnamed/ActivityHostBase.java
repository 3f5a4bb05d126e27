// Stand-in for androidx.fragment.app.FragmentHostCallback's onFindViewById/onHasView (library internal: its constructor needs a host the copy doesn't pass).
package unnamed;

import android.view.View;

public abstract class ActivityHostBase {

    public abstract View onFindViewById(int id);

    public abstract boolean onHasView();
}
