/*
 * Fills a RecyclerView with one row per Room, and inside each row stacks one inflated sub-view per
 * PaymentType of that room. setRooms supplies the list that getItemCount and onBindViewHolder
 * read. Each bind empties the row and rebuilds every payment sub-view through initRoomWithPayment,
 * which fills beds and room amenities and then calls initPayment for descriptions, charges, free
 * amenities, price and deal tag. initPayment ends by choosing makeActive or disableActive from the
 * room's selection, and wires the order control to post an OrderPlusClickedEvent on the default
 * EventBus. The icon typeface and the titlePrice field are shared by all binds.
 */
package com.tordavio.app.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.tordavio.app.R
import com.tordavio.app.customviews.FlowLayout
import com.tordavio.app.entity.AmenityWithIcon
import com.tordavio.app.entity.BedType
import com.tordavio.app.entity.PaymentType
import com.tordavio.app.entity.Room
import com.tordavio.app.events.order.OrderPlusClickedEvent
import com.tordavio.app.util.convertFromUnicodePointValue
import com.joanzapata.iconify.widget.IconTextView
import com.lb.auto_fit_textview.AutoResizeTextView
import de.greenrobot.event.EventBus
import entity.Generic.Currency
import helper.H
import java.math.BigDecimal
import service.Localization

/**
 * The activity supplies the layout inflater, the icon font asset and the price-type strings used
 * while binding.
 */
