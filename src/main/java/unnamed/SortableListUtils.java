/*
 * Sorts a list by natural order, skipping the sort when the list has zero or one element.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public abstract class SortableListUtils extends CollectionBase {

    public static void sortIfNeeded(List list) {
        if (list.size() > 1) {
            Collections.sort(list);
        }
    }
}
