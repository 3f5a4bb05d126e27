/*
 * List helpers: a copy to walk while the source changes, the first item or null, one random item,
 * the item at an index or null, and an ArrayList copy.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Random;

public final class ListUtils {
    private static final Random RANDOM = new Random();

    public static <T> List<T> snapshot(Collection<T> items) {
        return new ArrayList<>(items);
    }

    public static Object firstItem(List<?> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    // Throws NoSuchElementException on an empty list, as Kotlin's random() does.
    public static Object pickOne(List<?> list) {
        if (list.isEmpty()) throw new java.util.NoSuchElementException("Collection is empty.");
        return list.get(RANDOM.nextInt(list.size()));
    }

    public static Object getOrNull(List<?> list, int index) {
        return CollectionUtils.getOrNull(list, index);
    }

    public static <T> ArrayList<T> toArrayList(Collection<T> items) {
        return new ArrayList<>(items);
    }
}