class RoomsAndPaymentAdapter(val activity: Activity) :
    RecyclerView.Adapter<RoomsAndPaymentAdapter.ViewHolder>() {
    val inflater = activity.getSystemService(
        Context.LAYOUT_INFLATER_SERVICE
    ) as LayoutInflater
    private var rooms: List<Room> = ArrayList()
    /**
     * Read on every bind, so it should be set before binding: when true, private rooms show a
     * price for the whole room instead of per person.
     */
    var isPricePerRoom = false
    /**
     * Loaded once at construction and reused for every bed icon and free-amenity icon.
     */
    private var typeFace = Typeface.createFromAsset(activity.assets, "fonts2/dorms-font-icons.ttf")
    private var isRecommendedProperty = false
    /**
     * Written by initPayment for the payment being bound, so it only ever holds the price of the
     * most recently bound payment.
     */
    private var titlePrice: String? = null
    /**
     * Only the outer container is cached; every view inside it is inflated again on each bind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val roomContainer: LinearLayout

        init {
            roomContainer = itemView.findViewById(R.id.roomContainer) as LinearLayout
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        val v = LayoutInflater.from(activity).inflate(R.layout.room_item, parent, false)
        return ViewHolder(v)
    }

    /**
     * A recycled holder still contains the previous room's payment views, so the container is
     * emptied before new ones are added; a room with no payment types leaves the row empty.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val room = rooms[position]
        holder.roomContainer.removeAllViews()
        for (p in room.paymentTypes) {
            val v: View = inflater.inflate(R.layout.room_and_payment_item, null)
            initRoomWithPayment(v, room, p)
            holder.roomContainer.addView(v)
        }
    }

    private fun initRoomWithPayment(v: View, room: Room, p: PaymentType) {
        (v.findViewById(R.id.txtRoomName) as AppCompatTextView).text = room.name
        val beds = room.bedTypes
        val layoutBeds = v.findViewById(R.id.layoutBeds) as LinearLayout
        initBeds(beds, layoutBeds)
        (v.findViewById(R.id.layoutRoomServices) as FlowLayout).removeAllViews()
        (v.findViewById(R.id.layoutRoomServices) as FlowLayout).setMarginVertical(0)
        val services = room.roomAmenities
        // A null or empty amenity list hides the whole flow layout instead of leaving an empty
        // gap.
        if (services != null && services.size > 0) {
            (v.findViewById(R.id.layoutRoomServices) as FlowLayout).visibility = View.VISIBLE
            (v.findViewById(R.id.layoutRoomServices) as FlowLayout).removeAllViews()
            for (s in services) {
                val ll = inflater.inflate(
                    R.layout.room_amenity,
                    null
                ) as LinearLayout
                (ll.findViewById(R.id.title) as AppCompatTextView).text = s.name
                (v.findViewById(R.id.layoutRoomServices) as FlowLayout).addView(ll)
            }
        } else {
            (v.findViewById(R.id.layoutRoomServices) as FlowLayout).visibility = View.GONE
        }
        initPayment(v, room, p)
    }

    override fun getItemCount(): Int {
        return rooms.size
    }

    /**
     * Replaces the list that getItemCount and onBindViewHolder read; the recommended flag is only
     * stored here.
     */
    fun setRooms(rooms: List<Room>, isRecommendedProperty: Boolean) {
        this.rooms = rooms
        this.isRecommendedProperty = isRecommendedProperty
    }

    private fun initBeds(beds: List<BedType>, layoutBeds: LinearLayout) {
        // Beds from an earlier bind of this view are cleared so they are not shown twice.
        layoutBeds.removeAllViews()
        for (b in beds) {
            val v: View = inflater.inflate(R.layout.bed_item, null)
            (v.findViewById(R.id.bedText) as AppCompatTextView).text = b.bedTypeName
            (v.findViewById(R.id.bedCount) as AppCompatTextView).text = b.numberOfBeds
            val itv = v.findViewById(R.id.bedIcon) as AppCompatTextView
            itv.typeface = typeFace
            // The icon value goes through convertFromUnicodePointValue and is drawn with the
            // loaded icon typeface.
            itv.text = b.bedIcon.convertFromUnicodePointValue()
            layoutBeds.addView(v)
        }
    }

    private fun initPayment(v: View, room: Room, p: PaymentType) {
        // The hint dialog is only wired for a non-blank hint; the view is freshly inflated, so a
        // payment without a hint has no click listener at all.
        if (p.hint != null && !p.hint!!.isBlank()) {
            (v.findViewById(R.id.constraintLayout) as ConstraintLayout).setOnClickListener { H.showDialog(p.hint.toString(), Gravity.START) }
        }
        if (p.firstDescription == null || p.firstDescription!!.isBlank()) {
            (v.findViewById(R.id.firstDescription) as AppCompatTextView).visibility = View.GONE
        } else {
            (v.findViewById(R.id.firstDescription) as AppCompatTextView).visibility = View.VISIBLE
            (v.findViewById(R.id.firstDescription) as AppCompatTextView).text = p.firstDescription
        }
        if (p.secondDescription == null || p.secondDescription!!.isBlank()) {
            (v.findViewById(R.id.secondDescription) as AppCompatTextView).visibility = View.GONE
        } else {
            (v.findViewById(R.id.secondDescription) as AppCompatTextView).visibility = View.VISIBLE
            (v.findViewById(R.id.secondDescription) as AppCompatTextView).text = p.secondDescription
        }
        //Additional charges
        val charges = p.additionalCharges
        // Each charge is followed by a newline, the last one too: ["A", "B"] becomes "A\nB\n".
        if (!charges.isEmpty()) {
            (v.findViewById(R.id.additionalCharges) as AppCompatTextView).visibility = View.VISIBLE
            val chargesBuilder = StringBuilder()
            for (s in charges) {
                chargesBuilder.append(s + "\n")
            }
            (v.findViewById(R.id.additionalCharges) as AppCompatTextView).text = chargesBuilder.toString()
        } else {
            (v.findViewById(R.id.additionalCharges) as AppCompatTextView).visibility = View.GONE
        }

        //Free amenties
        val amenities = p.freeAmenitiesWithIcon
        // Only the label is toggled here; the freeAmenities layout itself keeps its visibility,
        // and for null or empty input it keeps the children it was inflated with.
        if (amenities != null && amenities.isNotEmpty()) {
            (v.findViewById(R.id.freeLabel) as AppCompatTextView).visibility = View.VISIBLE
            val freeAmenities = v.findViewById(R.id.freeAmenities) as FlowLayout
            initFreeAmenities(freeAmenities, amenities)
        } else {
            (v.findViewById(R.id.freeLabel) as AppCompatTextView).visibility = View.GONE
        }
        (v.findViewById(R.id.capacityAlert) as AppCompatTextView).visibility =
            if (p.capacityAlert.isBlank()) View.GONE else View.VISIBLE
        (v.findViewById(R.id.capacityTriangle) as ImageView).visibility =
            if (p.capacityAlert.isBlank()) View.GONE else View.VISIBLE
        (v.findViewById(R.id.capacityAlert) as AppCompatTextView).text = p.capacityAlert
        (v.findViewById(R.id.priceType) as AppCompatTextView).text = activity.getString(R.string.price_per_person)
        // Private rooms in per-room mode multiply the average price by occupancy: an average of 20
        // with occupancy 3 shows 60. Every other case shows the average price as is, with the
        // per-person label set just above.
        if (isPricePerRoom && room.isPrivate) {
            (v.findViewById(R.id.priceType) as AppCompatTextView).text = activity.getString(R.string.price_per_room)
            titlePrice = Localization.getPriceLocalized(
                p.getAveragePrice(Currency.getCurrency().code)
                    .multiply(BigDecimal(room.occupancy))
            )
        } else {
            titlePrice = Localization.getPriceLocalized(
                p.getAveragePrice(
                    Currency.getCurrency().code
                )
            )
        }
        (v.findViewById(R.id.roomPrice) as AutoResizeTextView).text = titlePrice
        val dealTagging = p.dealTagging
        // A deal shows its name and the old price struck through; the flag is OR-ed in so the
        // view's other paint flags stay set.
        if (dealTagging != null) {
            (v.findViewById(R.id.dealTagging) as AppCompatTextView).visibility = View.VISIBLE
            (v.findViewById(R.id.dealTagging) as AppCompatTextView).text = dealTagging.name
            (v.findViewById(R.id.oldRoomPrice) as AutoResizeTextView).visibility = View.VISIBLE
            (v.findViewById(R.id.oldRoomPrice) as AutoResizeTextView).text = dealTagging.dormOldPriceString
            (v.findViewById(R.id.oldRoomPrice) as AutoResizeTextView).paintFlags =
                (v.findViewById(R.id.oldRoomPrice) as AutoResizeTextView).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            (v.findViewById(R.id.dealTagging) as AppCompatTextView).visibility = View.GONE
            (v.findViewById(R.id.oldRoomPrice) as AutoResizeTextView).visibility = View.GONE
        }
        // Only the payment type the room has selected, and only while the room's selected count is
        // above zero, shows the active guest, night and total-price state.
        if (room.selected > 0 && room.selectedPaymentType?.id == p.id) {
            // The night count is the number of entries in the payment's nights list.
            val nights = p.nights.size
            val guestCount = p.selectedGuestCount
            val price = p.getTotalPrice(Currency.getCurrency().code)
            makeActive(v, nights, guestCount, price)
        } else {
            // Leaving the active state does not restore the capacity alert views; initPayment has
            // already set them before this call.
            disableActive(v)
        }
        // Keep this payment's price; titlePrice is overwritten by later bound items
        val itemTitlePrice = titlePrice
        (v.findViewById(R.id.orderControl) as LinearLayout).setOnClickListener {
                // The event carries the room, this payment type and the price string shown for it.
                EventBus.getDefault().post(
                    OrderPlusClickedEvent(room, p, itemTitlePrice)
                )
            }
    }

    private fun initFreeAmenities(freeAmenities: FlowLayout, amenities: List<AmenityWithIcon>) {
        freeAmenities.removeAllViews()
        freeAmenities.setMarginVertical(0)
        // The index is needed so the last amenity can be told apart from the others.
        for (i in amenities.indices) {
            val a = amenities[i]
            val v: LinearLayout = inflater.inflate(R.layout.room_free_amenity, null) as LinearLayout
            (v.findViewById(R.id.freeIcon) as AppCompatTextView).typeface = typeFace
            (v.findViewById(R.id.freeIcon) as AppCompatTextView).text = a.icon.convertFromUnicodePointValue()
            // Every title except the last gets a trailing comma, so amenities A, B, C read "A,"
            // "B," "C".
            if (i != amenities.size - 1) {
                (v.findViewById(R.id.freeTitle) as AppCompatTextView).text = a.title + ","
            } else {
                (v.findViewById(R.id.freeTitle) as AppCompatTextView).text = a.title
            }
            freeAmenities.addView(v)
        }
    }

    /**
     * The capacity alert set earlier in initPayment is hidden again here, because the selected
     * state replaces the alert with the guest and night counts.
     */
    private fun makeActive(v: View, nights: Int, guestCount: Int, price: BigDecimal) {
        (v.findViewById(R.id.capacityAlert) as AppCompatTextView).visibility = View.GONE
        (v.findViewById(R.id.capacityTriangle) as ImageView).visibility = View.GONE
        (v.findViewById(R.id.selectGuest) as LinearLayout).visibility = View.GONE
        (v.findViewById(R.id.selectedGuests) as LinearLayout).visibility = View.VISIBLE
        (v.findViewById(R.id.guestsNumber) as AppCompatTextView).text = guestCount.toString()
        (v.findViewById(R.id.nightsNumber) as AppCompatTextView).text = nights.toString()
        (v.findViewById(R.id.price) as AppCompatTextView).text = Localization.getPriceLocalized(price)
    }

    /**
     * Shows the guest selector and the plus button; makeActive never hides the plus button.
     */
    private fun disableActive(v: View) {
        (v.findViewById(R.id.selectedGuests) as LinearLayout).visibility = View.GONE
        (v.findViewById(R.id.selectGuest) as LinearLayout).visibility = View.VISIBLE
        (v.findViewById(R.id.btnPlus) as IconTextView).visibility = View.VISIBLE
    }
}
