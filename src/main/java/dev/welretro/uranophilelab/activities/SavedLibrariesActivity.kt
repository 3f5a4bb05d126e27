/*
 * The saved libraries (liked songs, saved albums and playlists) from the store, one row each;
 * a row opens its list, its menu plays all or deletes it. Re-read whenever the screen returns.
 * The Downloads button opens the downloaded tracks.
 */
package dev.welretro.uranophilelab.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dev.welretro.uranophilelab.R
import dev.welretro.uranophilelab.records.sharedpref.SavedLibraries
import unnamed.AppInitializer
import unnamed.LibrarySongsAdapter

class SavedLibrariesActivity : AppCompatActivity() {
    private lateinit var list: RecyclerView
    private lateinit var emptyText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_saved_libraries)
        list = findViewById(R.id.libraries_list)
        emptyText = findViewById(R.id.libraries_empty)
        list.layoutManager = LinearLayoutManager(this)
        findViewById<View>(R.id.libraries_downloads).setOnClickListener {
            startActivity(Intent(this, DownloadManagerActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        val store = AppInitializer.getInstance(this)
        store.reload()
        val libraries = ArrayList<SavedLibraries.Library>(store.savedLibraries?.lists?.filterNotNull().orEmpty())
        val adapter = LibrarySongsAdapter(libraries)
        list.adapter = adapter
        emptyText.visibility = if (libraries.isEmpty()) View.VISIBLE else View.GONE
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                emptyText.visibility = if (libraries.isEmpty()) View.VISIBLE else View.GONE
            }
        })
    }

    companion object {
        @JvmField
        var state = 0
    }
}
