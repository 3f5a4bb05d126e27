/*
 * Network callback of the home screen's monitor: a lost network posts NetworkMonitorTask kind 0,
 * an available one kind 1, on the monitor's main-thread handler.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public final NetworkMonitor monitor;
    public final ConnectivityManager manager;

    public NetworkStateCallback(NetworkMonitor monitor, ConnectivityManager manager) {
        this.monitor = monitor;
        this.manager = manager;
    }

    @Override
    public void onAvailable(Network network) {
        monitor.handler.post(new NetworkMonitorTask(monitor, 1));
    }

    @Override
    public void onLost(Network network) {
        monitor.handler.post(new NetworkMonitorTask(monitor, 0));
    }
}
