/*
 * Shows a list of properties as cards in a RecyclerView and asks for more data as the user scrolls
 * near the end. Callers change the list through addProperties, filterProperties, clearProperties
 * and updateProperty. setLoader hooks a scroll listener that calls the OnLoadMoreListener while
 * shouldLoadMore is true. For each row, the ViewHolder's bind fills every section of the card from
 * one Property and posts favourite and card clicks to the default EventBus, using numOfGuests and
 * numOfNights, which all rows share, to pick the price unit label.
 */
package com.tordavio.app.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.tordavio.app.R
import com.tordavio.app.databinding.ItemPropertyBinding
import com.tordavio.app.events.AddToFavouriteClickedEvent
import com.tordavio.app.events.PropertyPreviewClicked

import de.greenrobot.event.EventBus

import entity.Generic.Currency
import entity.Property.Property

import helper.H

import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.Locale

import org.florescu.android.util.PixelUtil

class PropertyAdapter(private val context: Context, private val onLoadMoreListener: OnLoadMoreListener) :
	RecyclerView.Adapter<PropertyAdapter.ViewHolder>() {
	
	/**
	 * Layout counts read on the latest scroll event; they are used only by the listener added in
	 * setLoader.
	 */
	private var firstVisible = 0
	private var totalItemCount = 0
	/**
	 * Gates paging: while true, every scroll event that meets the threshold calls onLoadMore
	 * again, so callers clear it while a load is running.
	 */
	var shouldLoadMore = false
	
	/**
	 * Number of rows before the end at which paging starts.
	 */
	private val visibleThreshold = 4
	/**
	 * Shared by every row; bind reads these two values to choose the per-unit price label.
	 */
	var numOfGuests = 0
	var numOfNights = 0
	
  var properties: MutableList<Property> = mutableListOf()
	
	/**
	 * Appends without any notify call, so the new rows only show up after the caller triggers a
	 * refresh.
	 */
	fun addProperties(newProperties: List<Property>) {
		properties.addAll(newProperties)
	}
	
	fun clearProperties() {
		properties.clear()
		notifyDataSetChanged()
	}
	
	fun filterProperties(filteredProperties: MutableList<Property>) {
		// Keeps the caller's list object itself, so later addProperties and clearProperties change
		// that same list.
		properties = filteredProperties
		notifyDataSetChanged()
	}
	
	fun updateProperty(property: Property) {
		// Matches on propertyNumber and checks every row, so if a number appears twice, each match
		// is replaced and refreshed.
		for (i in 0..properties.size - 1) {
			if (property.propertyNumber == properties[i].propertyNumber) {
				properties[i] = property
				notifyItemChanged(i)
			}
		}
	}
	
	interface OnLoadMoreListener {
		fun onLoadMore()
	}
	
	fun setLoader(recyclerView: RecyclerView) {
		// The cast throws unless the RecyclerView uses a LinearLayoutManager.
		val llm = recyclerView.layoutManager as LinearLayoutManager
		
		recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
			override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
				super.onScrolled(recyclerView, dx, dy)
				totalItemCount = llm.itemCount
				firstVisible = llm.findFirstVisibleItemPosition()
				
				// Example: with 20 items and row 16 as the first visible one, 16 + 4 >= 20, so
				// more data is requested.
				if (shouldLoadMore && firstVisible + visibleThreshold >= totalItemCount) {
					onLoadMoreListener.onLoadMore()
				}
			}
		})
	}
	
	override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
		val binding: ItemPropertyBinding = ItemPropertyBinding.inflate(
      LayoutInflater.from(viewGroup.context),
      viewGroup,
      false
    )
		return ViewHolder(binding)
	}
	
	override fun onBindViewHolder(holder: ViewHolder, i: Int) {
		holder.bind(properties[i])
	}
	
	override fun getItemCount(): Int {
		return properties.size
	}
	
	inner class ViewHolder(private val binding: ItemPropertyBinding) :
		RecyclerView.ViewHolder(binding.root) {
		
		/**
		 * Sets or resets every view on each call, because a recycled holder still shows the
		 * previous property's state.
		 */
		fun bind(property: Property) {
			val perDay: String
			
			// For daily prices, more than one guest and one night gives per person, one guest and
			// more than one night gives per night, and more than one of both gives per person per
			// night. Any other mix, such as 1 guest for 1 night or zero counts, leaves the label
			// empty. Other price types use the property's own label.
			if (property.priceType == "daily") {
				if (numOfGuests > 1 && numOfNights == 1) {
					perDay = context.getString(R.string.per_person)
				} else if (numOfGuests == 1 && numOfNights > 1) {
					perDay = context.getString(R.string.per_night)
				} else if (numOfGuests > 1 && numOfNights > 1) {
					perDay = context.getString(R.string.per_person_per_night)
				} else {
					perDay = ""
				}
			} else {
				perDay = property.displayPriceLabel
			}
			
			
			// This asset font draws both the share glyph and the distance icon below.
			val font = Typeface.createFromAsset(binding.root.context.assets, "fonts2/fontawesome-webfont.ttf")
			// Without a propertyUrl the share button is hidden, so the click handler always has a
			// URL.
			if (property.propertyUrl == null) {
				binding.btnShare.visibility = View.GONE
			} else {
				binding.btnShare.visibility = View.VISIBLE
				binding.btnShare.typeface = font
				binding.btnShare.text = "\uf1e0"
				binding.btnShare.setOnClickListener {
					val shareIntent = Intent(Intent.ACTION_SEND)
					shareIntent.type = "text/plain"
					val url = property.propertyUrl
					H.logD("property url to share is: "+property.propertyUrl)
					val logo = binding.root.context.getString(R.string.logo)
					val line1 = binding.root.context.getString(R.string.property_share_line1)
					val list_to_prop = binding.root.context.getString(R.string.list_to_property)
					// Each message line comes from string resources, and the logo string is placed
					// into the resources that take a format argument.
					val line2 = "${String.format(list_to_prop)} $logo"
					val line3 = url.toString()
					val great_prop = binding.root.context.getString(R.string.great_properties_and_great_prices)
					val line4 = String.format(great_prop, logo)
					val line5 = binding.root.context.getString(R.string.property_share_line4)
					val line5_str = String.format(line5, logo)
					val book_prop = binding.root.context.getString(R.string.property_share_line5)
					shareIntent.putExtra(Intent.EXTRA_TEXT, """
                    $line1
                  
                    $line2
                    
                    $line3
                    
                    $line4
                    
                    $line5_str
                    
                    $book_prop
                    """.trimIndent())
					binding.root.context.startActivity(Intent.createChooser(shareIntent, binding.root.context.getString(R.string.share_link_to_property_via)))
				}
			}
			
			binding.txtPropertyName.text = property.propertyName
			binding.txtPropertyType.text = property.propertyTypeTranslated.uppercase(Locale.getDefault())
			
			val rating = property.propertyRatings.overall

			// An overall rating of 0 means no rating, so the rating block is hidden and its text
			// is left unset.
			binding.lytRating.visibility = if (rating == 0) View.GONE else View.VISIBLE

			if (rating != 0) {
				binding.txtPropertyMark.text = H.formatRating(property.propertyRatings.rating, rating.toString())
			}
			
			val imageUrl: String?
			val images = property.images.mainImages
			// Uses the first main image and falls back to bigPreview when the list is null or
			// empty.
			if (images != null && !images.isEmpty())
				imageUrl = images[0].url
			else
				imageUrl = property.bigPreview
			
			// With no image the view is cleared, so a recycled row does not keep the previous
			// property's picture.
			if (imageUrl == null) {
				H.logE("url for property preview is null in property adapter")
				Glide.with(itemView.context).clear(binding.imgPropertyItemPreviewBig)
			} else
				Glide.with(itemView.context).load(imageUrl).apply(RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true))
                .into(binding.imgPropertyItemPreviewBig)
			
			binding.btnAddToFavourite.setOnClickListener {
				EventBus.getDefault().post(
          AddToFavouriteClickedEvent(
          property
        ))
			}
			
			binding.btnAddToFavourite.text = if (property.isSavedToFavorites) "{fa-heart}" else "{fa-heart-o}"
			
			binding.lytFreeCancellation.visibility = if (!TextUtils.isEmpty(property.freeCancellation)) View.VISIBLE else View.GONE
			// The non-null assertion throws if isRecommended is null.
			binding.lytRecommended.visibility = if (property.isRecommended!!) View.VISIBLE else View.GONE
			// Both price blocks start invisible but keep their space, and are shown below only for
			// the room kinds the property offers.
			binding.lytDorms.visibility = View.INVISIBLE
			binding.lytPrivate.visibility = View.INVISIBLE
			
			if (property.isDorms) {
				binding.lytDorms.visibility = View.VISIBLE
				// underline
				val content = SpannableString(binding.priceSearchResultDorms.text)
				content.setSpan(UnderlineSpan(), 0, content.length, 0)
				binding.priceSearchResultDorms.text = content
				
				binding.txtPriceSearchResultValueDorms.text = property.dormPriceString
				
				// compareTo is used because BigDecimal.equals also compares scale, so 0.00 would
				// not equal ZERO. A zero or missing old price hides the struck-through text.
				if (property.dormOldPrice != null && property.dormOldPrice!!.compareTo(BigDecimal.ZERO) != 0) {
					binding.dormsOldPrice.visibility = View.VISIBLE
					binding.dormsOldPrice.paintFlags = binding.dormsOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
					binding.dormsOldPrice.text = property.dormOldPriceString
				} else {
					binding.dormsOldPrice.visibility = View.GONE
				}
			}
			
			if (property.isPrivateRooms) {
				binding.lytPrivate.visibility = View.VISIBLE
				// underline
				val content = SpannableString(binding.priceSearchResultPrivate.text)
				content.setSpan(UnderlineSpan(), 0, content.length, 0)
				binding.priceSearchResultPrivate.text = content
				
				binding.txtPriceSearchResultValuePrivate.text = property.privatePriceString
				
				if (property.privateOldPrice != null && property.privateOldPrice!!.compareTo(BigDecimal.ZERO) != 0) {
					binding.privateOldPrice.visibility = View.VISIBLE
					binding.privateOldPrice.paintFlags = binding.privateOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
					binding.privateOldPrice.text = property.privateOldPriceString
				} else {
					binding.privateOldPrice.visibility = View.GONE
				}
			}
			
			
			// When amenities and bills are both empty or missing, both views are hidden and the
			// amenities text is cleared.
			val freeBills = property.bills
			val amenities = property.amenitiesSeparated
			
			// Amenities take priority over bills; each case sets its own label text.
			if (!TextUtils.isEmpty(amenities)) {
				binding.txtFreeAmenities.text = amenities
				binding.txtFreeAmenities.visibility = View.VISIBLE
				binding.txtFreeLabel.text = context.getString(R.string.free_amenities_label)
				binding.txtFreeLabel.visibility = View.VISIBLE
			} else if (freeBills != null && freeBills.isNotEmpty()) {
				binding.txtFreeAmenities.text = TextUtils.join(", ", freeBills)
				binding.txtFreeAmenities.visibility = View.VISIBLE
				binding.txtFreeLabel.text = context.getString(R.string.bills_included)
				binding.txtFreeLabel.visibility = View.VISIBLE
			} else {
				binding.txtFreeAmenities.visibility = View.GONE
				binding.txtFreeAmenities.text = ""
				binding.txtFreeLabel.visibility = View.GONE
			}
			
			val distanceToCenter = property.distanceToCenter
			if (distanceToCenter != null) {
				var distance: String
				// Only the US country code switches to miles. Example: 3.5 km × 0.62 = 2.17, which
				// is formatted as "2.2 mi". Other codes show the raw value, e.g. "3.5 km".
				if (Currency.getCountryCode(binding.root.context) == "US") {
					// kilometres to miles
					val miles = distanceToCenter.toDouble() * 0.62
					val formatter = DecimalFormat("#0.0")
					distance = formatter.format(miles)
					distance += " mi"
				} else {
					distance = "$distanceToCenter km"
				}
				binding.layoutDistance.visibility = View.VISIBLE
				binding.textDistance.text = distance
				binding.textDistanceIcon.typeface = font
				binding.textDistanceIcon.text = "\uF192"
			} else {
				// INVISIBLE rather than GONE keeps the row height the same when there is no
				// distance.
				binding.layoutDistance.visibility = View.INVISIBLE
			}
			
			// Every combination starts hidden and is shown below only when the property has it, so
			// a recycled row shows no stale entries.
			for (view in listOf(binding.privateCombinationTxt1, binding.privateCombinationIcon1, binding.privateCombinationTxt2,
					binding.privateCombinationIcon2, binding.privateCombinationTxt3, binding.privateCombinationIcon3)) view.visibility = View.GONE
			// A non-null but empty list still shows the combination block, with all three entries
			// hidden.
			if (property.privateCombinations != null) {
				binding.privateCombinationLyt.visibility = View.VISIBLE
				binding.extraBedLyt.visibility = View.VISIBLE
				if (property.privateCombinations.isNotEmpty()) {
					// Up to three occupancies are shown. The first is a plain number and the rest
					// get a plus sign, so occupancies 2 and 1 show as "2" and "+1".
					binding.privateCombinationTxt1.text = property.privateCombinations[0].occupancy.toString()
					binding.privateCombinationTxt1.visibility = View.VISIBLE
					binding.privateCombinationIcon1.visibility = View.VISIBLE
				}
				if (property.privateCombinations.size > 1) {
					binding.privateCombinationTxt2.text = String.format("+%d", property.privateCombinations[1].occupancy)
					binding.privateCombinationTxt2.visibility = View.VISIBLE
					binding.privateCombinationIcon2.visibility = View.VISIBLE
				}
				if (property.privateCombinations.size > 2) {
					binding.privateCombinationTxt3.text = String.format("+%d", property.privateCombinations[2].occupancy)
					binding.privateCombinationTxt3.visibility = View.VISIBLE
					binding.privateCombinationIcon3.visibility = View.VISIBLE
				}
				// The extra-bed block was made visible above; this check keeps or hides it based
				// on the count.
				if (property.privateCombinationExtraBeds > 0) {
					binding.extraBedLyt.visibility = View.VISIBLE
					binding.extraBedLyt.setOnClickListener {
						Toast.makeText(binding.root.context, property.privateCombinationExtraBedsText, Toast.LENGTH_SHORT).show()
					}
					// For example, 2 extra beds shows the localized "free" text followed by "+2".
					// Tapping the block shows privateCombinationExtraBedsText in a toast.
					binding.extraBed.text = String.format("%s +%d", binding.root.context.resources.getString(R.string.free), property.privateCombinationExtraBeds)
				} else {
					binding.extraBedLyt.visibility = View.GONE
				}
			} else {
				binding.privateCombinationLyt.visibility = View.GONE
				binding.extraBedLyt.visibility = View.GONE
			}
			// Dorm and private prices use the same unit label worked out at the start of bind.
			binding.searchPrivatePerPersonLbl.text = perDay
			binding.searchDormsPerPersonLbl.text = perDay
			
			val proListener = View.OnClickListener {
				EventBus.getDefault().post(PropertyPreviewClicked(property))
			}
			// New layout params are built on every bind, so the margin always matches the current
			// property.
			val cardLayoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
			// A pinned property gets a 2dp margin and a coloured card. Green means available and
			// clickable. Red shows the unavailable message and removes the click listener, so
			// tapping does nothing.
			if (property.pinnedOnTop == 1) {
				val m = PixelUtil.dpToPx(binding.root.context, 2)
				cardLayoutParams.setMargins(m, m, m, m)
				if (property.availability == 1) {
					binding.cardProperty.setCardBackgroundColor(Color.GREEN)
					binding.propertyUnavailableMessageLbl.visibility = View.GONE
					binding.cardProperty.setOnClickListener(proListener)
				} else {
					binding.cardProperty.setCardBackgroundColor(Color.RED)
					binding.propertyUnavailableMessageLbl.visibility = View.VISIBLE
					binding.propertyUnavailableMessageLbl.text = property.unavailableMessage
					binding.cardProperty.setOnClickListener(null)
				}
			} else {
				// An unpinned card is white with no margin and always opens the preview when
				// clicked.
				binding.cardProperty.setCardBackgroundColor(Color.WHITE)
				binding.propertyUnavailableMessageLbl.visibility = View.GONE
				cardLayoutParams.setMargins(0, 0, 0, 0)
				binding.cardProperty.setOnClickListener(proListener)
			}
			binding.propertyContentHolder.layoutParams = cardLayoutParams
		}
	}
}
