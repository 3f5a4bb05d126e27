/*
 * The downloaded tracks. They are listed once the audio permission has been answered (or at once
 * when it is granted already); tapping a row opens its sheet to play or delete it.
 */
package dev.welretro.uranophilelab.activities

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dev.welretro.uranophilelab.R
import dev.welretro.uranophilelab.utils.TrackDownloader
import unnamed.ActivityContext
import unnamed.DownloadAdapter
import unnamed.MultiCallback

/**
 * Lists the downloaded tracks once the audio-read permission is held, and keeps an empty-list note
 * in step with deletions. onCreate picks the permission for the platform level. It loads the
 * tracks at once when the permission is already granted; otherwise it launches the request, whose
 * result goes to MultiCallback(8, this).
 */
class DownloadManagerActivity : ActivityContext() {
    private lateinit var list: RecyclerView
    private lateinit var emptyText: TextView
    private val permissionLauncher = registerForResult(MultiCallback(8, this), ActivityResultContracts.RequestPermission())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_download_manager)
        list = findViewById(R.id.downloads_list)
        emptyText = findViewById(R.id.downloads_empty)
        list.layoutManager = LinearLayoutManager(this)

        // From API 33 (TIRAMISU) on, audio files need READ_MEDIA_AUDIO; older levels ask for
        // READ_EXTERNAL_STORAGE.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_AUDIO
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            loadTracks()
        } else {
            permissionLauncher.launch(permission)
        }
    }

    /** Lists what TrackDownloader has saved. */
    fun loadTracks() {
        // Each call builds a new adapter from a fresh listing, so a second call replaces the list
        // instead of adding to it.
        val tracks = TrackDownloader.listDownloads(this)
        val adapter = DownloadAdapter(tracks)
        list.adapter = adapter
        emptyText.visibility = if (tracks.isEmpty()) View.VISIBLE else View.GONE
        // Only removals are observed: deleting the last of two rows leaves tracks empty and shows
        // the note again, while insertions never change it.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                emptyText.visibility = if (adapter.tracks.isEmpty()) View.VISIBLE else View.GONE
            }
        })
    }

    companion object {
        @JvmField
        var STABILITY = 0
    }
}
