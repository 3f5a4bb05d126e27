/*
 * Answer of the home screen's song search: fills recommendedSongs (title, "language year", last
 * image, id, type "song"), shows them in the popular-songs carousel and caches the JSON under
 * home_songs_recommended. An unsuccessful answer, a parse error or a failure fills the section
 * from the cache while it is still empty. onLoadFinished is called on every path.
 */
package unnamed;

import android.util.Log;

import com.google.gson.Gson;

import dev.welretro.uranophilelab.BaseApplicationClass;
import dev.welretro.uranophilelab.activities.MainActivity;
import dev.welretro.uranophilelab.model.AlbumItem;
import dev.welretro.uranophilelab.records.SongResponse;
import dev.welretro.uranophilelab.records.SongSearch;

import java.util.ArrayList;
import java.util.HashMap;

public final class SongsResultCallback implements SearchResultCallback {
    public final MainActivity activity;

    public SongsResultCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json, HashMap headers) {
        ArrayList<AlbumItem> list = activity.getRecommendedSongs();
        try {
            SongSearch result = new Gson().fromJson(json, SongSearch.class);
            if (result != null && result.getSuccess()) {
                list.clear();
                if (result.getData() != null && result.getData().getResults() != null) {
                    for (SongResponse.Song song : result.getData().getResults()) {
                        if (song == null) continue;
                        String language = song.getLanguage() == null ? "" : song.getLanguage();
                        String year = song.getYear() == null ? "" : song.getYear();
                        list.add(new AlbumItem(song.name() == null ? "" : song.name(), StringUtils.trim(language + " " + year).toString(),
                                RecommendationLoader.lastImage(song), song.getId(), "song"));
                    }
                }
                MainBinding b = activity.binding;
                if (b != null) {
                    b.popularSongsRecyclerView.setAdapter(new TrackListAdapter(list, 2));
                }
                AppInitializer store = BaseApplicationClass.cacheManager;
                if (store != null) store.put("home_songs_recommended", json);
            } else if (list.isEmpty()) {
                activity.loadCachedSections("songs");
            }
        } catch (Exception e) {
            Log.e(activity.logTag, "songs section", e);
            if (list.isEmpty()) activity.loadCachedSections("songs");
        } finally {
            activity.onLoadFinished();
        }
    }

    @Override
    public void onFailure(String message) {
        if (activity.getRecommendedSongs().isEmpty()) activity.loadCachedSections("songs");
        activity.onLoadFinished();
    }
}
