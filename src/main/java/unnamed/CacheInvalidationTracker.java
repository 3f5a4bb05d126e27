/*
 * The cache database's invalidation tracker. The tracking is Room's own: this class extends
 * androidx.room.InvalidationTracker and hands the database, tables and views to its constructor.
 * Its own fields hold stand-ins from stubs/ (RefreshRunner, TriggerBasedInvalidationTracker,
 * AllowRefreshCallback) that do nothing.
 */
package unnamed;

import android.content.Intent;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public final class CacheInvalidationTracker extends InvalidationTracker {

    public static final InvalidationTrackerCompanion Companion = new InvalidationTrackerCompanion();

    public final RoomDatabase database;

    public final LinkedHashMap observerMap;

    public final ReentrantLock observerMapLock;

    public final Object trackerLock;
    public InvalidationClient invalidationClient;

    public final RefreshRunner refreshRunner;
    public final RefreshRunner secondaryRefreshRunner;

    public final TriggerBasedInvalidationTracker trackingState;
    public final String[] tableNames;
    public Intent launchIntent;

    public CacheInvalidationTracker(RoomDatabase database, Map tableMap, Map viewMap, String... tableNames) {
        super(database, tableMap, viewMap, tableNames);
        this.database = database;
        this.observerMap = new LinkedHashMap();
        this.observerMapLock = new ReentrantLock();
        this.refreshRunner = new RefreshRunner(this, 4);
        this.secondaryRefreshRunner = new RefreshRunner(this, 5);
        this.tableNames = tableNames;
        // The temp-table flag comes from the database, so tracking follows the database's own
        // setting.
        this.trackingState = new TriggerBasedInvalidationTracker(database, tableMap, viewMap, tableNames, database.getUseTempTrackingTable$room_runtime(), new BoundFunctionRef(1, this, CacheInvalidationTracker.class, "notifyInvalidatedObservers", "notifyInvalidatedObservers(Ljava/util/Set;)V", 0, 0));
        Collections.newSetFromMap(new IdentityHashMap()).getClass();
        this.trackerLock = new Object();
        this.trackingState.invalidationCallback = new AllowRefreshCallback(7, this);
    }
}
