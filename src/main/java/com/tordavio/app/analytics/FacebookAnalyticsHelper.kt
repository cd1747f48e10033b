/*
 * Builds Facebook app-event parameter bundles for the hotel booking funnel and logs them: a search
 * result list, a property view, the start of checkout and a completed purchase. Each method is a
 * stateless companion function. It fills a fresh Bundle with the content type "hotel", a content
 * id, check-in and check-out dates formatted by DT.getDateForAPI, location fields and a guest
 * count. It then creates a new AppEventsLogger from the application's base context and logs one
 * event. Search and property events take dates and guests from the SearchProperty, while checkout
 * and purchase take them from the Order.
 */
package com.tordavio.app.analytics

import android.os.Bundle
import android.text.TextUtils

import com.tordavio.app.BaseApp
import com.tordavio.app.entity.Order
import com.tordavio.app.network.booking.model.PaymentResponse
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger

import entity.Property.Property
import entity.Property.Search.SearchProperty

import helper.DT

import java.util.Currency

class FacebookAnalyticsHelper {

    companion object {
        /**
         * Logs a searched event whose content id is a comma-joined list of property numbers taken
         * from the start of the result list.
         */
        fun sendViewSearchResult(properties: List<Property>, searchProperty: SearchProperty) {
            val bundle = Bundle()
            val props = ArrayList<String>()
            bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "hotel")
            // Only the first five property numbers are sent
            val lastIndex = if (properties.size <= 4) properties.size - 1 else 4
            // With three results lastIndex is 2 and three numbers are joined, and with ten it
            // stops at index 4. An empty list gives lastIndex -1, so the range is empty and the
            // content id is an empty string.
            for (i in 0..lastIndex){
                props.add(properties[i].propertyNumber)
            }
            bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, TextUtils.join(",", props))
            bundle.putString("fb_checkin_date", DT.getDateForAPI(searchProperty.arrivalDate))
            bundle.putString("fb_checkout_date", DT.getDateForAPI(searchProperty.departureDate))
            bundle.putString("fb_city", searchProperty.city)
            bundle.putString("fb_region", searchProperty.city)
            bundle.putString("fb_country", searchProperty.country)
            bundle.putInt("fb_num_adults", searchProperty.numGuests)
            // The logger is built on each call from the application singleton, so these helpers
            // need no Activity context.
            val context = BaseApp.getInstance().baseContext
            AppEventsLogger.newLogger(context).logEvent(
                    AppEventsConstants.EVENT_NAME_SEARCHED,
                    bundle)
        }

        /**
         * Location comes from the property's own address rather than from the search, while dates
         * and guest count still come from the search.
         */
        fun sendViewProperty(property: Property, searchProperty: SearchProperty) {
            val bundle = Bundle()
            bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "hotel")
            bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, property.propertyNumber)
            bundle.putString("fb_checkin_date", DT.getDateForAPI(searchProperty.arrivalDate))
            bundle.putString("fb_checkout_date", DT.getDateForAPI(searchProperty.departureDate))
            bundle.putString("fb_city", property.propertyAddress.city)
            bundle.putString("fb_region", property.propertyAddress.city)
            bundle.putString("fb_country", property.propertyAddress.country)
            bundle.putInt("fb_num_adults", searchProperty.numGuests)
            val context = BaseApp.getInstance().baseContext
            AppEventsLogger.newLogger(context).logEvent(
                    AppEventsConstants.EVENT_NAME_VIEWED_CONTENT,
                    bundle)
        }

        /**
         * Every field comes from the Order being checked out rather than from the search.
         */
        fun sendBeginCheckout(order: Order) {
            val bundle = Bundle()
            bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "hotel")
            bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, order.propertyNumber)
            bundle.putString("fb_checkin_date", DT.getDateForAPI(order.arrivalDate))
            bundle.putString("fb_checkout_date", DT.getDateForAPI(order.departureDate))
            bundle.putString("fb_city", order.propertyCity)
            bundle.putString("fb_region", order.propertyCity)
            bundle.putString("fb_country", order.propertyCountry)
            bundle.putInt("fb_num_adults", order.totalGuests)
            val context = BaseApp.getInstance().baseContext
            AppEventsLogger.newLogger(context).logEvent(
                    AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT,
                    bundle)
        }

        /**
         * Unlike the other methods, this one accepts a missing order or conversion and logs a
         * purchase instead of a plain event.
         */
        fun sendBookingDone(order: Order?, conversion: PaymentResponse.Conversion?) {
            // A null conversion or null value becomes "0", so the purchase is logged with amount
            // zero; otherwise the value passes through its string form into a BigDecimal.
            val amount = (conversion?.value?.toString() ?: "0").toBigDecimal()
            val arrivalDate = order?.let { DT.getDateForAPI(it.arrivalDate) } ?: "empty date"
            val departureDate = order?.let { DT.getDateForAPI(it.departureDate) } ?: "empty date"
            // The currency is always EUR, whatever currency the order itself uses.
            val currency = Currency.getInstance("EUR")
            val bundle = Bundle()
            bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "hotel")
            // Each field falls back to a fixed placeholder text or zero when the order is null, so
            // the purchase is still sent.
            bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, order?.propertyNumber ?: "0")
            bundle.putString("fb_checkin_date", arrivalDate)
            bundle.putString("fb_checkout_date", departureDate)
            bundle.putString("fb_city", order?.propertyCity ?: "empty city")
            bundle.putString("fb_region", order?.propertyCity ?: "empty region")
            bundle.putString("fb_country", order?.propertyCountry ?: "empty country")
            bundle.putInt("fb_num_adults", order?.totalGuests ?: 0)
            val context = BaseApp.getInstance().baseContext
            AppEventsLogger.newLogger(context).logPurchase(
                    amount,
                    currency,
                    bundle)
        }
    }
}
