/*
 * Lets a screen draw behind the status and navigation bars (edge to edge); the screen pads its
 * own views for the bars.
 */
package unnamed;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;

public final class WindowSetup {
    public static void apply(ComponentActivity activity) {
        EdgeToEdge.enable(activity);
    }
}
