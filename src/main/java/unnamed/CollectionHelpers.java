/*
 * The n-th item counted from the end of a list (1 is the last).
 */
package unnamed;

import java.util.List;

public final class CollectionHelpers {
    public static Object itemFromEnd(List<?> list, int n) {
        return list.get(list.size() - n);
    }
}
