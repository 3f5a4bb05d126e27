/*
 * Stateless singleton coroutine scope whose context is always GlobalContext.context.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class DefaultCoroutineScope implements CoroutineScope {
    public static final DefaultCoroutineScope instance = new DefaultCoroutineScope();

    @Override
    public final CoroutineContext getCoroutineContext() {
        return GlobalContext.context;
    }
}
