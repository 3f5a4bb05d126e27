// Stand-in for androidx.fragment.app.FragmentController's private mHost (library internal).
package unnamed;

public final class FragmentControllerHolder {
    public Object host;
}
