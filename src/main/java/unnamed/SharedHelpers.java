/*
 * Small shared helpers: the n-th item from the end of a list (1 is the last, as
 * CollectionHelpers.itemFromEnd), and a StringBuilder started with some strings.
 */
package unnamed;

import java.util.List;

public final class SharedHelpers {
    public static Object getFromEnd(List<?> list, int n) {
        return CollectionHelpers.itemFromEnd(list, n);
    }

    public static StringBuilder builderOf(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String p : parts) sb.append(p);
        return sb;
    }
}
