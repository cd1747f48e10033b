/*
 * Sends a booking cancellation for a reference and email with a chosen reason, showing loading
 * while the API call runs and reporting the reply in a dialog through CancelDialogView. A
 * successful cancellation also posts BookingCancelledEvent on the default EventBus for other
 * subscribers; a failure only shows the message.
 */
package com.tordavio.app.presenters;

import api.API;

import com.tordavio.app.analytics.AnalyticScreens;
import com.tordavio.app.analytics.Analytics;
import com.tordavio.app.events.BookingCancelledEvent;
import com.tordavio.app.views.CancelDialogView;

import de.greenrobot.event.EventBus;

public class CancelBookingPresenter {

	private CancelDialogView									view;


	public CancelBookingPresenter (CancelDialogView view) {
		this.view = view;
	}

	public void onCreate () {
	}


	/**
	 * reasonIndex indexes cancelationReasons, so it must be 0 to 5 in this array's order. Any other
	 * value throws ArrayIndexOutOfBoundsException before the request is sent.
	 */
	public void cancelBooking (final String bookingRef, final String email, int reasonIndex) {
		view.showLoading();
		Analytics.sendView(AnalyticScreens.BOOKING_CANCELLATION_REQUEST);
		final String[] cancelationReasons = new String[]{"I will rebook for a different date in the same hostel",
				"I found a cheaper hostel on this website",
				"I found a cheaper hostel somewhere else",
				"I was contacted by the hostel to book directly",
				"My travel plans have changed",
				"Other"};

		// The reason's English text itself is sent, not its index.
		API.getInstance().cancelBooking(bookingRef, email, cancelationReasons[reasonIndex], new API.IGetRealTimeObject() {

			@Override
			public void getData (Object dialogMessage) {
				view.hideLoading();
				// The success payload is cast to String, so the API must deliver the dialog text
				// here.
				view.showDialog((String) dialogMessage);
				EventBus.getDefault().post(new BookingCancelledEvent());
			}

			@Override
			public void onError (String message) {
				view.hideLoading();
				view.showDialog(message);
			}
		});
	}

	public void onSendEmailClicked() {
		Analytics.sendView(AnalyticScreens.BOOKING_CANCELLATION_EMAIL);
		view.sendEmail();
	}
}
