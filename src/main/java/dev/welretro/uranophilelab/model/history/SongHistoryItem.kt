/*
 * One played or favourite song as the store keeps it: id, title, artist, cover and when it was
 * added.
 */
package dev.welretro.uranophilelab.model.history

data class SongHistoryItem(
    val id: String,
    val title: String?,
    val artist: String?,
    val imageUrl: String?,
    val timestamp: Long,
) {
    constructor(id: String, title: String?, artist: String?, imageUrl: String?) :
        this(id, title, artist, imageUrl, System.currentTimeMillis())

    // The form Java uses for a defaulted timestamp: new SongHistoryItem(..., 0L, 16, null)
    constructor(id: String, title: String?, artist: String?, imageUrl: String?, timestamp: Long, defaults: Int, unused: Any?) :
        this(id, title, artist, imageUrl, if (defaults and 16 != 0) System.currentTimeMillis() else timestamp)
}
