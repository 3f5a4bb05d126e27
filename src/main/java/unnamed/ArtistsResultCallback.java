/*
 * Answer of the home screen's artist search: fills recommendedArtists, shows them in the
 * popular-artists carousel and caches the JSON under home_artists_recommended. An unsuccessful
 * answer, a parse error or a failure fills the section from the cache while it is still empty.
 * onLoadFinished is called on every path.
 */
package unnamed;

import android.util.Log;

import com.google.gson.Gson;

import dev.welretro.uranophilelab.BaseApplicationClass;
import dev.welretro.uranophilelab.activities.MainActivity;
import dev.welretro.uranophilelab.records.ArtistsSearch;

import java.util.ArrayList;
import java.util.HashMap;

public final class ArtistsResultCallback implements SearchResultCallback {
    public final MainActivity activity;

    public ArtistsResultCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json, HashMap headers) {
        ArrayList<ArtistsSearch.Data.Results> list = activity.getRecommendedArtists();
        try {
            ArtistsSearch result = new Gson().fromJson(json, ArtistsSearch.class);
            if (result != null && result.getSuccess()) {
                list.clear();
                if (result.getData() != null && result.getData().getResults() != null) {
                    for (ArtistsSearch.Data.Results artist : result.getData().getResults()) {
                        if (artist != null) list.add(artist);
                    }
                }
                MainBinding b = activity.binding;
                if (b != null && b.popularArtistsRecyclerView != null) {
                    b.popularArtistsRecyclerView.setAdapter(new ArtistAdapter(list));
                }
                AppInitializer store = BaseApplicationClass.cacheManager;
                if (store != null) store.put("home_artists_recommended", json);
            } else if (list.isEmpty()) {
                activity.loadCachedSections("artists");
            }
        } catch (Exception e) {
            Log.e(activity.logTag, "artists section", e);
            if (list.isEmpty()) activity.loadCachedSections("artists");
        } finally {
            activity.onLoadFinished();
        }
    }

    @Override
    public void onFailure(String message) {
        if (activity.getRecommendedArtists().isEmpty()) activity.loadCachedSections("artists");
        activity.onLoadFinished();
    }
}
