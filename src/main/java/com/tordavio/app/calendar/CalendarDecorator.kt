/*
 * Styles each day cell of a time-squares calendar picker by its state: font, visibility outside
 * the current month, text colour and background. Selected dates form a range, and each date gets a
 * left, middle, right or single background according to where it falls in the picker's selected
 * list.
 */
package com.tordavio.app.calendar

import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import com.tordavio.app.R
import com.squareup.timessquare.CalendarCellDecorator
import com.squareup.timessquare.CalendarCellView
import com.squareup.timessquare.CalendarPickerView
import java.util.Date

class CalendarDecorator(val calendar: CalendarPickerView) : CalendarCellDecorator {
    override fun decorate(cellView: CalendarCellView?, date: Date?) {
        if (cellView == null) return

        val selectedDates  = calendar.selectedDates

        // The cell's first child is the DayViewTextView that CalendarViewAdapter adds; when the
        // cell has no child, nothing is styled.
        val dayView = cellView.getChildAt(0) as DayViewTextView? ?: return

        // The single-argument setTextAppearance exists only from API 23 (M), so older devices use
        // the overload that takes a context.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) dayView.setTextAppearance(cellView.context, R.style.fontForCalendar) else dayView.setTextAppearance(R.style.fontForCalendar)

        if (cellView.isCurrentMonth)
            dayView.visibility = View.VISIBLE
        else
            dayView.visibility = View.INVISIBLE

        // Selected dates get white text over the range drawable; other dates are coloured by
        // whether the picker allows selecting them.
        if (selectedDates.contains(date)) {
            //white text color first
            dayView.setTextColor(ContextCompat.getColor(cellView.context, R.color.white))
        } else if (cellView.isSelectable)
            dayView.setTextColor(ContextCompat.getColor(cellView.context, R.color.calendar_enabled_date))
        else
            dayView.setTextColor(ContextCompat.getColor(cellView.context, R.color.calendar_disabled_date))


        // When a date is both today and selected, the selection drawable set below replaces the
        // today background.
        if (cellView.isToday || date in selectedDates)
        {
            if (cellView.isToday)
                dayView.setBackgroundResource(R.drawable.calendar_cell_today)

            if (date in selectedDates) {
                // For the selection Mar 3, Mar 4, Mar 5, Mar 3 gets the left cap, Mar 5 the right
                // cap and Mar 4 the middle. A lone selected date gets the single drawable.
                if (date == selectedDates[0])
                {
                    if (selectedDates.size == 1)
                        dayView.setBackgroundResource(R.drawable.calendar_cell_single)
                    else
                        dayView.setBackgroundResource(R.drawable.calendar_cell_left)
                }
                else if (date == selectedDates[selectedDates.size - 1])
                    dayView.setBackgroundResource(R.drawable.calendar_cell_right)
                else
                    dayView.setBackgroundResource(R.drawable.calendar_cell_middle)
            }
        }
        else
        {
            // Resource id 0 removes the background, so a cell styled as today or selected earlier
            // does not keep that drawable.
            dayView.setBackgroundResource(0)
        }
    }
}
