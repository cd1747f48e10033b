package com.tordavio.app.entity.monthpicker

/**
 * number is the month, expected in 1..12 to fit the two-digit slot.
 */
data class Month(val number: Int, val name: String, val year: Int) {
    // Year and zero-padded month joined as yyyyMM
    fun getSelectedMonth(): Int {
        // Zero-padding keeps the digit count fixed: 2024 and 3 give 202403.
        val monthNumberString = String.format("%02d", number)
        val yearString = year.toString()
        return (yearString + monthNumberString).toInt()
    }
}
