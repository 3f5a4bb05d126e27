/*
 * One network change for the home screen, run on the main thread. Kind 0 (offline): says so once
 * and fills the still-empty sections from the cache. Kind 1 (online): after an offline report,
 * loads the home content again; the first report after registering does nothing.
 */
package unnamed;

import android.widget.Toast;

import dev.welretro.uranophilelab.activities.MainActivity;

public final class NetworkMonitorTask implements Runnable {
    public final NetworkMonitor monitor;
    public final int kind;

    public NetworkMonitorTask(NetworkMonitor monitor, int kind) {
        this.monitor = monitor;
        this.kind = kind;
    }

    @Override
    public void run() {
        MainActivity activity = (MainActivity) monitor.owner.value;
        if (activity.isFinishing() || activity.isDestroyed()) return;
        if (kind == 0) {
            if (monitor.offline) return;
            monitor.offline = true;
            Toast.makeText(activity, "You're offline: showing saved content", Toast.LENGTH_SHORT).show();
            activity.loadCachedSections(null);
        } else if (monitor.offline) {
            monitor.offline = false;
            activity.loadHomeContent();
        }
    }
}
