// Stand-in for androidx.fragment.app.FragmentManagerImpl (package-private) and ComponentActivity's private static lambda that ActivityRunnable's kind 0 calls (library internals).
package unnamed;

import androidx.fragment.app.FragmentActivity;

public final class ActivityHelper {

    public static void process(FragmentActivity activity) {
    }
}
