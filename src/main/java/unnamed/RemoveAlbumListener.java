/*
 * "Yes" of the list screen's remove-from-library dialog: deletes the album from the saved
 * libraries, re-renders the library button and says so.
 */
package unnamed;

import android.content.DialogInterface;

import com.google.android.material.snackbar.Snackbar;

import dev.welretro.uranophilelab.activities.ListActivity;
import dev.welretro.uranophilelab.model.AlbumItem;

public final class RemoveAlbumListener implements DialogInterface.OnClickListener {
    public final ListActivity activity;
    public final AlbumItem album;
    public final AppInitializer store;
    public final int kind;

    public RemoveAlbumListener(ListActivity activity, AlbumItem album, AppInitializer store, int kind) {
        this.activity = activity;
        this.album = album;
        this.store = store;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (album.getId() != null) {
            store.deleteLibrary(album.getId());
        }
        activity.refreshMenu();
        Snackbar.make(activity.binding.rootView, "Removed from Library", Snackbar.LENGTH_SHORT).show();
    }
}
