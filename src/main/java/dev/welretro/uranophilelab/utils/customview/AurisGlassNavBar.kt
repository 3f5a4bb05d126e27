/*
 * The bottom navigation bar: its child views are the tabs, and one of them is selected.
 */
package dev.welretro.uranophilelab.utils.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class AurisGlassNavBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    @JvmField
    var selectedIndex = 0

    fun applySelection(index: Int, animate: Boolean) {
        selectedIndex = index
        for (i in 0 until childCount) {
            getChildAt(i).isSelected = i == index
        }
    }
}
