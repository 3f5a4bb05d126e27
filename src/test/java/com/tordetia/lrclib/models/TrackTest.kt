/*
 * Checks how a list of decoded tracks picks the best match for a length in seconds. With no usable
 * length, the track with synced lyrics wins. Otherwise the first track within two seconds of its
 * truncated duration wins.
 */
package com.tordetia.lrclib.models

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class TrackTest {
    private val tracks = Json.decodeFromString<List<Track>>(
        """[{"id":1,"trackName":"A","artistName":"X","duration":185.9,"plainLyrics":"la","syncedLyrics":null},
            {"id":2,"trackName":"A","artistName":"X","duration":190.0,"plainLyrics":"la","syncedLyrics":"[00:01.00] la"}]"""
    )

    @Test
    fun withoutDurationPrefersSyncedLyrics() {
        assertEquals(2, tracks.bestMatchingFor(0)?.id)
        assertEquals(1, tracks.take(1).bestMatchingFor(-1)?.id)
        assertNull(emptyList<Track>().bestMatchingFor(0))
    }

    @Test
    fun picksFirstWithinTwoSecondsOfTruncatedLength() {
        // Truncated durations are 185 and 190; 187 is 2 from 185, so id 1, the first in the list,
        // is chosen.
        assertEquals(1, tracks.bestMatchingFor(187)?.id)
        assertEquals(2, tracks.bestMatchingFor(188)?.id) // 185.9 counts as 185: 3 apart
        assertNull(tracks.bestMatchingFor(195))
    }
}
