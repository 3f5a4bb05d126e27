// Stand-in for com.google.common.collect.Lists$TransformingSequentialList$1, a package-private TransformedListIterator (library internal).
package unnamed;

import java.util.ListIterator;

public final class MappedListIterator implements ListIterator {

    public MappedListIterator(PredicateFilteredList list, ListIterator source, int kind) {
    }

    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        return null;
    }

    @Override
    public boolean hasPrevious() {
        return false;
    }

    @Override
    public Object previous() {
        return null;
    }

    @Override
    public int nextIndex() {
        return 0;
    }

    @Override
    public int previousIndex() {
        return 0;
    }

    @Override
    public void remove() {
    }

    /**
     * Does nothing here, while Guava's TransformedListIterator throws
     * UnsupportedOperationException for set and add.
     */
    @Override
    public void set(Object o) {
    }

    @Override
    public void add(Object o) {
    }
}
