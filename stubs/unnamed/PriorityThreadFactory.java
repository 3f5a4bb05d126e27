// Stand-in for androidx.core.provider.RequestExecutor.DefaultThreadFactory (library internal).
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class PriorityThreadFactory implements ThreadFactory {
    public PriorityThreadFactory(int priority) {
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // The priority is ignored here, unlike in the library factory.
        return new Thread(runnable);
    }
}
