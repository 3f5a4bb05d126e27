// Stand-in for androidx.core.view.accessibility.AccessibilityNodeInfoCompat$AccessibilityActionCompat under R8 names (library internal).
package unnamed;

public final class ActionWrapper {
    public static ActionWrapper SCROLL_FORWARD;
    public static ActionWrapper SCROLL_BACKWARD;
}
