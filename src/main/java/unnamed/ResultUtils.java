/*
 * Small static helpers: a coroutine body's check of the result it is resumed with (a failure is
 * thrown, as kotlin.ResultKt does) and mapping every item of a list through an ItemMapper.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;

public final class ResultUtils {
    private ResultUtils() {
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    // A new list of the mapped items, in the same order.
    public static Object mapItems(List list, ItemMapper mapper) {
        List<Object> mapped = new ArrayList<>(list.size());
        for (Object item : list) {
            mapped.add(mapper.invoke(item));
        }
        return mapped;
    }
}
