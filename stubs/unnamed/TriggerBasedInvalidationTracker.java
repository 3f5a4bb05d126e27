// Stand-in for androidx.room.TriggerBasedInvalidationTracker (library internal; the name SearchRepository belongs to the app's store).
package unnamed;

import java.util.Map;

public final class TriggerBasedInvalidationTracker {
    public Object invalidationCallback;

    public TriggerBasedInvalidationTracker(Object database, Map tableMap, Map viewMap, String[] tableNames, boolean useTempTable, Object onInvalidated) {
    }
}
