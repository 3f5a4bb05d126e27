// Stand-in for com.bumptech.glide.manager.ApplicationLifecycle (package-private; library internal).
package unnamed;

public final class SimpleLifecycle {
    public SimpleLifecycle(int kind) {
    }
}
