/*
 * Iterable whose iterator type depends on which constructor ran. A SourceSupplier source gives
 * mode 0 and a MappedIterator; an IterableSource gives mode 1 and a FilteredIterator.
 */
package unnamed;

import java.util.Iterator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public final class SwitchableIterable implements Sequence {
    public final Object source;
    public final Function1 transform;
    public final int mode;

    public SwitchableIterable(Function0 supplier, Function1 transformer) {
        this.mode = 0;
        this.source = supplier;
        this.transform = transformer;
    }

    public SwitchableIterable(Sequence iterableSource, Function1 transformer) {
        this.mode = 1;
        this.source = iterableSource;
        this.transform = transformer;
    }

    @Override
    public final Iterator iterator() {
        // Both iterators receive this object and read source and transform from it. Any mode other
        // than 0 takes the second branch.
        switch (this.mode) {
            case 0 ->  {
                return new MappedIterator(this);
            }
            default -> {
                return new FilteredIterator(this);
            }
        }
    }
}
