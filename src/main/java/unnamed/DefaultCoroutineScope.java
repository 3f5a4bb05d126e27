/*
 * Stateless singleton coroutine scope whose context is always EmptyCoroutineContext.INSTANCE.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class DefaultCoroutineScope implements CoroutineScope {
    public static final DefaultCoroutineScope instance = new DefaultCoroutineScope();

    @Override
    public final CoroutineContext getCoroutineContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
