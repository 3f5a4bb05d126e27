/*
 * Builds lists from arrays: a read-only one, or a mutable ArrayList.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class Lists {
    public static <T> List<T> of(T[] items) {
        return Collections.unmodifiableList(Arrays.asList(items));
    }

    public static <T> List<T> mutableOf(T[] items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
