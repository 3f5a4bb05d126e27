/*
 * "Yes" of the settings screen's Clear Cache dialog: empties the JSON response cache, then the
 * media cache of streamed audio on the store's background executor, and tells the user.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import dev.welretro.uranophilelab.activities.SettingsActivity;

public final class ClearCacheListener implements DialogInterface.OnClickListener {
    public final AppInitializer store;
    public final SettingsActivity activity;
    public final int kind;

    public ClearCacheListener(AppInitializer store, SettingsActivity activity, int kind) {
        this.store = store;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        store.clearCache();
        if (CacheHelper.cache != null) {
            store.executor.execute(new DispatchRunnable(19, CacheHelper.cache));
        }
        Toast.makeText(activity, "Cache cleared", Toast.LENGTH_SHORT).show();
    }
}
