/*
 * One card of a carousel or list: an album, playlist or song with its title, subtitle, cover and
 * id. Java callers read albumTitle() and albumSubTitle() and pass the default-argument form.
 */
package dev.welretro.uranophilelab.model

class AlbumItem(
    @get:JvmName("albumTitle") val albumTitle: String,
    @get:JvmName("albumSubTitle") val albumSubTitle: String,
    val albumCover: String?,
    val id: String?,
    val type: String?,
) {
    constructor(albumTitle: String, albumSubTitle: String, albumCover: String?, id: String?) :
        this(albumTitle, albumSubTitle, albumCover, id, null)

    // The form Java uses for a defaulted type: new AlbumItem(..., null, 16, null)
    constructor(albumTitle: String, albumSubTitle: String, albumCover: String?, id: String?, type: String?, defaults: Int, unused: Any?) :
        this(albumTitle, albumSubTitle, albumCover, id, type)
}
