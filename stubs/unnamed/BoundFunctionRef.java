// Stand-in for the Kotlin FunctionReferenceImpl bound to androidx.room.InvalidationTracker's private notifyInvalidatedObservers (library internal).
package unnamed;

public final class BoundFunctionRef {
    public BoundFunctionRef(int arity, Object receiver, Class owner, String name, String signature, int flags, int unused) {
    }
}
