// Stand-in for kotlin.sequences.TransformingSequence's iterator, TransformingSequence$iterator$1 (library internal).
package unnamed;

import java.util.Iterator;

public final class FilteredIterator implements Iterator {

    public FilteredIterator(SwitchableIterable sequence) {
    }

    @Override
    public boolean hasNext() {
        // False here, unlike the library's iterator.
        return false;
    }

    @Override
    public Object next() {
        return null;
    }
}
