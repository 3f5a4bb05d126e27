/*
 * Answer of the home screen's album search: fills recommendedAlbums (title, "language year", last
 * image, id, type "album"), shows them in the popular-albums carousel, rebuilds the trending mix
 * and caches the JSON under home_albums_recommended. An unsuccessful answer, a parse error or a
 * failure fills the section from the cache while it is still empty. onLoadFinished is called on
 * every path.
 */
package unnamed;

import android.util.Log;

import com.google.gson.Gson;

import dev.welretro.uranophilelab.BaseApplicationClass;
import dev.welretro.uranophilelab.activities.MainActivity;
import dev.welretro.uranophilelab.model.AlbumItem;
import dev.welretro.uranophilelab.records.AlbumsSearch;
import dev.welretro.uranophilelab.records.GlobalSearch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class AlbumsResultCallback implements SearchResultCallback {
    public final MainActivity activity;

    public AlbumsResultCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json, HashMap headers) {
        ArrayList<AlbumItem> list = activity.getRecommendedAlbums();
        try {
            AlbumsSearch result = new Gson().fromJson(json, AlbumsSearch.class);
            if (result != null && result.getSuccess()) {
                list.clear();
                if (result.getData() != null && result.getData().getResults() != null) {
                    for (AlbumsSearch.Data.Results album : result.getData().getResults()) {
                        if (album == null) continue;
                        String language = album.getLanguage() == null ? "" : album.getLanguage();
                        String year = album.getYear() == null ? "" : album.getYear().toString();
                        list.add(new AlbumItem(album.name() == null ? "" : album.name(), StringUtils.trim(language + " " + year).toString(),
                                lastImage(album.getImage()), album.getId(), "album"));
                    }
                }
                MainBinding b = activity.binding;
                if (b != null) {
                    b.popularAlbumsRecyclerView.setAdapter(new TrackListAdapter(list, 0));
                }
                activity.updateRecommendations();
                AppInitializer store = BaseApplicationClass.cacheManager;
                if (store != null) store.put("home_albums_recommended", json);
            } else if (list.isEmpty()) {
                activity.loadCachedSections("albums");
            }
        } catch (Exception e) {
            Log.e(activity.logTag, "albums section", e);
            if (list.isEmpty()) activity.loadCachedSections("albums");
        } finally {
            activity.onLoadFinished();
        }
    }

    @Override
    public void onFailure(String message) {
        if (activity.getRecommendedAlbums().isEmpty()) activity.loadCachedSections("albums");
        activity.onLoadFinished();
    }

    // The last (largest) image's URL, or "".
    static String lastImage(List<GlobalSearch.Image> images) {
        GlobalSearch.Image last = images == null || images.isEmpty() ? null : images.get(images.size() - 1);
        return last == null || last.getUrl() == null ? "" : last.getUrl();
    }
}
