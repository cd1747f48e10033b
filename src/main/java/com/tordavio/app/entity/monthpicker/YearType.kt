/*
 * A month-picker entry of type YEAR whose year starts empty.
 */
package com.tordavio.app.entity.monthpicker

class YearType : MonthPickerType() {
    var year: String
    override val type: Int
        get() = YEAR

    init {
        year = ""
    }
}
