/*
 * RecyclerView adapter for the flat list MonthHelper builds, which draws YearType items as header
 * rows and MonthType items as clickable month rows. A click only reports the Month to the
 * listener. The caller decides the range and writes it back through startMonth and endMonth, and
 * every assignment to either rebinds all rows so the highlight is redrawn.
 */
package com.tordavio.app.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.tordavio.app.R
import com.tordavio.app.databinding.RowMonthBinding
import com.tordavio.app.databinding.RowYearBinding
import com.tordavio.app.entity.monthpicker.Month
import com.tordavio.app.entity.monthpicker.MonthPickerType
import com.tordavio.app.entity.monthpicker.MonthType
import com.tordavio.app.entity.monthpicker.YearType
import kotlin.properties.Delegates

class MonthsPickerAdapter(
    private val listener: Listener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    private var items = ArrayList<MonthPickerType>()


    interface Listener {
        fun onMonthClicked(month: Month)
    }

    fun setItems(list: MutableList<MonthPickerType>) {
        // The cast needs an ArrayList, which mutableListOf produces on the JVM, and the list is
        // kept as given rather than copied.
        this.items = list as ArrayList<MonthPickerType>
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        // The item's own type value decides which holder onCreateViewHolder builds.
        return items[position].type
    }

    fun getItem(position: Int): MonthPickerType {
        return items[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            RecyclerView.ViewHolder {
        // view type 1 is a month row, anything else a year header
        return if (viewType == MonthPickerType.MONTH) {
            val binding = RowMonthBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            ItemViewHolder(binding)
        } else {
            val binding = RowYearBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            HeaderViewHolder(binding)
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        // The holder's view type came from getItemViewType for this position, so the item cast
        // matches the holder.
        if (holder.itemViewType == MonthPickerType.MONTH) {
            val type = item as MonthType
            (holder as ItemViewHolder).bind(type)
        } else {
            val header = item as YearType
            (holder as HeaderViewHolder).bind(header.year)
        }

    }




    class HeaderViewHolder(
        private val binding: RowYearBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(year: String) {
            binding.year.text = year
        }
    }

    /**
     * Inner so it can read listener, startMonth and endMonth from the adapter.
     */
    inner class ItemViewHolder(
        private val binding: RowMonthBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: MonthPickerType) {
            val monthType = item as MonthType

            // Set on every bind because a recycled holder shows a different month each time.
            binding.monthHolder.setOnClickListener {
                listener.onMonthClicked(monthType.month!!)
            }
            binding.month.text = monthType.month!!.name
            // A month is highlighted when its value equals startMonth, or, when endMonth is
            // nonzero, when its value is above startMonth and at most endMonth. With start 3 and
            // end 6, values 3 to 6 are highlighted, and with end 0 only 3 is.
            if (monthType.month!!.getSelectedMonth() == startMonth) {
                setMonthSelected()
            } else if (endMonth != 0 && monthType.month!!.getSelectedMonth() > startMonth
                && monthType.month!!.getSelectedMonth() <= endMonth
            ) {
                setMonthSelected()
            } else {
                // Every branch sets both the color and the background, so a recycled row never
                // keeps the previous month's style.
                setMonthNotSelected()
            }
        }

        private fun setMonthSelected() {
            binding.month.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.white
                )
            )
            binding.month.background = ContextCompat.getDrawable(
                binding.root.context,
                R.drawable.shape_month_on
            )
        }

        private fun setMonthNotSelected() {
            binding.month.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.dark_text_color
                )
            )
            binding.month.background = ContextCompat.getDrawable(
                binding.root.context,
                R.drawable.shape_month_off
            )
        }

    }

    /**
     * Each assignment rebinds the whole list, even when the value does not change.
     */
    var startMonth: Int by Delegates.observable(0) { _, _, _ ->
        notifyDataSetChanged()
    }

    var endMonth: Int by Delegates.observable(0) { _, _, _ ->
        notifyDataSetChanged()
    }
}
