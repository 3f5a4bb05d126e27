/*
 * The item at an index, or null when the index is outside the list (the same as
 * CollectionUtils.getOrNull).
 */
package unnamed;

import java.util.List;

public final class ListAccess {
    public static Object getOrNull(List<?> list, int index) {
        return CollectionUtils.getOrNull(list, index);
    }
}
