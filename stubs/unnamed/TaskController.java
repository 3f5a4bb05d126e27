// Stand-in for kotlinx.coroutines.sync.MutexImpl's private owner$volatile$FU and unlock under an R8 name (library internal).
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class TaskController {
    public static AtomicReferenceFieldUpdater ownerUpdater;

    public void release(Object owner) {
    }
}
