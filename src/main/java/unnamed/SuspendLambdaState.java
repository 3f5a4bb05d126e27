/*
 * Continuation state for RoomTriggerTracker.search; its fields hold the locals saved across
 * suspension.
 */
package unnamed;

import androidx.room.PooledConnection;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendLambdaState extends ContinuationImpl {
    public PooledConnection scope;
    public String query;
    public String[] parts;
    public int index;
    public int count;
    public Object result;
    public int label;
    public final RoomTriggerTracker repository;

    public SuspendLambdaState(RoomTriggerTracker repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object x0) {
        this.result = x0;
        // Sets the sign bit of label while keeping its low bits, then re-enters search with this
        // object so the call can continue from the saved fields.
        this.label = this.label | Integer.MIN_VALUE;
        return this.repository.search(null, 0, this);
    }
}
