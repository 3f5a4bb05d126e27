/*
 * Loads the home screen's recommended songs. loadForSong asks the songs API for songs like the
 * given one (its suggestions); loadDefault searches for popular songs and gives the action
 * (title, subtitle, List<AlbumItem>) with the default title and subtitle.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import dev.welretro.uranophilelab.model.AlbumItem;
import dev.welretro.uranophilelab.records.SongResponse;
import dev.welretro.uranophilelab.records.SongSearch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.functions.Function3;

/**
 * Holds no state. Both loaders report only through the callback or action they are given.
 */
public final class RecommendationLoader {
    public static final String DEFAULT_TITLE = "Recommended For You";
    public static final String DEFAULT_SUBTITLE = "Tailored track recommendations";
    /**
     * The fixed query loadDefault searches with, asking for page 0 and 15 songs.
     */
    static final String DEFAULT_QUERY = "Top Hits";

    /**
     * Sends the limit as a query parameter and GETs /api/songs/{id}/suggestions, with the id
     * passed through ApiClient.encode. The callback gets the answer unparsed.
     */
    public static void loadForSong(Context context, SongResponse.Song song, int limit, SimilarSongsCallback callback) {
        ApiClient.Request request = new ApiClient(context).newRequest();
        request.params.put("limit", String.valueOf(limit));
        request.execute("GET", "/api/songs/" + ApiClient.encode(song.getId()) + "/suggestions", callback);
    }

    /**
     * The action runs only when the answer parses, reports success and carries a results list. On
     * any other outcome it is never called, and the only trace is a log line.
     */
    public static void loadDefault(SearchClient search, Function3 action) {
        search.searchSongs(DEFAULT_QUERY, 0, 15, new SearchResultCallback() {
            @Override
            public void onSuccess(String json, HashMap headers) {
                try {
                    SongSearch result = new Gson().fromJson(json, SongSearch.class);
                    // A null answer, an unsuccessful one, or missing data or results ends here
                    // silently, so whatever the caller showed before stays.
                    if (result == null || !result.getSuccess() || result.getData() == null || result.getData().getResults() == null) return;
                    // The item list can be empty, for example when every returned song lacks an
                    // id.
                    action.invoke(DEFAULT_TITLE, DEFAULT_SUBTITLE, toItems(result.getData().getResults()));
                } catch (Exception e) {
                    Log.e("RecommendationLoader", "default recommendations", e);
                }
            }

            @Override
            public void onFailure(String message) {
                Log.w("RecommendationLoader", "default recommendations failed: " + message);
            }
        });
    }

    // Songs as carousel items: title, the primary artists (or language and year), last image.
    static List<AlbumItem> toItems(List<SongResponse.Song> songs) {
        List<AlbumItem> items = new ArrayList<>();
        for (SongResponse.Song song : songs) {
            // Null songs and songs without an id are skipped, so every item carries a non-null id.
            // A null name becomes "".
            if (song == null || song.getId() == null) continue;
            items.add(new AlbumItem(song.name() == null ? "" : song.name(), subtitle(song), lastImage(song), song.getId(), "song"));
        }
        return items;
    }

    /**
     * Joins the primary artists' names with ", ", skipping null artists and null names; artists A
     * and B give "A, B". Only when no name was found does it fall back to language and year.
     */
    static String subtitle(SongResponse.Song song) {
        StringBuilder names = new StringBuilder();
        SongResponse.Artists artists = song.getArtists();
        if (artists != null && artists.getPrimary() != null) {
            for (SongResponse.Artist a : artists.getPrimary()) {
                if (a == null || a.name() == null) continue;
                if (names.length() > 0) names.append(", ");
                names.append(a.name());
            }
        }
        if (names.length() > 0) return names.toString();
        String language = song.getLanguage() == null ? "" : song.getLanguage();
        String year = song.getYear() == null ? "" : song.getYear();
        // In the fallback, a missing language or year counts as an empty string. The two are
        // joined by a space, then passed through StringUtils.trim.
        return StringUtils.trim(language + " " + year).toString();
    }

    /**
     * Takes the last entry of the image list; for three images that is index 2. It returns "" when
     * the list is null or empty, or when the last entry or its URL is null.
     */
    static String lastImage(SongResponse.Song song) {
        List<SongResponse.Image> images = song.getImage();
        SongResponse.Image last = images == null || images.isEmpty() ? null : images.get(images.size() - 1);
        return last == null || last.getUrl() == null ? "" : last.getUrl();
    }
}
