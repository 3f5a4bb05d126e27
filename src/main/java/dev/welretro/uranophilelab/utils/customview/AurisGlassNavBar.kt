/*
 * The bottom navigation bar: its child views with ids are the tabs (keyed by id, e.g. nav_home),
 * and one of them is selected. A tap selects the tab and tells the listener its id; selectTab and
 * applySelection select without telling it unless fromUser is true.
 */
package dev.welretro.uranophilelab.utils.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

class AurisGlassNavBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** The tabs in layout order, keyed by view id. */
    val tabViews = LinkedHashMap<Int, View>()

    var selectedTabId: Int = View.NO_ID

    private var onTabSelected: ((Int) -> Unit)? = null

    /** Position of the selected tab among the tabs (0 when none is selected). */
    @JvmField
    var selectedIndex = 0

    fun setOnTabSelectedListener(listener: ((Int) -> Unit)?) {
        onTabSelected = listener
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        if (child.id != View.NO_ID) {
            tabViews[child.id] = child
            child.setOnClickListener { selectTab(child.id, true) }
            if (selectedTabId == View.NO_ID) selectedTabId = child.id
            updateTabs()
        }
    }

    override fun onViewRemoved(child: View) {
        super.onViewRemoved(child)
        tabViews.remove(child.id)
    }

    /** Marks the tab with selectedTabId as selected and every other tab as not. */
    fun updateTabs() {
        var index = 0
        for ((id, view) in tabViews) {
            val selected = id == selectedTabId
            view.isSelected = selected
            if (selected) selectedIndex = index
            index++
        }
    }

    /** Selects the tab with this id; fromUser also tells the listener. Unknown ids are ignored. */
    fun selectTab(id: Int, fromUser: Boolean) {
        if (!tabViews.containsKey(id)) return
        selectedTabId = id
        updateTabs()
        if (fromUser) onTabSelected?.invoke(id)
    }

    /** selectTab by position among the tabs. */
    fun applySelection(index: Int, fromUser: Boolean) {
        val id = tabViews.keys.elementAtOrNull(index) ?: return
        selectTab(id, fromUser)
    }
}
