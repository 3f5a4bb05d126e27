/*
 * An album's or playlist's tracks. Opened with the extras id, type ("album" or "playlist"), data
 * (the AlbumItem as JSON) and createdByUser. A saved library with songs of its own is read from
 * the store; otherwise the album or playlist comes from the songs API (a "playlist" that the API
 * does not know is tried as an album, since albums saved to the library are reopened that way).
 * The bar shares the page link, adds the album to or removes it from the library, and downloads
 * every track after the storage permission where one is needed. Tapping a track queues the list
 * and opens the player on it.
 */
package dev.welretro.uranophilelab.activities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import dev.welretro.uranophilelab.R
import dev.welretro.uranophilelab.model.AlbumItem
import dev.welretro.uranophilelab.model.history.SongHistoryItem
import dev.welretro.uranophilelab.records.AlbumSearch
import dev.welretro.uranophilelab.records.PlaylistSearch
import dev.welretro.uranophilelab.records.SongResponse
import dev.welretro.uranophilelab.records.sharedpref.SavedLibraries
import dev.welretro.uranophilelab.utils.TrackDownloader
import unnamed.ActivityContext
import unnamed.ApiClient
import unnamed.AppInitializer
import unnamed.ClickActionHandler
import unnamed.DownloadCounter
import unnamed.DownloadCounterListener
import unnamed.ListBinding
import unnamed.MultiCallback
import unnamed.PlayerHolder
import unnamed.SearchResultCallback
import unnamed.SongListAdapter

class ListActivity : ActivityContext() {
    lateinit var binding: ListBinding

    /** What the screen shows; null until the extras are read. */
    @JvmField
    var album: AlbumItem? = null

    /** Whether the album is in the saved libraries; refreshMenu keeps it current. */
    @JvmField
    var inLibrary = false

    /** The download waiting for the storage permission (MultiCallback 13 runs or drops it). */
    @JvmField
    var pendingDownload: (() -> Unit)? = null

    private var type = "album"
    private var createdByUser = false
    private val songs = ArrayList<SongResponse.Song>()
    private val rows = ArrayList<SongHistoryItem>()
    private var adapter: SongListAdapter? = null
    private val storageLauncher = registerForResult(MultiCallback(13, this), ActivityResultContracts.RequestMultiplePermissions())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ListBinding.inflate(layoutInflater)
        setContentView(binding.rootView)

        type = intent.getStringExtra("type") ?: "album"
        createdByUser = intent.getBooleanExtra("createdByUser", false)
        val data = intent.getStringExtra("data")
        album = if (data != null) Gson().fromJson(data, AlbumItem::class.java) else null
        val id = intent.getStringExtra("id") ?: album?.id
        if (album == null && id != null) {
            album = AlbumItem("", "", null, id, type)
        }
        val shown = album
        if (shown == null || id == null) {
            finish()
            return
        }
        binding.titleView.text = shown.albumTitle
        binding.subtitleView.text = shown.albumSubTitle
        showCover(shown.albumCover)

