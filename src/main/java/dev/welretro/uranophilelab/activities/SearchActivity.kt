/*
 * The search screen. A query typed in the input (or a tapped recent search) is searched through
 * the songs API in the category of the checked chip; under "All" the four categories are asked at
 * once and, when all four have answered, put together, kept as searchResult and cached under
 * "search://<query>". Offline, the cached result of the query is shown instead. Answers for a
 * query that is no longer current are dropped (SearchCallback, SearchResultTask,
 * ActivityUpdateCoroutine check currentQuery). A chip change shows what is already known for the
 * query or searches that category (MultiCallback kind 22).
 */
package dev.welretro.uranophilelab.activities

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import dev.welretro.uranophilelab.R
import dev.welretro.uranophilelab.records.AlbumsSearch
import dev.welretro.uranophilelab.records.ArtistsSearch
import dev.welretro.uranophilelab.records.GlobalSearch
import dev.welretro.uranophilelab.records.PlaylistsSearch
import dev.welretro.uranophilelab.records.SongResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ActivityContext
import unnamed.ActivityUpdateCoroutine
import unnamed.AlbumResultAdapter
import unnamed.AlbumSearchAdapter
import unnamed.ArtistSearchAdapter
import unnamed.ClickActionHandler
import unnamed.MultiCallback
import unnamed.PlaylistResultAdapter
import unnamed.SearchBinding
import unnamed.SearchCallback
import unnamed.SearchClient
import unnamed.SongResultAdapter
import unnamed.AppInitializer as SearchRepository

class SearchActivity : ActivityContext() {
    /**
     * Nullable until onCreate sets it; every method that touches views reads it first and returns
     * early when it is null.
     */
    @JvmField
    var binding: SearchBinding? = null

    // The query typed or chosen, which chip changes search again.
    @JvmField
    var query: String? = ""

    // The query whose answers are awaited and shown; answers for any other are dropped.
    @JvmField
    var currentQuery: String? = null

    // The last result put together or read from the cache (ActivityUpdateCoroutine kinds 1, 2).
    @JvmField
    var searchResult: GlobalSearch? = null

    // What is known for currentQuery: the whole result under "All", and each category's list.
    @JvmField
    var allResults: GlobalSearch? = null

    /**
     * For each category list, null means no answer has come for the query yet, while an empty list
     * means the category answered with nothing. showCachedResults shows "no results" only in the
     * second case.
     */
    @JvmField
    var songResults: ArrayList<SongResponse.Song>? = null

    @JvmField
    var albumResults: ArrayList<AlbumsSearch.Data.Results>? = null

    @JvmField
    var playlistResults: ArrayList<PlaylistsSearch.Data.Results>? = null

    @JvmField
    var artistResults: ArrayList<ArtistsSearch.Data.Results>? = null

    /**
     * Set to the number of categories asked (1 or 4) and counted down by categoryLoaded; the
     * loading bar hides when it reaches 0. A new search overwrites it rather than adding to it.
     */
    private var pendingRequests = 0
    /**
     * The query for which all four categories were asked. Only when it equals currentQuery does
     * categoryLoaded put the lists together, so a single-chip search never produces a combined
     * result.
     */
    private var allRequestedFor: String? = null
    private lateinit var searchClient: SearchClient
    /**
     * The adapters are made once with empty lists and kept; showCachedResults swaps their items
     * instead of replacing the adapters.
     */
    private val songAdapter = SongResultAdapter(ArrayList())
    private val albumCardAdapter = AlbumSearchAdapter(ArrayList())
    /**
     * Albums use two recyclers: horizontal cards under "All" and vertical rows under the albums
     * chip.
     */
    private val albumRowAdapter = AlbumResultAdapter(ArrayList())
    private val artistAdapter = ArtistSearchAdapter(ArrayList())
    private val playlistAdapter = PlaylistResultAdapter(ArrayList())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before the listeners below, since any of them can start a search that uses it.
        searchClient = SearchClient(this)
        val b = SearchBinding.inflate(layoutInflater)
        binding = b
        setContentView(b.root)

