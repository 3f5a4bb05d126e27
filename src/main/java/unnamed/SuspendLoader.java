/*
 * Loader contract within a task scope: canHandle tests an entity, and load runs a two-argument
 * block with a context and completion.
 */
package unnamed;

import androidx.room.PooledConnection;
import androidx.room.Transactor;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface SuspendLoader extends PooledConnection {
    Object load(Transactor.SQLiteTransactionType loadRequestContext, Function2 block, Continuation completion);

    Boolean canHandle(Continuation entity);
}
