/*
 * Stores a source, a direction flag and a selector. Each call to iterator returns a new
 * LazySequenceIterator over this object, so every pass starts fresh and the constructor does no
 * work.
 */
package unnamed;

import java.util.Iterator;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public final class LazySequence implements Sequence {
    public final SwitchableIterable source;
    public final boolean ascending;
    public final Function1 selector;

    public LazySequence(SwitchableIterable switchableIterable, boolean ascending, Function1 transformer) {
        this.source = switchableIterable;
        this.ascending = ascending;
        this.selector = transformer;
    }

    @Override
    public final Iterator iterator() {
        return new LazySequenceIterator(this);
    }
}
