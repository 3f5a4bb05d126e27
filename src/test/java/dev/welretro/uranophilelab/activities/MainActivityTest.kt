/*
 * The home screen (MainActivity) against the songs API stub: binding, greeting and placeholder rows,
 * the sections and recommendations, new-release chips, carousel taps, the saved-libraries row,
 * pull to refresh, network monitoring, the toolbar and bottom bar, the notification permission, the
 * cache used when the server fails, and the error for a missing required view.
 */
package dev.welretro.uranophilelab.activities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import dev.welretro.uranophilelab.R
import dev.welretro.uranophilelab.TestStub
import dev.welretro.uranophilelab.model.AlbumItem
import dev.welretro.uranophilelab.model.history.SongHistoryItem
import dev.welretro.uranophilelab.records.sharedpref.SavedLibraries
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowToast
import stubserver.SongsApiStub
import unnamed.AlbumCardAdapter
import unnamed.AppInitializer
import unnamed.ArtistAdapter
import unnamed.MultiCallback
import unnamed.NetworkStateCallback
import unnamed.PlayerHolder
import unnamed.TrackListAdapter
import java.time.Duration
import java.util.Calendar
import java.util.TimeZone

/**
 * Each test starts MainActivity under Robolectric against a songs API stub that is started before
 * the test and stopped after it. The helpers below share one pattern: let the main looper run,
 * then read views, adapters or started intents.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Set by startStub and handed back to TestStub.stop, so every test gets a stub of its own.
     */
    private var stub: SongsApiStub? = null
    /**
     * These are getters, so each use reads the application of the test that is running rather than
     * a value captured once.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val store get() = AppInitializer.getInstance(app)
    /**
     * Read once when the test instance is built; the new-release subtitles and the "all" chip
     * entries are checked to end with this year.
     */
    private val year = Calendar.getInstance().get(Calendar.YEAR)

    @Before
    fun startStub() {
        stub = TestStub.start()
    }

    @After
    fun stopStub() = TestStub.stop(stub)

    /** Starts the screen; the permission request it starts with is not one of its screens. */
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().also { shadowOf(it.get()).clearNextStartedActivities() }

    /** Starts the screen and waits for every section's answer and the recommendations. */
    private fun loaded(): MainActivity = start().get().also { a ->
        TestStub.waitUntil("the home content") { a.pendingRequests == 0 && a.reservedList.isNotEmpty() }
    }

    /** The item view of a carousel row, once the carousel is laid out. */
    private fun row(list: RecyclerView, position: Int): View {
        // Running 100 ms of main-looper time lets layout and posted work finish so the view holder
        // exists; without it the lookup can return null and the !! throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Maps the carousel's items to their ids, which are checked in order. Placeholder rows also
     * come back here, with the id "<shimmer>".
     */
    private fun items(list: RecyclerView) = (list.adapter as TrackListAdapter).items.map { (it as AlbumItem).id }

    /** The list of the popup menu on screen (a PopupMenu shows it in a window of its own). */
    private fun popupList(): ListView {
        // Idling first lets the popup's window attach before the window list is read.
        shadowOf(Looper.getMainLooper()).idle()
        val global = Class.forName("android.view.WindowManagerGlobal")
        // WindowManagerGlobal keeps every attached root view in its private mViews list, so the
        // list is read by reflection.
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<*>
        // Depth-first search that returns the first ListView found under v, or null.
        fun find(v: View): ListView? = v as? ListView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // The list is reversed so the most recently added window, the popup, is searched first;
        // firstNotNullOf throws if no window holds a ListView.
        return views.reversed().firstNotNullOf { find(it as View) }
    }

    /**
     * Each call takes one intent off the shadow's queue, so two calls in a row see two different
     * starts; it returns null when nothing is left.
     */
    private fun next(a: MainActivity): Intent? = shadowOf(a).nextStartedActivity

    @Test
    fun sectionsFillFromTheStubAndAreCached() {
        val a = loaded()
        val b = a.binding!!
        // The spinner must already be off once pendingRequests has reached 0 in loaded().
        assertFalse("spinner stops after the last answer", b.refreshLayout.isRefreshing)
        // No history and no favourite: the default recommendations
        assertEquals("Recommended For You", b.recommendationsTitle.text.toString())
        assertEquals("Tailored track recommendations", b.recommendationsSubtitle.text.toString())
        // The recommendations carousel shows reservedList in the same order.
        assertEquals(a.reservedList.map { (it as AlbumItem).id }, items(b.recommendationsRecyclerView))
        assertTrue(a.recommendedSongs.isNotEmpty() && a.recommendedAlbums.isNotEmpty() && a.recommendedPlaylists.isNotEmpty())
        assertEquals(a.recommendedSongs.map { it.id }, items(b.popularSongsRecyclerView))
        assertEquals(a.recommendedAlbums.map { it.id }, items(b.popularAlbumsRecyclerView))
        assertEquals(a.recommendedPlaylists.map { it.id }, items(b.playlistRecyclerView))
        assertTrue(a.yearReleases.isNotEmpty())
        // The subtitle itself is the failure message, so a mismatch shows the text that was bound.
        a.yearReleases.forEach { assertTrue(it.albumSubTitle, it.albumSubTitle.endsWith("$year")) }
        // Each section answer is cached under "home_<key>_recommended", for example "songs"
        // becomes "home_songs_recommended", and must hold the server's success flag.
        for (key in listOf("songs", "artists", "albums", "playlists", "new_releases")) {
            assertTrue(key, store.getString("home_${key}_recommended")!!.contains("\"success\":true"))
        }
        // With no saved library the whole section stays hidden.
        assertEquals(View.GONE, b.savedLibrariesSection.visibility)
    }

    @Test
    fun greetingByHourAndPlaceholderRowsUntilAnswers() {
        // Every request fails, so the greeting is checked with nothing else arriving.
        TestStub.unreachable()
        val zone = TimeZone.getDefault()
        try {
            // The test cannot set the clock, so for each wanted hour it picks the time zone whose
            // offset from UTC yields that hour.
            val utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)
            for ((hour, greeting) in listOf(3 to "Good Night", 4 to "Good Morning", 12 to "Good Afternoon", 17 to "Good Evening", 23 to "Good Night")) {
                // Kotlin's % keeps the sign, so 24 is added and % applied again. For example, with
                // utcHour 10 and hour 3: (3 - 10) % 24 = -7, then (-7 + 24) % 24 = 17.
                val offset = ((hour - utcHour) % 24 + 24) % 24
                // Offsets above 12 are moved down by 24 so the zone stays between -11 and +12. In
                // the example, 17 becomes -7, the zone is "GMT-7" and the local hour is 10 - 7 =
                // 3.
                TimeZone.setDefault(TimeZone.getTimeZone("GMT%+d".format(if (offset > 12) offset - 24 else offset)))
                val b = start().get().binding!!
                assertEquals("hour $hour", greeting, b.greetingText!!.text.toString())
            }
        } finally {
            // The default zone is process-wide, so it is put back even when an assertion fails.
            TimeZone.setDefault(zone)
        }
        // Every request failed and nothing is cached: the placeholder rows stay, and don't react
        val a = start().get()
        // pendingRequests also falls to 0 when requests fail, so this waits for the failures.
        TestStub.waitUntil("the failures") { a.pendingRequests == 0 }
        val b = a.binding!!
        for (list in listOf(b.recommendationsRecyclerView, b.newReleasesRecyclerView!!, b.popularSongsRecyclerView, b.popularAlbumsRecyclerView)) {
            // Each of these carousels keeps 11 placeholder rows.
            assertEquals(List(11) { "<shimmer>" }, items(list))
        }
        // The playlist carousel has no placeholder items to compare, so only its adapter mode is
        // checked.
        assertEquals(1, (b.playlistRecyclerView.adapter as TrackListAdapter).mode)
        assertEquals(11, (b.popularArtistsRecyclerView!!.adapter as ArtistAdapter).itemCount)
        // A placeholder row takes no taps.
        assertFalse(row(b.popularSongsRecyclerView, 0).isClickable)
    }

    @Test
    fun recommendationsFollowTheLatestHistoryOrFavourite() {
        // A history entry makes the recommendations follow its artist, and the song itself is kept
        // out of them.
        store.addHistory(SongHistoryItem("s-lanterns", "Paper Lanterns", "Mira Vale", null))
        var a = loaded()
        assertEquals("Because you listened to Mira Vale", a.binding!!.recommendationsSubtitle.text.toString())
        val suggested = a.reservedList.map { (it as AlbumItem).id }
        assertTrue(suggested.isNotEmpty() && "s-lanterns" !in suggested)

        // The history is emptied and the same kind of item is added as a favourite instead; the
        // subtitle then names the favourite's artist.
        store.removeHistory("s-lanterns")
        store.toggleItem(SongHistoryItem("s-rain-tape", "Rain On Tape", "Juniper Row", null))
        a = loaded()
        assertEquals("Based on your favorite Juniper Row", a.binding!!.recommendationsSubtitle.text.toString())
        assertFalse(a.reservedList.map { (it as AlbumItem).id }.contains("s-rain-tape"))

        // A song the server doesn't know: the default recommendations instead
        store.addHistory(SongHistoryItem("no-such-song", "Gone", "Nobody", null))
        a = loaded()
        assertEquals("Tailored track recommendations", a.binding!!.recommendationsSubtitle.text.toString())
    }

    @Test
    fun chipsShowTheirSliceOfTheMergedNewReleases() {
        val a = loaded()
        val b = a.binding!!
        val trending = b.trendingRecyclerView!!.adapter as AlbumCardAdapter
        // The trending row shows 1 to 6 real cards and none of the placeholders.
        assertTrue(trending.items.size in 1..6 && trending.items.none { it.id == "<shimmer>" })

        // The local chip swaps the carousel to localReleases and names the year in the subtitle.
        a.findViewById<View>(R.id.new_releases_chip_local).performClick()
        assertEquals(a.localReleases.map { it.id }, items(b.newReleasesRecyclerView!!))
        assertEquals("Local & regional fresh releases ($year)", b.newReleasesSubtitle!!.text.toString())
        a.findViewById<View>(R.id.new_releases_chip_all).performClick()
        assertEquals(a.yearReleases.map { it.id }, items(b.newReleasesRecyclerView!!))

        // Local, country and global interleave by position; a repeated id shows once
        fun releases(vararg ids: String) = ids.map { AlbumItem(it, "", "", it, "song") }
        // The three source lists are replaced by hand so the merge can be traced. Position 0 gives
        // a, c and a again, which is dropped; position 1 gives b and d; position 2 gives e.
        a.localReleases.apply { clear(); addAll(releases("a", "b")) }
        a.countryReleases.apply { clear(); addAll(releases("c")) }
        a.globalReleases.apply { clear(); addAll(releases("a", "d", "e")) }
        // Runs the merge directly; its result reaches the carousel, which the next line reads.
        MainActivity.mergeNewReleases(a)
        assertEquals(listOf("a", "c", "b", "d", "e"), items(b.newReleasesRecyclerView!!))
    }

    @Test
    fun carouselTapsOpenTheAlbumOrPlayTheSong() {
        val a = loaded()
        val b = a.binding!!
        // An album card opens ListActivity with type "album", the album id and its data as a
        // string that contains the title.
        row(b.popularAlbumsRecyclerView, 0).performClick()
        val album = next(a)!!
        assertEquals(ListActivity::class.java.name, album.component!!.className)
        assertEquals("album", album.getStringExtra("type"))
        assertEquals(a.recommendedAlbums[0].id, album.getStringExtra("id"))
        assertTrue(album.getStringExtra("data")!!.contains(a.recommendedAlbums[0].albumTitle))

        // A song tap queues the whole popular-songs row and sets the queue index to the tapped
        // position, which is 1 here, before opening the player screen.
        row(b.popularSongsRecyclerView, 1).performClick()
        assertEquals(a.recommendedSongs.map { it.id }, PlayerHolder.queue)
        assertEquals(1, PlayerHolder.queueIndex)
        val song = next(a)!!
        assertEquals(MusicOverviewActivity::class.java.name, song.component!!.className)
        assertEquals(a.recommendedSongs[1].id, song.getStringExtra("id"))
    }

    @Test
    fun savedLibraryRowOpensAndItsMenuPlaysOrDeletes() {
        // One saved library with two songs. It is read from the store at start, so no server
        // answer is needed.
        store.saveLibrary(SavedLibraries.Library("p1", true, false, "2 songs", null, "Road Trip", listOf(
            SavedLibraries.Library.Songs("s-lanterns", "Paper Lanterns", "Mira Vale", null),
            SavedLibraries.Library.Songs("s-tidewalk", "Tidewalk", "Mira Vale", null))))
        // With the server unreachable, the section still shows from the stored library alone.
        TestStub.unreachable()
        val a = start().get()
        val b = a.binding!!
        assertEquals(View.VISIBLE, b.savedLibrariesSection.visibility)
        val row = row(b.savedRecyclerView, 0)
        row.performClick()
        val open = next(a)!!
        assertEquals(ListActivity::class.java.name, open.component!!.className)
        assertEquals("p1", open.getStringExtra("id"))
        assertEquals("playlist", open.getStringExtra("type"))
        // The row passes the library's flag through as the createdByUser extra.
        assertTrue(open.getBooleanExtra("createdByUser", false))

        // The row's "more" button opens a popup menu. Its items are read from the popup window's
        // ListView.
        row.findViewById<View>(R.id.more).performClick()
        var menu = popupList()
        assertEquals(listOf("Play All", "Delete Playlist"), (0 until menu.count).map { (menu.getItemAtPosition(it) as MenuItem).title.toString() })
        // "Play All" queues the library's songs in order and opens the first one.
        menu.performItemClick(null, 0, 0)
        assertEquals(listOf("s-lanterns", "s-tidewalk"), PlayerHolder.queue)
        assertEquals("s-lanterns", next(a)!!.getStringExtra("id"))

        row.findViewById<View>(R.id.more).performClick()
        menu = popupList()
        // "Delete Playlist" does not delete at once. It opens a bottom-sheet confirmation, and
        // only its OK button empties the store and the row's adapter.
        menu.performItemClick(null, 1, 0)
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        sheet.findViewById<View>(R.id.confirm_ok)!!.performClick()
        assertTrue(store.savedLibraries.lists.isEmpty())
        assertEquals(0, b.savedRecyclerView.adapter!!.itemCount)
    }

    @Test
    fun pullToRefreshReloadsAndStopsTheSpinner() {
        val a = loaded()
        val layout = a.binding!!.refreshLayout
        // SwipeRefreshLayout keeps its listener in the private mListener field. Reading it shows
        // that the screen installs a MultiCallback and lets the test call onRefresh the way a pull
        // does.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(layout)
        assertTrue(listener is MultiCallback)
        layout.isRefreshing = true
        (listener as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Right after onRefresh, seven requests are counted and the loaded songs are already
        // cleared, before any answer arrives.
        assertEquals(7, a.pendingRequests)
        assertTrue(a.recommendedSongs.isEmpty())
        // The spinner stops only when the last of those answers has come back.
        TestStub.waitUntil("the spinner to stop") { !layout.isRefreshing }
        assertEquals(0, a.pendingRequests)
        assertTrue(a.recommendedSongs.isNotEmpty())
    }

    @Test
    fun networkLossShowsCachedContentAndItsReturnReloads() {
        // Robolectric's network has no internet capability: the screen starts offline
        val controller = start()
        val a = controller.get()
        TestStub.waitUntil("the home content") { a.pendingRequests == 0 }
        assertEquals("You're offline: showing saved content", ShadowToast.getTextOfLatestToast())
        val cm = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // Exactly one callback is registered, and it is the monitor's own.
        val callback = cm.networkCallbacks.single() as NetworkStateCallback
        assertSame(callback, a.networkMonitor.networkCallback)
        // A loss while already offline adds no second toast; the count stays at 1.
        callback.onLost(ShadowNetwork.newInstance(1))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("said once", 1, ShadowToast.shownToastCount())

        // The songs are cleared so that the reload after onAvailable can be seen refilling them.
        a.recommendedSongs.clear()
        callback.onAvailable(ShadowNetwork.newInstance(1))
        TestStub.waitUntil("the reload after the loss") { a.pendingRequests == 0 && a.recommendedSongs.isNotEmpty() }
        assertFalse(a.networkMonitor.offline)

        // The callback is unregistered on pause and registered again on resume.
        controller.pause()
        assertTrue(cm.networkCallbacks.isEmpty())
        controller.resume()
        assertTrue(cm.networkCallbacks.single() is NetworkStateCallback)
    }

    @Test
    fun toolbarBottomBarAndSeeAllOpenTheirScreens() {
        val controller = start()
        val a = controller.get()
        val clicks = listOf(
            R.id.nav_search to SearchActivity::class.java, R.id.nav_library to SavedLibrariesActivity::class.java,
            R.id.history_button to HistoryActivity::class.java, R.id.settings_button to SettingsActivity::class.java,
            R.id.profile_button to SavedLibrariesActivity::class.java, R.id.search_bar to SearchActivity::class.java)
        // next(a) consumes each started intent, so every click is checked against its own screen;
        // the view's resource name is the failure message.
        for ((id, screen) in clicks) {
            a.findViewById<View>(id).performClick()
            assertEquals(a.resources.getResourceEntryName(id), screen.name, next(a)?.component?.className)
        }
        // The home tab is the current screen, so it starts nothing.
        a.findViewById<View>(R.id.nav_home).performClick()
        assertNull(next(a))
        // After the library tab is tapped, a pause and resume set the bottom bar back to the home
        // tab.
        a.findViewById<View>(R.id.nav_library).performClick()
        controller.pause().resume()
        assertEquals(R.id.nav_home, a.binding!!.bottomNavBar.selectedTabId)

        TestStub.waitUntil("the recommendations") { a.reservedList.isNotEmpty() }
        // Both the "see all" link and the title open the same sheet, which shows recommendedTitle
        // and one row per reservedList entry.
        for (id in listOf(R.id.recommendations_see_all, R.id.recommendations_title)) {
            a.findViewById<View>(id).performClick()
            val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
            assertTrue(sheet.isShowing)
            assertEquals(a.recommendedTitle, sheet.findViewById<TextView>(R.id.recommended_list_title)!!.text.toString())
            assertEquals(a.reservedList.size, sheet.findViewById<RecyclerView>(R.id.recommended_list_recycler)!!.adapter!!.itemCount)
            sheet.dismiss()
        }
    }

    @Test
    fun asksForTheNotificationPermissionUntilGranted() {
        val first = start().get()
        // The first start asks for POST_NOTIFICATIONS. Once the permission is granted, a new start
        // asks for nothing.
        assertTrue(shadowOf(first).lastRequestedPermission!!.requestedPermissions.contains(Manifest.permission.POST_NOTIFICATIONS))
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        assertNull(shadowOf(start().get()).lastRequestedPermission)
    }

    @Test
    fun failingServerFillsTheSectionsFromTheCache() {
        // A live load fills the cache first; the second screen then meets only failures and must
        // show the same sections from that cache.
        val live = loaded()
        TestStub.unreachable()
        val a = start().get()
        TestStub.waitUntil("the failures") { a.pendingRequests == 0 }
        assertEquals(live.recommendedSongs.map { it.id }, a.recommendedSongs.map { it.id })
        assertEquals(live.recommendedAlbums.map { it.id }, a.recommendedAlbums.map { it.id })
        assertEquals(live.recommendedPlaylists.map { it.id }, a.recommendedPlaylists.map { it.id })
        assertEquals(a.recommendedSongs.map { it.id }, items(a.binding!!.popularSongsRecyclerView))
        assertTrue(a.yearReleases.isNotEmpty())
    }

    @Test
    fun missingRequiredViewIsNamed() {
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        val a = controller.get()
        // Inflates the layout without an id on the "see all" link
        a.layoutInflater.factory2 = object : LayoutInflater.Factory2 {
            override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? =
                if (attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "id", 0) == R.id.recommendations_see_all) {
                    TextView(context)
                } else {
                    a.delegate.createView(parent, name, context, attrs)
                }

            // Returning null from the older overload lets the inflater create those views its own
            // way.
            override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? = null
        }
        // create() runs onCreate, whose binding lookup fails with the full resource name of the
        // missing id.
        val error = assertThrows(IllegalArgumentException::class.java) { controller.create() }
        assertEquals("Missing required view with ID: dev.welretro.uranophilelab:id/recommendations_see_all", error.message)
    }
}