        b.songsRecycler.layoutManager = LinearLayoutManager(this)
        b.songsRecycler.adapter = songAdapter
        b.albumsRecycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        b.albumsRecycler.adapter = albumCardAdapter
        b.albumResultsRecycler.layoutManager = LinearLayoutManager(this)
        b.albumResultsRecycler.adapter = albumRowAdapter
        b.artistsRecycler.layoutManager = LinearLayoutManager(this)
        b.artistsRecycler.adapter = artistAdapter
        b.playlistsRecycler.layoutManager = LinearLayoutManager(this)
        b.playlistsRecycler.adapter = playlistAdapter

        // Fires on the keyboard's search action or on a hardware Enter key-down; returning true
        // consumes the event. refresh runs even when the text equals currentQuery, so submitting
        // "abc" twice clears and fetches again, which search alone would not do.
        b.searchInput.setOnEditorActionListener { v, actionId, event ->
            val enter = event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN
            if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
                val text = v.text.toString()
                setQuery(text)
                refresh()
                search(text)
                true
            } else {
                false
            }
        }
        b.chipGroup.setOnCheckedStateChangeListener(MultiCallback(22, this))
        // No query exists yet, so this clears the lists and shows the recent searches.
        showCachedResults()
    }

    fun setQuery(query: String?) {
        this.query = query
    }

    // Forgets what was found for the previous query.
    fun refresh() {
        searchResult = null
        allResults = null
        songResults = null
        albumResults = null
        playlistResults = null
        artistResults = null
        allRequestedFor = null
        // With every list null, nothing counts as answered, so the lists empty and no "no results"
        // message appears.
        showCachedResults()
    }

    fun search(query: String) {
        // With no chip checked, checkedChipId is View.NO_ID, which the category mapping below
        // treats like "All".
        val chipId = binding?.chipGroup?.checkedChipId ?: R.id.chip_all
        search(chipId, query)
    }

    fun search(chipId: Int, query: String?) {
        val b = binding ?: return
        val text = query?.trim().orEmpty()
        // A blank query clears currentQuery, so any answers still in flight for the old query no
        // longer match and are dropped.
        if (text.isEmpty()) {
            currentQuery = null
            hideLoading()
            showMessage(getString(R.string.screens_empty_query))
            return
        }
        // The same query, as on a chip change, keeps the lists already known and only fetches the
        // newly chosen category.
        if (text != currentQuery) {
            refresh()
        }
        this.query = text
        currentQuery = text
        // Recorded before the connectivity check, so queries made offline also appear among the
        // recent searches.
        rememberQuery(text)
        b.message.visibility = View.GONE
        b.recentSection.visibility = View.GONE
        b.loading.visibility = View.VISIBLE
        if (!isOnline()) {
            showFromCache(text)
            return
        }
        // Category numbers are 0 songs, 1 albums, 2 playlists, 3 artists. Any chip id not listed,
        // including "All", asks all four.
        val categories = when (chipId) {
            R.id.chip_song -> intArrayOf(0)
            R.id.chip_albums -> intArrayOf(1)
            R.id.chip_playlists -> intArrayOf(2)
            R.id.chip_artists -> intArrayOf(3)
            else -> intArrayOf(0, 1, 2, 3)
        }
        if (categories.size == 4) {
            allRequestedFor = text
        }
        pendingRequests = categories.size
        for (category in categories) {
            // Each callback carries its query text and category, so its answer can be matched
            // against currentQuery and stored in the right list.
            val callback = SearchCallback(this, text, category)
            when (category) {
                0 -> searchClient.searchSongs(text, null, PAGE_SIZE, callback)
                1 -> searchClient.searchAlbums(text, null, PAGE_SIZE, callback)
                2 -> searchClient.searchPlaylists(text, null, PAGE_SIZE, callback)
                else -> searchClient.searchArtists(text, null, PAGE_SIZE, callback)
            }
        }
    }

    fun hideLoading() {
        binding?.loading?.visibility = View.GONE
    }

    // One category's answer for currentQuery is in (SearchResultTask). Under "All", the fourth one
    // puts the result together, keeps and caches it (ActivityUpdateCoroutine kind 2).
    fun categoryLoaded(category: Int) {
        // Clamped at zero so extra answers cannot make the count negative. Example: "All" sets 4,
        // and after the fourth answer it reaches 0 and loading hides.
        if (pendingRequests > 0) pendingRequests--
        if (pendingRequests <= 0) hideLoading()
        val q = currentQuery
        val songs = songResults
        val albums = albumResults
        val playlists = playlistResults
        val artists = artistResults
        // All four lists being non-null means every category answered, even if some came back
        // empty. allResults == null stops the lists from being put together a second time once
        // refreshResults has set it.
        if (q != null && q == allRequestedFor && allResults == null &&
            songs != null && albums != null && playlists != null && artists != null
        ) {
            // GlobalSearch.Data takes artists before playlists, which differs from the category
            // numbering.
            val combined = GlobalSearch(true, GlobalSearch.Data(songs, albums, artists, playlists))
            launchUpdate(ActivityUpdateCoroutine(this, q, combined, SearchRepository.getInstance(this), null, 2))
        } else {
            // Until every category is in, show whatever has arrived so far.
            showCachedResults()
        }
    }

    // Takes in searchResult (when it is a success) as what is known for the query, then shows it.
    fun refreshResults() {
        hideLoading()
        val result = searchResult
        val data = result?.data
        // A failed or missing result leaves the current lists untouched but still redraws them. A
        // success copies each list into a new ArrayList, and absent lists become empty.
        if (result != null && result.success && data != null) {
            allResults = result
            songResults = ArrayList(data.songs.orEmpty())
            albumResults = ArrayList(data.albums.orEmpty())
            artistResults = ArrayList(data.artists.orEmpty())
            playlistResults = ArrayList(data.playlists.orEmpty())
        }
        showCachedResults()
    }

    // Shows what is known for the query in the checked chip's category (all four under "All").
    fun showCachedResults() {
        val b = binding ?: return
        val chipId = b.chipGroup.checkedChipId
        // True for the "All" chip and for any other id, including no chip checked.
        val all = chipId != R.id.chip_song && chipId != R.id.chip_albums &&
            chipId != R.id.chip_playlists && chipId != R.id.chip_artists
        // takeIf yields null for categories the chip hides, so they count as neither shown nor
        // answered below.
        val songs = songResults.takeIf { all || chipId == R.id.chip_song }
        val albums = albumResults.takeIf { all || chipId == R.id.chip_albums }
        val playlists = playlistResults.takeIf { all || chipId == R.id.chip_playlists }
        val artists = artistResults.takeIf { all || chipId == R.id.chip_artists }

        songAdapter.setItems(songs ?: ArrayList())
        albumCardAdapter.setItems(if (all) albums else null)
        albumRowAdapter.setItems(if (all) null else albums)
        artistAdapter.setItems(artists)
        playlistAdapter.setItems(playlists)

        show(b.songsTitle, b.songsRecycler, !songs.isNullOrEmpty())
        show(b.albumsTitle, if (all) b.albumsRecycler else b.albumResultsRecycler, !albums.isNullOrEmpty())
        (if (all) b.albumResultsRecycler else b.albumsRecycler).visibility = View.GONE
        show(b.artistsTitle, b.artistsRecycler, !artists.isNullOrEmpty())
        show(b.playlistsTitle, b.playlistsRecycler, !playlists.isNullOrEmpty())

        val q = currentQuery
        val anyShown = !songs.isNullOrEmpty() || !albums.isNullOrEmpty() || !artists.isNullOrEmpty() || !playlists.isNullOrEmpty()
        val answered = songs != null || albums != null || artists != null || playlists != null
        // Example: under the songs chip with songResults = [], answered is true and anyShown is
        // false, so the "no results" message appears. With no query, an empty-query message stays
        // visible while recent searches show.
        when {
            q.isNullOrBlank() -> {
                if (b.message.text.toString() != getString(R.string.screens_empty_query)) {
                    b.message.visibility = View.GONE
                }
                showRecentQueries()
            }
            !anyShown && answered -> showMessage(getString(R.string.screens_no_results, q))
            else -> b.message.visibility = View.GONE
        }
        if (!q.isNullOrBlank()) b.recentSection.visibility = View.GONE
    }

    private fun show(title: View, list: View, visible: Boolean) {
        val state = if (visible) View.VISIBLE else View.GONE
        title.visibility = state
        list.visibility = state
    }

    private fun showMessage(text: String) {
        val b = binding ?: return
        b.message.text = text
        b.message.visibility = View.VISIBLE
    }

    private fun isOnline(): Boolean {
        // A missing connectivity service is treated as online.
        val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return true
        @Suppress("DEPRECATION")
        val info = manager.activeNetworkInfo
        @Suppress("DEPRECATION")
        return info != null && info.isConnected
    }

    // Offline: the result cached for the query, or a message when there is none
    // (ActivityUpdateCoroutine kind 1).
    private fun showFromCache(query: String) {
        val store = SearchRepository.getInstance(this)
        // The preference read and the JSON parsing run on IO. A cache entry that fails to parse
        // becomes null, the same as a missing one, and produces the offline message.
        lifecycleScope.launch(Dispatchers.IO) {
            val json = store.getString(CACHE_PREFIX + query)
            val cached = json?.let { runCatching { store.gson.fromJson(it, GlobalSearch::class.java) }.getOrNull() }
            val message = if (cached == null) getString(R.string.screens_offline_not_cached, query) else null
            launch(Dispatchers.Main) {
                launchUpdate(ActivityUpdateCoroutine(this@SearchActivity, query, cached, message, null, 1))
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun launchUpdate(task: ActivityUpdateCoroutine) {
        // Launched on lifecycleScope, so the update is cancelled if the activity is destroyed
        // before it runs.
        lifecycleScope.launch(Dispatchers.Main, CoroutineStart.DEFAULT, task as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Stored as one newline-joined string; blank pieces are dropped when it is read back.
     */
    private fun recentQueries(): List<String> =
        getSharedPreferences(PREFS, MODE_PRIVATE).getString(RECENT_KEY, null)
            ?.split('\n')?.filter { it.isNotBlank() }.orEmpty()

    private fun rememberQuery(query: String) {
        // Newest first, with no duplicates, capped at MAX_RECENT. Example: stored [b, a] plus the
        // query a gives [a, b]; with ten stored and a new query, the oldest falls off.
        val list = (listOf(query) + recentQueries().filter { it != query }).take(MAX_RECENT)
        getSharedPreferences(PREFS, MODE_PRIVATE).edit().putString(RECENT_KEY, list.joinToString("\n")).apply()
    }

    // Recent searches while no query is shown; a tap searches it again (ClickActionHandler kind 10).
    private fun showRecentQueries() {
        val b = binding ?: return
        val recent = recentQueries()
        // The rows are rebuilt from scratch on every call, so repeated calls do not stack
        // duplicates.
        b.recentQueries.removeAllViews()
        // 10dp converted to pixels for the current screen density.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, resources.displayMetrics).toInt()
        for (q in recent) {
            val row = TextView(this)
            row.text = q
            row.setPadding(0, padding, 0, padding)
            row.setOnClickListener(ClickActionHandler(this, 10, q))
            b.recentQueries.addView(row)
        }
        b.recentSection.visibility = if (recent.isEmpty()) View.GONE else View.VISIBLE
    }

    companion object {
        @JvmField
        val STABILITY = 0
        const val CACHE_PREFIX = "search://"
        /**
         * Sent as the size of every category request, alongside a null second argument.
         */
        private const val PAGE_SIZE = 20
        private const val MAX_RECENT = 10
        private const val PREFS = "search"
        private const val RECENT_KEY = "recent_queries"
    }
}
