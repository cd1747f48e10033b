/*
 * Sends Firebase Analytics events for API errors, searches, property views, cart additions,
 * bookings, inquiries and purchases. A single FirebaseAnalytics instance is held in the companion
 * object. It must be set by initFirebaseAnalytics before any send method runs, because each one
 * logs through it directly. Each send method copies its arguments into a new Bundle under fixed
 * keys and logs one named event. Null inputs are replaced with empty strings, zero or a
 * placeholder text.
 */
package com.tordavio.app.analytics

import android.content.Context
import android.os.Bundle

import com.tordavio.app.entity.Order
import com.google.firebase.analytics.FirebaseAnalytics

import entity.Property.Property
import entity.Property.Search.SearchProperty

import helper.DT

class FirebaseAnalyticsHelper {

    companion object {
        /**
         * Shared by every send method; reading it before initFirebaseAnalytics has run throws
         * UninitializedPropertyAccessException.
         */
        lateinit var firebaseAnalytics: FirebaseAnalytics

        /**
         * Must run before any event is sent; calling it again replaces the held instance.
         */
        fun initFirebaseAnalytics(context: Context) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }

        /**
         * Only the endpoint path is reported: everything from the first question mark on is cut
         * off, so "bookings/list?page=2&id=7" is logged as "bookings/list".
         */
        fun sendAPIError(endpoint: String?) {

            val bundle = Bundle()
            if (endpoint != null) {
                if (endpoint.contains("?")) {
                    val endpointWithoutParameters: String = endpoint.substring(0, endpoint.indexOf("?"))
                    bundle.putString("endpoint", endpointWithoutParameters)
                } else {
                    bundle.putString("endpoint", endpoint)
                }
            } else {
                // A null endpoint is still reported, under a fixed placeholder text.
                bundle.putString("endpoint", "empty endpoint")
            }
            firebaseAnalytics.logEvent("BadResponseAndroid", bundle)
        }

        /**
         * Null dates or destination are sent as empty strings, so each key is always present in
         * the event.
         */
        fun sendSearch(startDate: String?, endDate: String?, destination: String?) {

            val bundle = Bundle()
            bundle.putString("start_date", startDate ?: "")
            bundle.putString("end_date", endDate ?: "")
            bundle.putString("destination", destination ?: "")
            firebaseAnalytics.logEvent("search", bundle)
        }

        /**
         * Takes the same parameters as sendSearch and logs them under the view_search_results
         * event name instead.
         */
        fun sendViewSearchResult(startDate: String?, endDate: String?, destination: String?) {

            val bundle = Bundle()
            bundle.putString("start_date", startDate ?: "")
            bundle.putString("end_date", endDate ?: "")
            bundle.putString("destination", destination ?: "")
            firebaseAnalytics.logEvent("view_search_results", bundle)
        }

        /**
         * Dates are taken from the search and formatted with DT.getDateForAPI, while city and
         * country come from the property's address.
         */
        fun sendViewProperty(property: Property, searchProperty: SearchProperty) {

            val bundle = Bundle()
            bundle.putString("item_id", property.propertyNumber)
            bundle.putString("arrivalDate", DT.getDateForAPI(searchProperty.arrivalDate))
            bundle.putString("checkoutDate", DT.getDateForAPI(searchProperty.departureDate))
            bundle.putString("city", property.propertyAddress.city)
            bundle.putString("country", property.propertyAddress.country)
            firebaseAnalytics.logEvent("view_item", bundle)
        }

        /**
         * Dates use the order's preformatted check-in and check-out strings, and origin is always
         * sent empty.
         */
        fun sendAddToCart(order: Order) {
            val bundle = Bundle()
            bundle.putString("item_name", order.propertyName ?: "")
            bundle.putString("item_id", order.propertyNumber ?: "")
            bundle.putString("origin", "")
            bundle.putString("destination", order.propertyCity ?: "")
            bundle.putString("start_date", order.checkInFormattedDate ?: "")
            bundle.putString("end_date", order.checkOutFormattedDate ?: "")
            firebaseAnalytics.logEvent("add_to_cart", bundle)
        }

        /**
         * Values arrive already prepared by the caller; only nulls are replaced, with empty
         * strings for text and zero for the duration and conversion.
         */
        fun sendBookingDone(
                hostelName: String?,
                city: String?,
                arrivalDate: String?,
                numNights: String?,
                bookingProcessDuration: Long?,
                conversion: Float?
        ) {

            val bundle = Bundle()
            bundle.putString("hostelName", hostelName ?: "")
            bundle.putString("city", city ?: "")
            bundle.putString("arrivalDate", arrivalDate ?: "")
            bundle.putString("numNights", numNights ?: "")
            bundle.putLong("bookingProcessDuration", bookingProcessDuration ?: 0)
            bundle.putFloat("conversion", conversion ?: 0f)

            firebaseAnalytics.logEvent("BookingDoneAndroid", bundle)
        }

        fun sendBookingFailure(errorMessage: String?) {
            val bundle = Bundle()
            bundle.putString("error", errorMessage ?: "error message is null")
            firebaseAnalytics.logEvent("booking_failure", bundle)
        }

        /**
         * All six values are passed through as strings, each sent empty when null.
         */
        fun sendInquiryDone(
                propertyName: String?,
                propertyNumber: String?,
                city: String?,
                arrivalDate: String?,
                departureDate: String?,
                depositPrice: String?
        ) {

            val bundle = Bundle()
            bundle.putString("propertyName", propertyName ?: "")
            bundle.putString("propertyNumber", propertyNumber ?: "")
            bundle.putString("city", city ?: "")
            bundle.putString("arrivalDate", arrivalDate ?: "")
            bundle.putString("departureDate", departureDate ?: "")
            bundle.putString("depositPrice", depositPrice ?: "")

            firebaseAnalytics.logEvent("InquiryDoneAndroid", bundle)
        }

        fun sendInquiryFailure(errorMessage: String?) {
            val bundle = Bundle()
            bundle.putString("error", errorMessage ?: "error message is null")
            firebaseAnalytics.logEvent("inquiry_failure", bundle)
        }

        /**
         * A null order still produces an event, filled with placeholder texts and zero counts.
         */
        fun sendECommercePurchase(order: Order?, amount: Float?, numNights: String?) {
            // E commerce
            val bundle = Bundle()
            // Quantity is always sent as zero and the coupon as empty.
            bundle.putInt("quantity", 0)
            bundle.putString("coupon", "")
            bundle.putString("currency", order?.orderCurrency ?: "empty currency")
            bundle.putFloat("value", amount ?: 0f)
            bundle.putString("location", order?.propertyName ?: "empty currency")
            bundle.putString("start_date", order?.checkInFormattedDate ?: "empty date")
            bundle.putString("end_date", order?.checkOutFormattedDate ?: "empty date")
            bundle.putString("number_of_nights", numNights)
            // The room count is the size of the order's room list, and zero when the order or the
            // list is null.
            bundle.putInt("number_of_rooms", order?.rooms?.size ?: 0)
            bundle.putInt("number_of_passengers", order?.totalGuests ?: 0)

            bundle.putString("origin", "")
            bundle.putString("destination", order?.propertyCity ?: "empty currency")

            firebaseAnalytics.logEvent("ecommerce_purchase", bundle)
        }
    }
}
