// Stand-in for kotlin.sequences.FilteringSequence's iterator, FilteringSequence$iterator$1 (library internal).
package unnamed;

import java.util.Iterator;

public final class LazySequenceIterator implements Iterator {

    public LazySequenceIterator(LazySequence sequence) {
    }

    @Override
    public boolean hasNext() {
        // False here; the library searches for a match.
        return false;
    }

    @Override
    public Object next() {
        return null;
    }
}
