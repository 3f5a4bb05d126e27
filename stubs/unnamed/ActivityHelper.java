// Stand-in for androidx.fragment.app.FragmentManagerImpl (package-private) and ComponentActivity's private static lambda that ActivityRunnable's kinds call (library internals).
package unnamed;

import androidx.fragment.app.FragmentActivity;

public final class ActivityHelper {

    public static void process(FragmentActivity activity) {
    }

    public static void handle(FragmentActivity activity) {
    }
}
