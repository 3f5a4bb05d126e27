/*
 * Answer of the similar-songs request for the home screen's recommendations: the songs go to the
 * action as (default title, subtitle, items). No songs, an unsuccessful answer or a failure load
 * the default recommendations instead.
 */
package unnamed;

import android.util.Log;

import com.google.gson.Gson;

import dev.welretro.uranophilelab.model.AlbumItem;
import dev.welretro.uranophilelab.records.SongResponse;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.functions.Function3;

public final class SimilarSongsCallback implements SearchResultCallback {
    public final SearchClient search;
    public final Function3 action;
    public final String subtitle;

    public SimilarSongsCallback(SearchClient search, Function3 action, String subtitle) {
        this.search = search;
        this.action = action;
        this.subtitle = subtitle;
    }

    @Override
    public void onSuccess(String json, HashMap headers) {
        try {
            SongResponse response = new Gson().fromJson(json, SongResponse.class);
            if (response != null && response.getSuccess() && response.getData() != null) {
                List<AlbumItem> items = RecommendationLoader.toItems(response.getData());
                if (!items.isEmpty()) {
                    action.invoke(RecommendationLoader.DEFAULT_TITLE, subtitle, items);
                    return;
                }
            }
        } catch (Exception e) {
            Log.e("SimilarSongsCallback", "similar songs", e);
        }
        RecommendationLoader.loadDefault(search, action);
    }

    @Override
    public void onFailure(String message) {
        RecommendationLoader.loadDefault(search, action);
    }
}
