// Stand-in for androidx.fragment.app.FragmentOnAttachListener as R8 shrank it (library internal).
package unnamed;

public interface HostAttachListener {
    void onAttached();
}
