/*
 * A context element that exists in two instances, PRIMARY with kind 0 and SECONDARY with kind 1.
 * Both kinds fold, look up, remove keys and combine through the same ContextDefaults helpers. The
 * only difference is getKey: kind 0 always reports PRIMARY as its key, and any other kind reports
 * itself. fold passes the accumulator and this element to the operation once.
 */
package unnamed;

public final class ContextElement implements Element, Key {
    public static final ContextElement PRIMARY = new ContextElement(0);
    public static final ContextElement SECONDARY = new ContextElement(1);
    public final int kind;

    public ContextElement(int i) {
        this.kind = i;
    }

    @Override
    public final Object fold(Object obj, BinaryFunction operation) {
        switch (this.kind) {
            case 0:
                return operation.invoke(obj, this);
            default:
                return operation.invoke(obj, this);
        }
    }

    @Override
    public final Element get(Key key) {
        switch (this.kind) {
            case 0:
                return ContextDefaults.get(this, key);
            default:
                return ContextDefaults.get(this, key);
        }
    }

    @Override
    public final Key getKey() {
        switch (this.kind) {
            case 0:
                return PRIMARY;
            default:
                return this;
        }
    }

    @Override
    public final CompletionCallback minusKey(Key key) {
        switch (this.kind) {
            case 0:
                return ContextDefaults.minusKey(this, key);
            default:
                return ContextDefaults.minusKey(this, key);
        }
    }

    @Override
    public final CompletionCallback plus(CompletionCallback lifecycle) {
        switch (this.kind) {
            case 0:
                return ContextDefaults.plus(this, lifecycle);
            default:
                return ContextDefaults.plus(this, lifecycle);
        }
    }
}
