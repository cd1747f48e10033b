/*
 * Fills each calendar cell with one DayViewTextView themed with the calendar date style and
 * registers it as the cell's day-of-month text view, which CalendarDecorator later reads back as
 * the cell's first child.
 */
package com.tordavio.app.calendar

import android.view.ContextThemeWrapper
import android.widget.TextView
import com.tordavio.app.R
import com.squareup.timessquare.CalendarCellView
import com.squareup.timessquare.DayViewAdapter

class CalendarViewAdapter : DayViewAdapter {
    override fun makeCellView(parent: CalendarCellView) {
        val dayTextview: TextView = DayViewTextView(
                ContextThemeWrapper(parent.context, R.style.CalendarCell_CalendarDate)
        )
        // The text view takes its drawable state from the cell, so state-based colours and
        // backgrounds follow the cell's selected or enabled state.
        dayTextview.isDuplicateParentStateEnabled = true
        parent.addView(dayTextview)
        parent.setDayOfMonthTextView(dayTextview)
    }
}
