// Stand-in for androidx.appcompat.app.AppCompatDelegateImpl, a package-private class, as Api33Impl receives it (library internal).
package unnamed;

public class BackListener {
}
