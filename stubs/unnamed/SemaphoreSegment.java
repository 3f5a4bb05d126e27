// Stand-in for kotlinx.coroutines.sync.SemaphoreSegment, a package-private class (library internal).
package unnamed;

public final class SemaphoreSegment {

    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
    }
}
