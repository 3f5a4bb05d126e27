/*
 * The history screen: the songs played (newest first), the most recently played ones and the
 * favourites, read from the app-wide store each time the screen shows. The chips pick which lists
 * show ("All" by default; an empty selection re-checks it, MultiCallback kind 11). A row's tap
 * plays the song; a history row's "more" popup removes it from the history.
 */
package dev.welretro.uranophilelab.activities

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import dev.welretro.uranophilelab.R
import dev.welretro.uranophilelab.model.history.SongHistoryItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ActivityBinding
import unnamed.ActivityContext
import unnamed.ActivityUpdateCoroutine
import unnamed.MultiCallback
import unnamed.SongListAdapter
import unnamed.AppInitializer as SearchRepository

class HistoryActivity : ActivityContext() {
    @JvmField
    var binding: ActivityBinding? = null

    @JvmField
    val historyItems = ArrayList<SongHistoryItem>()

    @JvmField
    val recentItems = ArrayList<SongHistoryItem>()

    @JvmField
    val favoriteItems = ArrayList<SongHistoryItem>()

    @JvmField
    var historyAdapter: SongListAdapter? = null

    @JvmField
    var recentAdapter: SongListAdapter? = null

    @JvmField
    var favoriteAdapter: SongListAdapter? = null

    // Set while the default chip is re-checked, so that change is not taken for a user's.
    @JvmField
    var updatingChips = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val b = ActivityBinding.inflate(layoutInflater)
        binding = b
        setContentView(b.root)
        b.historyRecycler.layoutManager = LinearLayoutManager(this)
        b.recentRecycler.layoutManager = LinearLayoutManager(this)
        b.favoriteRecycler.layoutManager = LinearLayoutManager(this)
        b.chipGroup.setOnCheckedStateChangeListener(MultiCallback(11, this))
    }

    override fun onResume() {
        super.onResume()
        refreshHistory()
    }

    // Re-reads the three lists from the store off the main thread, then refills them and their
    // adapters on it (ActivityUpdateCoroutine kind 0, which ends with updateLists).
    fun refreshHistory() {
        val store = SearchRepository.getInstance(this)
        lifecycleScope.launch(Dispatchers.IO) {
            val history = ArrayList(store.history)
            val recent = ArrayList(history.take(RECENT_COUNT))
            val favorites = ArrayList(store.favorites)
            launch(Dispatchers.Main) {
                @Suppress("UNCHECKED_CAST")
                val task = ActivityUpdateCoroutine(this@HistoryActivity, history, recent, favorites, null, 0)
                    as suspend CoroutineScope.() -> Unit
                lifecycleScope.launch(Dispatchers.Main, CoroutineStart.DEFAULT, task)
            }
        }
    }

    // Shows the lists the checked chip picks, each only when it has rows, or a note when none has.
    fun updateLists() {
        val b = binding ?: return
        val chipId = b.chipGroup.checkedChipId
        val all = chipId != R.id.chip_history && chipId != R.id.chip_recent && chipId != R.id.chip_favorites
        val showHistory = (all || chipId == R.id.chip_history) && historyItems.isNotEmpty()
        val showRecent = (all || chipId == R.id.chip_recent) && recentItems.isNotEmpty()
        val showFavorites = (all || chipId == R.id.chip_favorites) && favoriteItems.isNotEmpty()
        show(b.historyTitle, b.historyRecycler, showHistory)
        show(b.recentTitle, b.recentRecycler, showRecent)
        show(b.favoriteTitle, b.favoriteRecycler, showFavorites)
        b.emptyText.visibility = if (showHistory || showRecent || showFavorites) View.GONE else View.VISIBLE
    }

    private fun show(title: View, list: View, visible: Boolean) {
        val state = if (visible) View.VISIBLE else View.GONE
        title.visibility = state
        list.visibility = state
    }

    companion object {
        @JvmField
        val STABILITY = 0
        private const val RECENT_COUNT = 10
    }
}
