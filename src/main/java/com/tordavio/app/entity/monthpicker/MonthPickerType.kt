/*
 * Base for month-picker entries whose type tells years from months.
 */
package com.tordavio.app.entity.monthpicker

abstract class MonthPickerType {
    abstract val type: Int

    companion object {
        const val YEAR = 0
        const val MONTH = 1
    }
}
