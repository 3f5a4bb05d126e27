// Stand-in for androidx.fragment.app.FragmentManager under its R8 name (library internal).
package unnamed;

public final class HostFragments {
}
