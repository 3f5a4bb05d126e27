/*
 * Loads a song's lyrics for the now-playing screen: asks the lyrics API (ApiClient.lyricsApi)
 * for the song's title and artist, picks the result that fits the song's length with
 * bestMatchingFor, and on the main thread fills the lyrics list and its LyricsSync. With
 * showLyrics set and lyrics found, the lyrics replace the cover. An answer for a song that is no
 * longer the screen's is dropped.
 */
package dev.welretro.uranophilelab.activities

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.tordetia.lrclib.models.Track
import com.tordetia.lrclib.models.bestMatchingFor
import dev.welretro.uranophilelab.records.SongResponse
import java.util.HashMap
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import unnamed.ApiClient
import unnamed.LyricsAdapter
import unnamed.LyricsLine
import unnamed.LyricsSync
import unnamed.SearchResultCallback

private val lyricsJson = Json { ignoreUnknownKeys = true }

suspend fun fetchSongDetails(
    song: SongResponse.Song,
    artist: String,
    durationSec: Int,
    activity: MusicOverviewActivity,
    showLyrics: Boolean
) {
    val songId = song.id ?: activity.currentSongId
    val body = suspendCancellableCoroutine<String?> { cont ->
        val request = ApiClient(activity).newRequest()
        request.params = hashMapOf("track_name" to (song.name() ?: ""), "artist_name" to artist)
        request.retryCount = 0
        request.execute("GET", ApiClient.lyricsApi() + "/api/search", object : SearchResultCallback {
            override fun onSuccess(json: String, headers: HashMap<*, *>?) {
                if (cont.isActive) cont.resume(json)
            }

            override fun onFailure(message: String?) {
                Log.w("fetchSongDetails", "No lyrics for $songId: $message")
                if (cont.isActive) cont.resume(null)
            }
        })
    }
    val track: Track? = body?.let {
        try {
            lyricsJson.decodeFromString<List<Track>>(it).bestMatchingFor(durationSec)
        } catch (e: Exception) {
            Log.w("fetchSongDetails", "Unreadable lyrics reply", e)
            null
        }
    }
    val lines = track?.let { LyricsLine.parse(it.syncedLyrics, it.plainLyrics) }.orEmpty()
    withContext(Dispatchers.Main) {
        val binding = activity.binding ?: return@withContext
        if (activity.isFinishing || activity.isDestroyed || activity.lastLoadedId != songId) return@withContext
        if (lines.isEmpty()) {
            activity.lyrics = emptyList()
            return@withContext
        }
        val adapter = LyricsAdapter(lines)
        val recycler = binding.lyricsRecycler
        if (recycler.layoutManager == null) recycler.layoutManager = LinearLayoutManager(activity)
        recycler.adapter = adapter
        activity.lyrics = lines
        activity.lyricsSync = LyricsSync(lines, adapter)
        activity.lyricsRecycler = recycler
        if (showLyrics) {
            recycler.visibility = View.VISIBLE
            binding.coverImageCard.visibility = View.GONE
        }
    }
}
