// Stand-in for androidx.room.InvalidationTracker's private onRefreshScheduled / onRefreshCompleted lambdas (library internal).
package unnamed;

public final class RefreshRunner implements Runnable {
    public RefreshRunner(Object tracker, int kind) {
    }

    @Override
    public void run() {
    }
}
