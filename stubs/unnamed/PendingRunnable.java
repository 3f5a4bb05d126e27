// Stand-in for androidx.activity.ComponentActivity.ReportFullyDrawnExecutorImpl (library internal).
package unnamed;

public final class PendingRunnable {
    public Runnable task;
}
