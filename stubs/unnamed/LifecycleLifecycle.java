// Stand-in for com.bumptech.glide.manager.LifecycleLifecycle (package-private; addListener under its R8 name; library internal).
package unnamed;

public final class LifecycleLifecycle {
    public LifecycleLifecycle(androidx.lifecycle.a lifecycle) {
    }

    public void e(LifecycleRemovalListener listener) {
    }
}
