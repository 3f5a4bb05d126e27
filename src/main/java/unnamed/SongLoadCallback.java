/*
 * Receives the songs API's answer for the now-playing screen (by id or by link): parses it, caches
 * the JSON under the requested id so getCachedResponse finds it next time, and binds it to the
 * screen as its current song (the screen's refresh may have put the song playing back meanwhile),
 * so that bindSongResponse plays it. A reply without songs or a failure is shown as a toast.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import dev.welretro.uranophilelab.activities.MusicOverviewActivity;
import dev.welretro.uranophilelab.records.SongResponse;

import java.util.HashMap;

public final class SongLoadCallback implements SearchResultCallback {
    public final MusicOverviewActivity activity;
    public final int kind;
    public final String songId;

    public SongLoadCallback(MusicOverviewActivity activity, int kind, String songId) {
        this.activity = activity;
        this.kind = kind;
        this.songId = songId;
    }

    @Override
    public void onSuccess(String json, HashMap headers) {
        SongResponse response;
        try {
            response = AppInitializer.getInstance(activity).gson.fromJson(json, SongResponse.class);
        } catch (RuntimeException e) {
            Log.e("SongLoadCallback", "Unreadable song reply", e);
            response = null;
        }
        if (response == null || response.getData() == null || response.getData().isEmpty()) {
            onFailure("Song not found");
            return;
        }
        AppInitializer.getInstance(activity).putCache(songId, json);
        activity.setCurrentSongId(songId);
        MusicOverviewActivity.bindSongResponse(activity, response);
    }

    @Override
    public void onFailure(String message) {
        Log.e("SongLoadCallback", "Loading " + songId + " failed: " + message);
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            Toast.makeText(activity, "Could not load the song: " + message, Toast.LENGTH_SHORT).show();
        }
    }
}
