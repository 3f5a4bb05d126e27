// Stand-in for androidx.lifecycle.Lifecycle.Event under its R8 name (library internal).
package unnamed;

public enum LifecycleEvent {
    ON_PAUSE,
    ON_STOP
}
