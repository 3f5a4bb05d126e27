/*
 * Watches the default network for the screen held by its owner (the home screen). The screen
 * registers networkCallback while it is visible; state changes are posted to the main thread
 * through handler as NetworkMonitorTask jobs. offline remembers that the loss was reported, so
 * only a return after a loss reloads the screen.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;

public final class NetworkMonitor {
    public final ContentHolder owner;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ConnectivityManager.NetworkCallback networkCallback;
    public boolean offline;

    public NetworkMonitor(ContentHolder owner) {
        this.owner = owner;
    }

    public static boolean isConnected(ConnectivityManager manager) {
        Network network = manager.getActiveNetwork();
        if (network == null) return false;
        NetworkCapabilities caps = manager.getNetworkCapabilities(network);
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
