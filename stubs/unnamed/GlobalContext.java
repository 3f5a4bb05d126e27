// Stand-in for kotlin.coroutines.EmptyCoroutineContext.INSTANCE as GlobalScope reads it (library internal).
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class GlobalContext {
    public static final CoroutineContext context = EmptyCoroutineContext.INSTANCE;
}
