/*
 * A text view that always lays itself out across the full width of its parent, whatever right edge
 * it is given.
 */
package com.tordavio.app.calendar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView

class DayViewTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun layout(l: Int, t: Int, r: Int, b: Int) {
        // The parent must be a FrameLayout; left, top and bottom pass through unchanged, and only
        // the right edge is widened.
        val parent = getParent() as FrameLayout
        val newRight = parent.width // the width of the FrameLayout
        super.layout(l, t, newRight, b)
    }
}
