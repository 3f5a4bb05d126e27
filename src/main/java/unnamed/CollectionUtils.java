/*
 * Small list helpers.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CollectionUtils {
    // A copy, so the source can change while the copy is walked.
    public static <T> List<T> toList(Collection<T> items) {
        return new ArrayList<>(items);
    }

    public static Object getOrNull(List<?> list, int index) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }
}
