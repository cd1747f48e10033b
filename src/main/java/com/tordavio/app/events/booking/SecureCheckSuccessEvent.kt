/*
 * Carries a success flag together with the booking type it concerns.
 */
package com.tordavio.app.events.booking

import com.tordavio.app.fragments.booking.WebViewFragment

class SecureCheckSuccessEvent(
        val isSuccess: Boolean,
        val type: WebViewFragment.BOOKING_TYPE
)
