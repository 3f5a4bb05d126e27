// Stand-in for com.bumptech.glide.manager.LifecycleRequestManagerRetriever (package-private; library internal).
package unnamed;

import java.util.HashMap;

public final class LifecycleRetriever {
    public final HashMap managers = new HashMap();

    public LifecycleRetriever(IndexedFactory factory) {
    }
}
