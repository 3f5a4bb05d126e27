/*
 * Searches the songs API for songs, artists, albums or playlists matching a query, one page of
 * limit items at a time (page and limit left to the server when null). The raw JSON answer goes
 * to the callback on the main thread, a failure message to its onFailure.
 */
package unnamed;

import android.content.Context;

public final class SearchClient {
    public final ApiClient api;

    public SearchClient(Context context) {
        api = new ApiClient(context);
    }

    public void searchSongs(String query, Integer page, Integer limit, SearchResultCallback callback) {
        search("songs", query, page, limit, callback);
    }

    public void searchArtists(String query, Integer page, Integer limit, SearchResultCallback callback) {
        search("artists", query, page, limit, callback);
    }

    public void searchAlbums(String query, Integer page, Integer limit, SearchResultCallback callback) {
        search("albums", query, page, limit, callback);
    }

    public void searchPlaylists(String query, Integer page, Integer limit, SearchResultCallback callback) {
        search("playlists", query, page, limit, callback);
    }

    private void search(String kind, String query, Integer page, Integer limit, SearchResultCallback callback) {
        ApiClient.Request request = api.newRequest();
        request.params.put("query", query);
        request.params.put("page", page == null ? null : page.toString());
        request.params.put("limit", limit == null ? null : limit.toString());
        request.execute("GET", "/api/search/" + kind, callback);
    }
}
