/*
 * Ties one of HistoryActivity's lists (0 history, 1 recent, 2 favourites) to the screen: when a
 * row is removed the screen re-reads the store, since taking a song out of the history also
 * changes the recent list, and refreshes which lists show.
 */
package unnamed;

import dev.welretro.uranophilelab.activities.HistoryActivity;
import dev.welretro.uranophilelab.model.history.SongHistoryItem;

public final class ActivityItemCallback {
    public final HistoryActivity activity;
    public final int listKind;

    public ActivityItemCallback(HistoryActivity activity, int listKind) {
        this.activity = activity;
        this.listKind = listKind;
    }

    public void onItemRemoved(SongHistoryItem item) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (listKind == 0) {
            activity.refreshHistory();
        } else {
            activity.updateLists();
        }
    }
}
