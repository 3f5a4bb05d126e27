/*
 * One row of a bottom sheet: an icon and a title, the whole row clickable. A selected row shows
 * its title in the accent colour.
 */
package dev.welretro.uranophilelab.utils.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import dev.welretro.uranophilelab.R

class BottomSheetItemView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var titleTextView: TextView? = null
    var iconView: ImageView? = null

    init {
        inflate(context, R.layout.bottom_sheet_item_view, this)
        titleTextView = findViewById(R.id.item_title)
        iconView = findViewById(R.id.item_icon)
        isClickable = true
        isFocusable = true
    }

    fun setTitle(text: CharSequence?) {
        titleTextView?.text = text
    }

    fun setIcon(resId: Int) {
        iconView?.setImageResource(resId)
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        titleTextView?.setTextColor(
            resources.getColor(if (selected) R.color.spotify_green else R.color.text_light, context.theme)
        )
    }
}
