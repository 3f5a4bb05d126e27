/*
 * A context element that exists in two instances, PRIMARY with kind 0 and SECONDARY with kind 1.
 * Both kinds fold, look up, remove keys and combine through the same ContextDefaults helpers. The
 * only difference is getKey: kind 0 always reports PRIMARY as its key, and any other kind reports
 * itself. fold passes the accumulator and this element to the operation once.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.CoroutineContext.Element;
import kotlin.coroutines.CoroutineContext.Element.DefaultImpls;
import kotlin.coroutines.CoroutineContext.Key;
import kotlin.jvm.functions.Function2;

public final class ContextElement implements Element, Key {
    public static final ContextElement PRIMARY = new ContextElement(0);
    public static final ContextElement SECONDARY = new ContextElement(1);
    public final int kind;

    public ContextElement(int i) {
        this.kind = i;
    }

    @Override
    public final Object fold(Object obj, Function2 operation) {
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
                return DefaultImpls.get(this, key);
            default:
                return DefaultImpls.get(this, key);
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
    public final CoroutineContext minusKey(Key key) {
        switch (this.kind) {
            case 0:
                return DefaultImpls.minusKey(this, key);
            default:
                return DefaultImpls.minusKey(this, key);
        }
    }

    @Override
    public final CoroutineContext plus(CoroutineContext lifecycle) {
        switch (this.kind) {
            case 0:
                return DefaultImpls.plus(this, lifecycle);
            default:
                return DefaultImpls.plus(this, lifecycle);
        }
    }
}
