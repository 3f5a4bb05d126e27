/*
 * An artist and the artist's songs. Opened with the extra data (the BasicDataRecord as JSON); the
 * songs API's answer is cached under "artistData://<id>" and read from there first. Tapping a
 * song queues the songs and opens the player on it.
 */
package dev.welretro.uranophilelab.activities

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.JsonParser
import dev.welretro.uranophilelab.R
import dev.welretro.uranophilelab.model.BasicDataRecord
import dev.welretro.uranophilelab.model.history.SongHistoryItem
import dev.welretro.uranophilelab.records.SongResponse
import unnamed.ApiClient
import unnamed.AppInitializer
import unnamed.SearchResultCallback
import unnamed.SongListAdapter

/**
 * Shows one artist's songs from a songs-API answer. A cached copy is read from the store first,
 * and the network is used only when no cached copy parses. onCreate reads the artist and sets up
 * the header and list, then passes the cached string or the network answer to show, which refills
 * rows and the adapter. A tap reads rows when it happens, so it follows whatever show loaded last.
 */
class ArtistProfileActivity : AppCompatActivity() {
    private val rows = ArrayList<SongHistoryItem>()
    private var adapter: SongListAdapter? = null
    private lateinit var progress: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_artist_profile)
        val store = AppInitializer.getInstance(this)
        val artist = intent.getStringExtra("data")?.let { store.gson.fromJson(it, BasicDataRecord::class.java) }
        val id = artist?.id
        // A missing extra or a record without an id closes the screen before any view is bound.
        if (id.isNullOrEmpty()) {
            finish()
            return
        }
        findViewById<TextView>(R.id.artist_name).text = artist.name
        val image = findViewById<ImageView>(R.id.artist_image)
        if (artist.image.isNullOrEmpty()) {
            image.setImageResource(R.drawable.headphone)
        } else {
            Glide.with(this).load(artist.image).placeholder(R.drawable.headphone).error(R.drawable.headphone).into(image)
        }
        progress = findViewById(R.id.artist_progress)

        val list = findViewById<RecyclerView>(R.id.artist_songs)
        list.layoutManager = LinearLayoutManager(this)
        adapter = SongListAdapter(ArrayList<SongHistoryItem>(), false, null, 0)
        list.adapter = adapter
        list.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                view.setOnClickListener {
                    // A child with no adapter position gives -1, which playQueue rejects as out of
                    // range, so that tap does nothing.
                    ListActivity.playQueue(this@ArtistProfileActivity, rows.map { it.id }, list.getChildAdapterPosition(view))
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {}
        })

        val key = "artistData://$id"
        val cached = store.getString(key)
        // If show cannot read a cached answer, the code does not return and goes on to a fresh
        // request.
        if (cached != null && show(cached)) return
        progress.visibility = View.VISIBLE
        ApiClient(this).newRequest().execute("GET", "/api/artists/" + java.net.URLEncoder.encode(id, "UTF-8"), object : SearchResultCallback {
            override fun onSuccess(json: String, headers: HashMap<*, *>?) {
                // Callbacks that arrive after the screen is closing are dropped, so no view of a
                // finished activity is touched.
                if (isFinishing || isDestroyed) return
                progress.visibility = View.GONE
                // Only an answer that show accepted is written to the cache, through the store's
                // executor; a rejected answer is reported the same way as a network failure.
                if (show(json)) {
                    store.executor.execute { store.put(key, json) }
                } else {
                    onFailure("Could not read the artist's songs")
                }
            }

            override fun onFailure(message: String) {
                if (isFinishing || isDestroyed) return
                progress.visibility = View.GONE
                Toast.makeText(this@ArtistProfileActivity, message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /** Shows the songs of an /api/artists answer; false when it holds none. */
    private fun show(json: String): Boolean {
        val songs = try {
            // A missing data object returns false, and a body that is not a JSON object throws and
            // is caught below.
            val data = JsonParser.parseString(json).asJsonObject.getAsJsonObject("data") ?: return false
            // A missing songs array makes fromJson return null, which gives false; an empty array
            // still returns true and shows a count of zero.
            AppInitializer.getInstance(this).gson.fromJson(data.getAsJsonArray("songs"), Array<SongResponse.Song>::class.java) ?: return false
        } catch (e: RuntimeException) {
            return false
        }
        rows.clear()
        for (song in songs) {
            // Songs without an id are skipped; each row takes the first primary artist and the
            // last image URL.
            val songId = song?.id ?: continue
            rows.add(SongHistoryItem(songId, song.name(), song.artists?.primary?.firstOrNull()?.name(), song.image?.lastOrNull()?.url))
        }
        adapter?.setItems(ArrayList(rows))
        // rows.size is both the plural quantity and the format argument, so 3 songs pick the
        // plural form and print 3.
        findViewById<TextView>(R.id.artist_count).text = resources.getQuantityString(R.plurals.lists_song_count, rows.size, rows.size)
        return true
    }
}
