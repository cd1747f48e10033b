/*
 * Shows a list of Room entries as cards in a RecyclerView. Each card has a title, a price label,
 * condition lines, a flowing set of facility chips and an inquire button. Each ViewHolder sets up
 * its inflater and typeface once. bind() then fills or rebuilds every view for the room it is
 * given, so recycled holders keep nothing from their previous item.
 */
package com.tordavio.app.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.tordavio.app.R
import com.tordavio.app.customviews.FlowLayout
import com.tordavio.app.databinding.ItemPropertyLongstayBinding
import com.tordavio.app.model.longstay.Facility
import com.tordavio.app.model.longstay.LongStay
import com.tordavio.app.model.longstay.Room

class LongStayAdapter(private val items: List<Room>, val listener:Listener) : RecyclerView.Adapter<LongStayAdapter.ViewHolder>() {

    var longStay: LongStay? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemPropertyLongstayBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }



    override fun getItemCount(): Int = items.size

    inner class ViewHolder(private val binding: ItemPropertyLongstayBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Taken from the item view's context and reused for every facility chip this holder
         * inflates.
         */
        val inflater:LayoutInflater = binding.root.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // FontAwesome glyph used for the check mark
        val typeFaceAwesome: Typeface = Typeface.createFromAsset(binding.root.context.assets, "fonts2/fontawesome-webfont.ttf")
        val check = "\uf00c"

        fun bind(room: Room) {

            binding.title.text = room.name
            binding.price.text = room.listing.price_label
            // Cleared first because holders are recycled and the loop appends. Without this,
            // earlier rooms' conditions would pile up. Each line ends with a newline, including
            // the last.
            binding.conditions.text = ""

            for (condition in room.listing.condition_lines) {
                binding.conditions.append("$condition\n")
            }

            drawFacilities(binding.facilities, room.facilities)

            binding.facilities.visibility = if (room.facilities.isEmpty()) View.GONE else View.VISIBLE

            binding.inquireBtn.setOnClickListener {
                // The position is read when the click happens, not at bind time, so it follows
                // later moves. It can be RecyclerView.NO_POSITION if the item was removed.
                listener.onInquireBtnClicked(bindingAdapterPosition)
            }
        }

        /**
         * Removes old children before adding new ones, then adds one chip per facility in list
         * order.
         */
        private fun drawFacilities(layout:FlowLayout, list:List<Facility>) {
            // draw flow layout
            layout.removeAllViews()
            layout.setMarginVertical(0)

            for (facility in list){
                val view = inflater.inflate(R.layout.room_free_amenity, null)
                // Assumes the root of room_free_amenity is a LinearLayout. The cast throws
                // otherwise.
                val linearLayout = view as LinearLayout
                linearLayout.findViewById<AppCompatTextView>(R.id.freeIcon).typeface = typeFaceAwesome
                linearLayout.findViewById<AppCompatTextView>(R.id.freeIcon).text = check
                linearLayout.findViewById<AppCompatTextView>(R.id.freeTitle).text = facility.name
                layout.addView(linearLayout)
            }
        }
    }

    /**
     * Implemented by the owner of the adapter to react to a card's inquire button.
     */
    interface Listener{
        fun onInquireBtnClicked(position:Int)
    }
}
