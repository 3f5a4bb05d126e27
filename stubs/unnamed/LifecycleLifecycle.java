// Stand-in for com.bumptech.glide.manager.LifecycleLifecycle (package-private; library internal).
package unnamed;

public final class LifecycleLifecycle {
    public LifecycleLifecycle(androidx.lifecycle.LifecycleRegistry lifecycle) {
    }

    public void addListener(LifecycleRemovalListener listener) {
    }
}
