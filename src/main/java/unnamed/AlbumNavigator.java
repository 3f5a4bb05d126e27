/*
 * Opens ListActivity for an album or a playlist: extras "type", "id" and "data" (the item as Gson
 * AlbumItem JSON). openAlbum is the album form; its last two arguments are the defaulted-argument
 * call's placeholder and mask and change nothing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;

import dev.welretro.uranophilelab.activities.ListActivity;
import dev.welretro.uranophilelab.model.AlbumItem;

public final class AlbumNavigator {
    public static void openAlbum(Context context, String id, String title, String subtitle, String cover, Object unused, int defaults) {
        open(context, id, title, subtitle, cover, "album");
    }

    public static void open(Context context, String id, String title, String subtitle, String cover, String type) {
        AlbumItem item = new AlbumItem(title, subtitle, cover, id, type);
        context.startActivity(new Intent(context, ListActivity.class)
                .putExtra("type", type)
                .putExtra("id", id)
                .putExtra("data", new Gson().toJson(item)));
    }
}
