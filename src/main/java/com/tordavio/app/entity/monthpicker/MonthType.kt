/*
 * A month-picker entry of type MONTH carrying an optional month.
 */
package com.tordavio.app.entity.monthpicker

class MonthType : MonthPickerType() {
    var month: Month? = null
    override val type: Int
        get() = MONTH
}
