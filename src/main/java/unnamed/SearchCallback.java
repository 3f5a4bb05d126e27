/*
 * Receives the result of one search request made from SearchActivity and either reports failure or
 * starts parsing the response. The type given at construction picks the category: 0 songs, 1
 * albums, 2 playlists, any other value artists. Both callbacks act only while the activity is
 * alive, still has its binding and is still showing the same query the request was made for, so an
 * answer that arrives late cannot disturb a newer search.
 */
package unnamed;

import android.widget.Toast;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import dev.welretro.uranophilelab.activities.SearchActivity;

import java.util.HashMap;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class SearchCallback implements AppInitializerResultCallback {

    /**
     * The same value picks the error text and is passed on to SearchResultTask to pick the result
     * category.
     */
    public final int type;

    public final SearchActivity activity;
    /**
     * The query this request was made for, compared with the activity's currentQuery when the
     * answer arrives.
     */
    public final String query;

    public SearchCallback(SearchActivity activity, String query, int type) {
        this.type = type;
        this.activity = activity;
        this.query = query;
    }

    @Override
    public final void onError(String message) {
        String query = this.query;
        SearchActivity activity = this.activity;
        switch (this.type) {
            case 0:
                // The query check drops stale replies: if the user searched "rock" and then
                // "rocks", a failure for "rock" arrives while currentQuery is "rocks" and is
                // ignored, leaving the newer search's loading state alone.
                if (!activity.isFinishing() && !activity.isDestroyed() && activity.binding != null && ImageTypeParsers.areEqual(query, activity.currentQuery)) {
                    activity.hideLoading();
                    // A null server message falls back to a fixed text for the category.
                    Toast.makeText(activity, message == null ? "Failed to search songs" : message, Toast.LENGTH_SHORT).show();
                }
                return;
            case 1:
                if (!activity.isFinishing() && !activity.isDestroyed() && activity.binding != null && ImageTypeParsers.areEqual(query, activity.currentQuery)) {
                    activity.hideLoading();
                    Toast.makeText(activity, message == null ? "Failed to search albums" : message, Toast.LENGTH_SHORT).show();
                }
                return;
            case 2:
                if (!activity.isFinishing() && !activity.isDestroyed() && activity.binding != null && ImageTypeParsers.areEqual(query, activity.currentQuery)) {
                    activity.hideLoading();
                    Toast.makeText(activity, message == null ? "Failed to search playlists" : message, Toast.LENGTH_SHORT).show();
                }
                return;
            default:
                if (!activity.isFinishing() && !activity.isDestroyed() && activity.binding != null && ImageTypeParsers.areEqual(query, activity.currentQuery)) {
                    activity.hideLoading();
                    Toast.makeText(activity, message == null ? "Failed to search artists" : message, Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }

    @Override
    public final void onSuccess(String jsonString, HashMap map) {
        String query = this.query;
        SearchActivity activity = this.activity;
        switch (this.type) {
            case 0:
                // The same checks as for errors keep late replies from replacing results of a
                // newer query or touching a destroyed activity.
                if (!activity.isFinishing() && !activity.isDestroyed() && activity.binding != null && ImageTypeParsers.areEqual(query, activity.currentQuery)) {
                    LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(activity);
                    // Parsing runs on Dispatchers.IO inside the activity's lifecycle scope,
                    // so the work is bound to the activity's lifecycle and kept off the main
                    // thread.
                    BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new SearchResultTask(jsonString, activity, query, null, 0));
                }
                return;
            case 1:
                if (!activity.isFinishing() && !activity.isDestroyed() && activity.binding != null && ImageTypeParsers.areEqual(query, activity.currentQuery)) {
                    LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(activity);
                    BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new SearchResultTask(jsonString, activity, query, null, 1));
                }
                return;
            case 2:
                if (!activity.isFinishing() && !activity.isDestroyed() && activity.binding != null && ImageTypeParsers.areEqual(query, activity.currentQuery)) {
                    LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(activity);
                    BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new SearchResultTask(jsonString, activity, query, null, 2));
                }
                return;
            default:
                if (!activity.isFinishing() && !activity.isDestroyed() && activity.binding != null && ImageTypeParsers.areEqual(query, activity.currentQuery)) {
                    LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(activity);
                    BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new SearchResultTask(jsonString, activity, query, null, 3));
                }
                return;
        }
    }
}
