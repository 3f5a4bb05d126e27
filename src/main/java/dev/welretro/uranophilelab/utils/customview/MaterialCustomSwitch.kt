/*
 * Wraps a MaterialSwitch in an inflated layout with a title and a description line, and the
 * description swaps between a checked and an unchecked text. Every state change, whether from a
 * click on the root, setChecked, or the styled attribute, passes through the switch's own
 * listener. That listener updates the text and forwards the new value to the registered
 * OnCheckChangeListener.
 */
package dev.welretro.uranophilelab.utils.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.material.materialswitch.MaterialSwitch

import dev.welretro.uranophilelab.R

import unnamed.OnCheckChangeListener
import unnamed.StyleableIds

class MaterialCustomSwitch(context: Context, attr: AttributeSet?) : LinearLayout(context, attr) {
    private val headTextView: TextView
    private val descTextView: TextView
    private val switchView: MaterialSwitch
    private var title: String? = ""
    private var checkChangeListener: OnCheckChangeListener? = null
    private var checkedDescription: String? = ""
    private var uncheckedDescription: String? = ""
    /**
     * Holds only the initial value read from attributes; later toggles do not update it.
     */
    private var checked = false

    fun setChecked(value: Boolean) {
        switchView.isChecked = value
    }

    fun setOnCheckChangeListener(listener: OnCheckChangeListener?) {
        checkChangeListener = listener
    }

    init {
        inflate(context, R.layout.material_custom_switch, this)
        headTextView = findViewById(R.id.text_head)
        descTextView = findViewById(R.id.text_desc)
        switchView = findViewById(R.id.materialSwitch)
        findViewById<View>(R.id.root).setOnClickListener { switchView.toggle() }
        // Registered before the attributes are applied, so an initial checked state set in init
        // passes through here. checkChangeListener is still null at that point, so nothing is
        // forwarded.
        switchView.setOnCheckedChangeListener { _, value ->
            descTextView.setText(if (value) checkedDescription else uncheckedDescription)
            if (checkChangeListener != null) checkChangeListener!!.checkChangeListener(value)
        }
        if (attr != null) {
            context.obtainStyledAttributes(attr, StyleableIds.MaterialCustomSwitch, 0, 0).apply {
                try {
                    title = getString(1)
                    checkedDescription = getString(3)
                    uncheckedDescription = getString(2)
                    checked = getBoolean(0, false)
                    headTextView.text = title
                    // Set directly because the switch's listener runs only on an actual state
                    // change, which would leave an unchecked default without its description.
                    descTextView.text = if (checked) checkedDescription else uncheckedDescription
                    switchView.isChecked = checked
                } finally {
                    recycle()
                }
            }
        }
    }
}
