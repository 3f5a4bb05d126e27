// Stand-in for androidx.room.TriggerBasedInvalidationTracker's private startTrackingTable (library internal; the name SearchRepository belongs to the app's store).
package unnamed;

import androidx.room.PooledConnection;
import kotlin.coroutines.Continuation;

public final class RoomTriggerTracker {

    public Object search(PooledConnection connection, int tableId, Continuation continuation) {
        return null;
    }
}
