/*
 * The history row popup's "Remove from history": takes the row's song out of the store's history
 * and out of the list.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import dev.welretro.uranophilelab.R;
import dev.welretro.uranophilelab.model.history.SongHistoryItem;

/**
 * Reads the holder's position at click time, not at bind time, because rows above may have been
 * removed since. getOrNull turns a stale or -1 position into null, and the click is then declined.
 * The store removes the item by its id first, then the list drops the row.
 */
public final class HistoryRemoveListener implements PopupMenu.OnMenuItemClickListener {
    public final SongItemViewHolder holder;
    public final SongListAdapter adapter;
    public final Context context;
    public final int kind;

    public HistoryRemoveListener(SongItemViewHolder holder, SongListAdapter adapter, Context context, int kind) {
        this.holder = holder;
        this.adapter = adapter;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Returns -1 while the row is being removed or rebound.
        int position = holder.getBindingAdapterPosition();
        // The cast assumes this adapter holds history items.
        SongHistoryItem item = (SongHistoryItem) CollectionUtils.getOrNull(adapter.items, position);
        if (item == null) {
            return false;
        }
        // Removing from the store before the list means a failure here leaves the row in place.
        AppInitializer.getInstance(context).removeHistory(item.getId());
        adapter.removeAt(position);
        Toast.makeText(context, R.string.screens_removed_from_history, Toast.LENGTH_SHORT).show();
        return true;
    }
}
