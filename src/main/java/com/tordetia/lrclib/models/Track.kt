/*
 * Holds one lyrics search result and picks, from a list of results, the one that best fits a song
 * length in seconds.
 */
package com.tordetia.lrclib.models

import kotlinx.serialization.Serializable
import kotlin.math.abs

@Serializable
data class Track(
    val id: Int,
    val trackName: String,
    val artistName: String,
    val duration: Double,
    val plainLyrics: String?,
    val syncedLyrics: String?,
)

// Without a known duration, prefer a track with synced lyrics; otherwise pick one within two seconds.
fun List<Track>.bestMatchingFor(duration: Int): Track? {
    if (duration <= 0) {
        return this.firstOrNull { !it.syncedLyrics.isNullOrBlank() } ?: this.firstOrNull()
    }
    /**
     * The track length is truncated, not rounded: 185.9 becomes 185, so a request for 188 is 3
     * apart and that track is skipped.
     */
    return this.firstOrNull { abs(it.duration.toInt() - duration) <= 2 }
}
