/*
 * List view over a source list whose elements are exposed through a MappedListIterator built with
 * the mapper. Size, emptiness and range removal go straight to the source, so the view always has
 * the source's length and removals write through to it.
 */
package unnamed;

import com.google.common.base.Function;
import java.io.Serializable;
import java.util.AbstractSequentialList;
import java.util.List;
import java.util.ListIterator;

public final class PredicateFilteredList extends AbstractSequentialList implements Serializable {
    public final List source;
    public final Function mapper;

    public PredicateFilteredList(List list, Function mapper) {
        // Throws NullPointerException at construction when the source is null.
        list.getClass();
        this.source = list;
        this.mapper = mapper;
    }

    @Override
    public final boolean isEmpty() {
        return this.source.isEmpty();
    }

    @Override
    public final ListIterator listIterator(int i) {
        // Each iterator wraps a fresh source iterator that starts at the same position.
        return new MappedListIterator(this, this.source.listIterator(i), 1);
    }

    @Override
    public final void removeRange(int i, int i2) {
        this.source.subList(i, i2).clear();
    }

    @Override
    public final int size() {
        return this.source.size();
    }
}
