/*
 * Maps one item of a group to the pair (key, item), the key being the group's; the content
 * holder the mapper was built from stays with it for whoever reads the pairs.
 */
package unnamed;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class ItemMapper implements Function1<Object, Object> {
    public final ContentHolder contentHolder;
    public final Object key;

    public ItemMapper(ContentHolder contentHolder, Object key) {
        this.contentHolder = contentHolder;
        this.key = key;
    }

    @Override
    public Object invoke(Object item) {
        return new Pair<>(key, item);
    }
}
