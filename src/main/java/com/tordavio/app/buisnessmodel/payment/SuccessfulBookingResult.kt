/*
 * Holds what a completed booking leaves behind, such as its booking number, map location, payment
 * conversion, city, night count and order, as one read-only value.
 */
package com.tordavio.app.buisnessmodel.payment

import com.tordavio.app.entity.Order
import com.tordavio.app.network.booking.model.PaymentResponse
import com.google.android.gms.maps.model.LatLng

class SuccessfulBookingResult(
    val bookingNumber: String,
    val location: LatLng,
    val conversion: PaymentResponse.Conversion,
    val city: String,
    val numNights: String,
    val order: Order
)
