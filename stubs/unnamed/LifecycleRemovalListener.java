// Stand-in for com.bumptech.glide.manager.LifecycleRequestManagerRetriever's anonymous LifecycleListener (library internal).
package unnamed;

public final class LifecycleRemovalListener {
    public LifecycleRemovalListener(LifecycleRetriever retriever, androidx.lifecycle.LifecycleRegistry lifecycle) {
    }
}
