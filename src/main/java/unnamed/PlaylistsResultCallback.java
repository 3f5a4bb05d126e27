/*
 * Answer of the home screen's playlist search: fills recommendedPlaylists (title, empty subtitle,
 * last image, id, type "playlist"), shows them in the playlists grid and caches the JSON under
 * home_playlists_recommended. An unsuccessful answer, a parse error or a failure fills the section
 * from the cache while it is still empty. onLoadFinished is called on every path.
 */
package unnamed;

import android.util.Log;

import com.google.gson.Gson;

import dev.welretro.uranophilelab.BaseApplicationClass;
import dev.welretro.uranophilelab.activities.MainActivity;
import dev.welretro.uranophilelab.model.AlbumItem;
import dev.welretro.uranophilelab.records.PlaylistsSearch;

import java.util.ArrayList;
import java.util.HashMap;

public final class PlaylistsResultCallback implements SearchResultCallback {
    public final MainActivity activity;

    public PlaylistsResultCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json, HashMap headers) {
        ArrayList<AlbumItem> list = activity.getRecommendedPlaylists();
        try {
            PlaylistsSearch result = new Gson().fromJson(json, PlaylistsSearch.class);
            if (result != null && result.getSuccess()) {
                list.clear();
                if (result.getData() != null && result.getData().getResults() != null) {
                    for (PlaylistsSearch.Data.Results playlist : result.getData().getResults()) {
                        if (playlist == null) continue;
                        list.add(new AlbumItem(playlist.name() == null ? "" : playlist.name(), "", AlbumsResultCallback.lastImage(playlist.getImage()),
                                playlist.getId(), "playlist"));
                    }
                }
                MainBinding b = activity.binding;
                if (b != null) {
                    b.playlistRecyclerView.setAdapter(new TrackListAdapter(list, 1));
                }
                AppInitializer store = BaseApplicationClass.cacheManager;
                if (store != null) store.put("home_playlists_recommended", json);
            } else if (list.isEmpty()) {
                activity.loadCachedSections("playlists");
            }
        } catch (Exception e) {
            Log.e(activity.logTag, "playlists section", e);
            if (list.isEmpty()) activity.loadCachedSections("playlists");
        } finally {
            activity.onLoadFinished();
        }
    }

    @Override
    public void onFailure(String message) {
        if (activity.getRecommendedPlaylists().isEmpty()) activity.loadCachedSections("playlists");
        activity.onLoadFinished();
    }
}
