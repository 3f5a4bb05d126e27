/*
 * The history screen against the app-wide store: the three lists, the chip filter, playing a row
 * and removing a history entry through the row's popup.
 */
package dev.welretro.uranophilelab.activities

import android.view.MenuItem
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dev.welretro.uranophilelab.R
import dev.welretro.uranophilelab.TestStub
import dev.welretro.uranophilelab.model.history.SongHistoryItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.AppInitializer
import unnamed.SongListAdapter

/**
 * Every test adds plays to the app-wide store and then opens the screen; rows are only read after
 * the screen's adapters exist and its RecyclerViews have laid them out.
 */
@RunWith(RobolectricTestRunner::class)
class HistoryActivityTest {
    /**
     * Taken once per test instance; the helpers below add to it before the screen reads it.
     */
    private val store = AppInitializer.getInstance(RuntimeEnvironment.getApplication())

    // Plays songs s1..sN (sN last, so newest first) and opens the screen once its lists are read.
    private fun open(played: Int = 3): HistoryActivity {
        for (i in 1..played) store.addHistory(SongHistoryItem("s$i", "Song $i", "Artist $i", null))
        val activity = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        // historyAdapter is still null until the screen has read its lists, so the wait ends only
        // when the rows can be looked up.
        TestStub.waitUntil("lists read") { activity.historyAdapter != null }
        return activity
    }

    /**
     * Reads ids from the adapter's items, not from views, so rows off screen are counted too.
     */
    private fun ids(list: RecyclerView) = (list.adapter as SongListAdapter).items.map { it.id }

    private fun row(list: RecyclerView, position: Int): View {
        // A view holder exists only after layout, which may come a looper turn after the data.
        TestStub.waitUntil("row $position laid out") { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun theThreeListsAreFilledFromTheStore() {
        store.toggleFavorite("s2")
        val b = open(played = 11).binding!!
        // With 11 plays, history holds all 11 newest first, recent stops at ten and drops s1, and
        // favourites hold only the toggled s2.
        assertEquals((11 downTo 1).map { "s$it" }, ids(b.historyRecycler))
        assertEquals((11 downTo 2).map { "s$it" }, ids(b.recentRecycler))
        assertEquals(listOf("s2"), ids(b.favoriteRecycler))
        val first = row(b.historyRecycler, 0)
        assertEquals("Song 11", first.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Artist 11", first.findViewById<TextView>(R.id.artist).text.toString())
        // Only history rows can be removed.
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.more).visibility)
        assertEquals(View.GONE, row(b.favoriteRecycler, 0).findViewById<View>(R.id.more).visibility)
        assertEquals(View.GONE, b.emptyText.visibility)
    }

    @Test
    fun chipsPickTheListsAndAnEmptySelectionRechecksAll() {
        val b = open().binding!!
        val recent = b.root.findViewById<View>(R.id.chip_recent)
        recent.performClick()
        // Tapping Recent alone hides the history list and keeps recent showing.
        TestStub.waitUntil("only recent shows") { b.historyRecycler.visibility == View.GONE }
        assertEquals(View.VISIBLE, b.recentRecycler.visibility)
        // No favourites: that chip alone shows the empty note.
        b.root.findViewById<View>(R.id.chip_favorites).performClick()
        TestStub.waitUntil("empty note") { b.emptyText.visibility == View.VISIBLE }
        assertEquals(View.GONE, b.recentRecycler.visibility)
        // Unchecking the only checked chip checks "All" again.
        b.root.findViewById<View>(R.id.chip_favorites).performClick()
        TestStub.waitUntil("all lists again") { b.historyRecycler.visibility == View.VISIBLE }
        assertTrue(b.defaultChip.isChecked)
        assertEquals(View.VISIBLE, b.recentRecycler.visibility)
        assertEquals(View.GONE, b.emptyText.visibility)
    }

    @Test
    fun tappingARowPlaysItsSong() {
        val activity = open()
        // Position 1 of s3, s2, s1 is s2, which the started player must get as its id.
        row(activity.binding!!.historyRecycler, 1).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MusicOverviewActivity::class.java.name, started.component!!.className)
        assertEquals("s2", started.getStringExtra("id"))
    }

    @Test
    fun removeFromHistoryThroughThePopupLastsAfterReopening() {
        val activity = open()
        row(activity.binding!!.historyRecycler, 1).findViewById<View>(R.id.more).performClick()
        // appcompat's PopupMenu shows its items in a list popup window.
        val items = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!.contentView as ListView
        // The popup fills its list later, so the wait is for its one item to be bound.
        TestStub.waitUntil("popup item") { items.childCount == 1 }
        assertEquals("Remove from history", (items.adapter.getItem(0) as MenuItem).title)
        items.performItemClick(items.getChildAt(0), 0, 0)
        // The history adapter drops s2 at once, while the recent list changes only after the store
        // is read again.
        assertEquals(listOf("s3", "s1"), ids(activity.binding!!.historyRecycler))
        assertEquals("Removed from history", ShadowToast.getTextOfLatestToast())
        // The store is read again: the recent list loses the song too.
        TestStub.waitUntil("gone from recent") { ids(activity.binding!!.recentRecycler) == listOf("s3", "s1") }
        activity.finish()
        // A new screen with no new plays reads the store, so the removal was written and not kept
        // only in the old screen.
        assertEquals(listOf("s3", "s1"), ids(open(played = 0).binding!!.historyRecycler))
    }
}
