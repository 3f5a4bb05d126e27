// Stand-in for kotlinx.coroutines.sync.MutexImpl$CancellableContinuationWithOwner, a package-private class (library internal).
package unnamed;

public final class TaskConfig {
}
