// Stand-in for kotlin.sequences.GeneratorSequence's iterator, GeneratorSequence$iterator$1 (library internal).
package unnamed;

import java.util.Iterator;

public final class MappedIterator implements Iterator {

    public MappedIterator(SwitchableIterable sequence) {
    }

    @Override
    public boolean hasNext() {
        // False here; the library computes the next item.
        return false;
    }

    @Override
    public Object next() {
        return null;
    }
}