        val list = binding.trackList
        list.layoutManager = LinearLayoutManager(this)
        adapter = SongListAdapter(ArrayList<SongHistoryItem>(), false, null, 0)
        list.adapter = adapter
        // A tap plays the whole list from the tapped track.
        list.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                view.setOnClickListener {
                    val position = list.getChildAdapterPosition(view)
                    if (position != RecyclerView.NO_POSITION) {
                        playQueue(this@ListActivity, rows.map { it.id }, position)
                    }
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {}
        })

        binding.libraryButton.setOnClickListener(ClickActionHandler(this, 8, AppInitializer.getInstance(this)))
        binding.downloadButton.setOnClickListener { downloadAll() }
        binding.shareButton.visibility = View.GONE
        refreshMenu()
        load(id)
    }

    override fun onResume() {
        super.onResume()
        if (::binding.isInitialized) refreshMenu()
    }

    /** Re-reads whether the album is saved and shows the library button to match. */
    fun refreshMenu() {
        val shown = album ?: return
        inLibrary = isInLibrary(shown, AppInitializer.getInstance(this).savedLibraries)
        binding.libraryButton.setImageResource(if (inLibrary) R.drawable.lists_library_added else R.drawable.lists_library_add)
        binding.libraryButton.contentDescription = getString(if (inLibrary) R.string.lists_remove_from_library else R.string.lists_add_to_library)
        // the liked songs and the user's own playlists are no album to save or remove
        binding.libraryButton.visibility = if (createdByUser) View.GONE else View.VISIBLE
    }

    private fun load(id: String) {
        val saved = AppInitializer.getInstance(this).savedLibraries?.lists?.firstOrNull { it?.id == id }
        val savedSongs = saved?.songs?.filterNotNull().orEmpty()
        if (saved != null && (createdByUser || savedSongs.isNotEmpty())) {
            showSavedSongs(savedSongs)
            return
        }
        fetch(id, type, true)
    }

    private fun fetch(id: String, kind: String, retryOther: Boolean) {
        binding.progress.visibility = View.VISIBLE
        val path = if (kind == "playlist") "/api/playlists/" else "/api/albums/"
        ApiClient(this).newRequest().execute("GET", path + id, object : SearchResultCallback {
            override fun onSuccess(json: String, headers: HashMap<*, *>?) {
                if (isFinishing || isDestroyed) return
                binding.progress.visibility = View.GONE
                try {
                    val gson = AppInitializer.getInstance(this@ListActivity).gson
                    if (kind == "playlist") {
                        val data = gson.fromJson(json, PlaylistSearch::class.java).data ?: throw IllegalStateException("no playlist")
                        binding.shareButton.setOnClickListener(ClickActionHandler(data, 7, this@ListActivity))
                        showSongs(data.songs.orEmpty())
                    } else {
                        val data = gson.fromJson(json, AlbumSearch::class.java).data ?: throw IllegalStateException("no album")
                        binding.shareButton.setOnClickListener(ClickActionHandler(data, 9, this@ListActivity))
                        showSongs(data.songs.orEmpty())
                    }
                    binding.shareButton.visibility = View.VISIBLE
                } catch (e: RuntimeException) {
                    onFailure("Could not read the tracks")
                }
            }

            override fun onFailure(message: String) {
                if (isFinishing || isDestroyed) return
                if (retryOther && kind == "playlist") {
                    fetch(id, "album", false)
                    return
                }
                binding.progress.visibility = View.GONE
                Toast.makeText(this@ListActivity, message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun showSongs(list: List<SongResponse.Song?>) {
        songs.clear()
        rows.clear()
        for (song in list) {
            val songId = song?.id ?: continue
            songs.add(song)
            rows.add(SongHistoryItem(songId, song.name(), song.artists?.primary?.firstOrNull()?.name(), song.image?.lastOrNull()?.url))
        }
        if (album?.albumCover.isNullOrEmpty()) showCover(rows.firstOrNull()?.imageUrl)
        adapter?.setItems(ArrayList(rows))
    }

    private fun showSavedSongs(list: List<SavedLibraries.Library.Songs>) {
        songs.clear()
        rows.clear()
        for (song in list) {
            val songId = song.id ?: continue
            rows.add(SongHistoryItem(songId, song.title, song.artist, song.image))
        }
        if (album?.albumCover.isNullOrEmpty()) showCover(rows.firstOrNull()?.imageUrl)
        adapter?.setItems(ArrayList(rows))
    }

    private fun showCover(url: String?) {
        if (url.isNullOrEmpty() || url == "<shimmer>") {
            binding.coverImage.setImageResource(R.drawable.baseline_album_24)
        } else {
            Glide.with(this).load(url).placeholder(R.drawable.baseline_album_24).error(R.drawable.baseline_album_24).into(binding.coverImage)
        }
    }

    /** Downloads every track, now or once the storage permission is granted. */
    private fun downloadAll() {
        if (rows.isEmpty()) {
            Toast.makeText(this, "Nothing to download yet", Toast.LENGTH_SHORT).show()
            return
        }
        pendingDownload = { startDownloads() }
        // app storage needs no permission from Android 10 on
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
        ) {
            storageLauncher.launch(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
            return
        }
        pendingDownload?.invoke()
        pendingDownload = null
    }

    private fun startDownloads() {
        val succeeded = DownloadCounter()
        val failed = DownloadCounter()
        val ids = rows.map { it.id }
        Toast.makeText(this, "Downloading " + ids.size + " tracks", Toast.LENGTH_SHORT).show()
        val listener = DownloadCounterListener(succeeded, failed, ids.size, this)
        val known = songs.associateBy { it.id }
        val api = ApiClient(this)
        for (id in ids) {
            val song = known[id]
            if (song != null) {
                TrackDownloader.download(this, song, listener)
                continue
            }
            // songs of a saved library carry no audio link: look the song up first
            api.fetch(id, null, object : SearchResultCallback {
                override fun onSuccess(json: String, headers: HashMap<*, *>?) {
                    val found = try {
                        AppInitializer.getInstance(this@ListActivity).gson.fromJson(json, SongResponse::class.java).data?.firstOrNull()
                    } catch (e: RuntimeException) {
                        null
                    }
                    if (found != null) TrackDownloader.download(this@ListActivity, found, listener) else listener.onError("Song $id not found")
                }

                override fun onFailure(message: String) = listener.onError(message)
            })
        }
    }

    companion object {
        /** Whether the album's id is among the saved libraries. */
        @JvmStatic
        fun isInLibrary(album: AlbumItem, saved: SavedLibraries?): Boolean {
            val id = album.id ?: return false
            return saved?.lists?.any { it?.id == id } == true
        }

        /** Makes the ids the play queue and opens the player on the one at index. */
        @JvmStatic
        fun playQueue(context: Context, ids: List<String>, index: Int) {
            if (index !in ids.indices) return
            PlayerHolder.queue = ArrayList(ids)
            PlayerHolder.queueIndex = index
            context.startActivity(Intent(context, MusicOverviewActivity::class.java).putExtra("id", ids[index]))
        }
    }
}
