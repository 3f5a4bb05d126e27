// Stand-in for androidx.room.InvalidationTracker's private lambda given to setOnAllowRefresh (library internal; the name Callback0 belongs to the app).
package unnamed;

public final class AllowRefreshCallback {
    public AllowRefreshCallback(int kind, Object target) {
    }
}
