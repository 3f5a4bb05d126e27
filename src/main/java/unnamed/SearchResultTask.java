/*
 * Coroutine body that parses one search answer off the main thread (category 0 songs, 1 albums,
 * 2 playlists, 3 artists) and then, on the main thread, hands the results to SearchActivity, but
 * only while the activity is alive and still showing the query the answer is for; a late answer
 * for an older query is dropped. An answer that does not parse counts as no results.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import dev.welretro.uranophilelab.activities.SearchActivity;
import dev.welretro.uranophilelab.records.AlbumsSearch;
import dev.welretro.uranophilelab.records.ArtistsSearch;
import dev.welretro.uranophilelab.records.PlaylistsSearch;
import dev.welretro.uranophilelab.records.SongSearch;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * invoke builds a fresh copy through create and runs it, so each run keeps its own json, query and
 * category.
 */
public final class SearchResultTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String json;
    public final SearchActivity activity;
    public final String query;
    /**
     * Chooses both the parser and the activity field written. Any value other than 0, 1 or 2 is
     * treated as artists.
     */
    public final int category;

    public SearchResultTask(String json, SearchActivity activity, String query, Continuation completion, int category) {
        super(2, completion);
        this.json = json;
        this.activity = activity;
        this.query = query;
        this.category = category;
    }

    @Override
    public Object invokeSuspend(Object result) {
        // Rethrows when resumed with a failure, before any parsing starts.
        ResultUtils.throwOnFailure(result);
        Gson gson = new Gson();
        List results = null;
        try {
            // Every branch reads data.results from its own answer type. A null answer or null data
            // leaves results null.
            switch (category) {
                case 0: {
                    SongSearch answer = gson.fromJson(json, SongSearch.class);
                    results = answer != null && answer.getData() != null ? answer.getData().getResults() : null;
                    break;
                }
                case 1: {
                    AlbumsSearch answer = gson.fromJson(json, AlbumsSearch.class);
                    results = answer != null && answer.getData() != null ? answer.getData().getResults() : null;
                    break;
                }
                case 2: {
                    PlaylistsSearch answer = gson.fromJson(json, PlaylistsSearch.class);
                    results = answer != null && answer.getData() != null ? answer.getData().getResults() : null;
                    break;
                }
                default: {
                    ArtistsSearch answer = gson.fromJson(json, ArtistsSearch.class);
                    results = answer != null && answer.getData() != null ? answer.getData().getResults() : null;
                    break;
                }
            }
        } catch (JsonParseException e) {
            // Only Gson's parse exceptions are caught: malformed JSON gives an empty result list,
            // while any other exception propagates out of invokeSuspend.
            results = null;
        }
        // Copies the results into a new ArrayList, so the activity gets a list of its own and
        // never a null one.
        final ArrayList parsed = results != null ? new ArrayList(results) : new ArrayList();
        // Parsing stays on the coroutine's thread. Only the field write and categoryLoaded move to
        // the UI thread.
        activity.runOnUiThread(() -> apply(parsed));
        return Unit.INSTANCE;
    }

    private void apply(ArrayList parsed) {
        // Checked on the UI thread when the result is applied, not when parsing began. For
        // example, an answer for "abc" that arrives after "abcd" was typed finds a different
        // currentQuery and is dropped. areEqual also copes with null on either side.
        if (activity.isFinishing() || activity.isDestroyed() || activity.binding == null || !Intrinsics.areEqual(query, activity.currentQuery)) {
            return;
        }
        switch (category) {
            case 0:
                activity.songResults = parsed;
                break;
            case 1:
                activity.albumResults = parsed;
                break;
            case 2:
                activity.playlistResults = parsed;
                break;
            default:
                activity.artistResults = parsed;
                break;
        }
        // Runs only after the matching field is set, so categoryLoaded sees the new results.
        activity.categoryLoaded(category);
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new SearchResultTask(json, activity, query, completion, category);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        // Resumes the copy with Unit, so throwOnFailure at the start of invokeSuspend lets it
        // through.
        return ((SearchResultTask) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
