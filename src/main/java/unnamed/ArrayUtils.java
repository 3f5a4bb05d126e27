/*
 * Static helpers. configure sets up one of the home screen's horizontal carousels, which scroll
 * inside the page's NestedScrollView.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class ArrayUtils {
    // The page scrolls vertically; a carousel keeps its own height and does not take part in the
    // page's nested scrolling.
    public static void configure(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }
}
