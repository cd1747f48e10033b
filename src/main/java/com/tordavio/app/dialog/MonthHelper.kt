/*
 * Flattens a month list into the row sequence the month picker shows: one YearType header per
 * distinct year, each followed by that year's MonthType rows. Years keep the order in which they
 * first appear and months keep their input order, because both containers are linked.
 */
package com.tordavio.app.dialog

import com.tordavio.app.entity.monthpicker.Month
import com.tordavio.app.entity.monthpicker.MonthPickerType
import com.tordavio.app.entity.monthpicker.MonthType
import com.tordavio.app.entity.monthpicker.YearType

class MonthHelper {
    companion object {
        fun groupDataIntoHashMap(months: MutableList<Month>): MutableList<MonthPickerType> {
            val groupedHashMap: LinkedHashMap<String, LinkedHashSet<Month>> = LinkedHashMap()
            for (eachMonth in months) {
                val year = eachMonth.year
                if (groupedHashMap.containsKey("" + year)) {
                    groupedHashMap["" + year]!!.add(eachMonth)
                } else {
                    // A set, so a Month equal to one already grouped is dropped.
                    val list: LinkedHashSet<Month> = LinkedHashSet<Month>()
                    list.add(eachMonth)
                    groupedHashMap["" + year] = list
                }
            }

            val list = mutableListOf<MonthPickerType>()
            // Example: Jan 2024, Feb 2024, Jan 2025 gives header 2024, Jan, Feb, header 2025, Jan.
            for (year in groupedHashMap.keys) {
                val yearType = YearType()
                yearType.year = year.toString()
                list.add(yearType)
                groupedHashMap[year]!!.forEach { m ->
                    val monthType = MonthType()
                    monthType.month = m
                    list.add(monthType)
                }
            }

            return list
        }
    }
}
