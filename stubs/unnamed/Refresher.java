// Stand-in for a private library method (probably media3 BasePreloadManager.invalidate) (library internal).
package unnamed;

public final class Refresher {
    public void refresh() {
    }
}
