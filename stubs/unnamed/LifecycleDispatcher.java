// Stand-in for androidx.lifecycle.ProcessLifecycleOwner's private fields (library internal).
package unnamed;

public final class LifecycleDispatcher {
    public androidx.lifecycle.LifecycleRegistry registry;
    public int resumedCount;
    public int startedCount;
    public boolean pauseSent;
    public boolean stopSent;
}
