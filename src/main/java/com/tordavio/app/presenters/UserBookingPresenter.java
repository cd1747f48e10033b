/*
 * Loads the user's bookings and posts them as a UserBookingsFetchedEvent on the default EventBus.
 * When the network is down they come from the stored user, otherwise from the API. onCreate must
 * run first, because it creates the DbManager that the offline path reads. The onEvent handlers
 * only receive events between onResume and onPause. A clicked preview chains a details request and
 * a favourites request before the details screen opens.
 */
package com.tordavio.app.presenters;

import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import api.API;

import com.tordavio.app.BaseApp;
import com.tordavio.app.R;
import com.tordavio.app.activities.PropertyDetailsActivity;
import com.tordavio.app.analytics.AnalyticScreens;
import com.tordavio.app.analytics.Analytics;
import com.tordavio.app.events.BookingCancelledEvent;
import com.tordavio.app.events.PropertyPreviewClicked;
import com.tordavio.app.events.booking.UserBookingsFetchedEvent;
import com.tordavio.app.model.DbManager;

import de.greenrobot.event.EventBus;

import entity.Property.Property;
import entity.Property.Search.SearchProperty;

import helper.H;

import java.util.List;

public class UserBookingPresenter {

	private FragmentActivity activity;

	/**
	 * Null until onCreate, and read only on the offline path of getUserBookings.
	 */
	private DbManager dbManager;

	public UserBookingPresenter(FragmentActivity activity) {
		this.activity = activity;
	}

	public void onResume() {
		EventBus.getDefault().register(this);
	}

	/**
	 * forDirections is not read here, only carried into the posted event. The loading indicator
	 * shown below is hidden in the delayed post and in both API callbacks.
	 */
	public void getUserBookings(final boolean forDirections) {
		H.logD("start fetching user bookings");
		BaseApp.getInstance().showLoading();
		if (!BaseApp.getInstance().isNetworkAvailable()) {
			List bookings = dbManager.getUser().getSavedBookings();
			if (bookings != null) {
				// new Handler() binds to the calling thread's Looper, so the caller needs one. The
				// saved bookings are posted 800 ms later.
				new Handler().postDelayed(() -> {
					H.logD("bookings fetched from session");
					BaseApp.getInstance().hideLoading();
					EventBus.getDefault().post(new UserBookingsFetchedEvent(bookings, forDirections));
				}, 800);
			} else {
				H.showDialog(activity.getString(R.string.no_internet_connection));
			}
			return;
		}

		API.getInstance().getUserBookings(new API.IGetRealTimeObject() {
			@Override
			public void getData(final Object object) {
				BaseApp.getInstance().hideLoading();
				// The event is posted from the current activity's UI thread rather than from
				// whichever thread runs the callback.
				BaseApp.getInstance().getCurrentActivity().runOnUiThread(() -> {
					List bookings = (List) object;
					EventBus.getDefault().post(new UserBookingsFetchedEvent(bookings, forDirections));
				});
			}

			@Override
			public void onError(final String result) {
				// On failure only the error is logged and no event is posted.
				BaseApp.getInstance().hideLoading();
				H.logE(result);
			}
		});
	}

	public void onEvent(BookingCancelledEvent event) {
		getUserBookings(false);
	}

	public void onEvent(PropertyPreviewClicked event) {
		Property property = event.getProperty();
		final SearchProperty searchProperty = new SearchProperty();
		searchProperty.setDefaultNightsDates();
		searchProperty.setPropertyId(property.getPropertyNumber());
		// Loading stays visible across both chained requests. It is hidden in getFavourites or in
		// either error callback.
		BaseApp.getInstance().showLoading();
		API.getInstance(BaseApp.getInstance()).getPropertyDetails(property.getPropertyNumber(),
				"", new API.IGetRealTimeObject() {
			@Override
			public void getData(Object object) {
				Property property = (Property) object;
				getFavourites(property);
			}

			@Override
			public void onError(String result) {
				BaseApp.getInstance().hideLoading();
				H.showDialog(result);
			}
		});
	}

	/**
	 * Opens the details screen for the property with a search of default night dates for that
	 * property number.
	 */
	private void getFavourites(final Property property) {
		final SearchProperty searchProperty = new SearchProperty();
		searchProperty.setDefaultNightsDates();
		searchProperty.setPropertyId(property.getPropertyNumber());
		API.getInstance(BaseApp.getInstance()).getFavourites(new API.IGetRealTimeObject() {
			@Override
			public void getData(Object object) {
				BaseApp.getInstance().hideLoading();
				List<Property> favourites = (List<Property>) object;
				property.inheritFromSearchResults(initFavourites(favourites, property));
				PropertyDetailsActivity.goTo(property, searchProperty);
			}

			@Override
			public void onError(String result) {
				BaseApp.getInstance().hideLoading();
				H.showDialog(result);
			}
		});
	}

	/**
	 * Matches property numbers ignoring case, so "ab12" matches "AB12", and copies the favourite
	 * id, note and dates. With several matches the last one wins, and an empty list returns the
	 * property unchanged.
	 */
	private Property initFavourites(List<Property> favourites, Property property) {
		for (Property favouriteProperty : favourites) {
			if (property.getPropertyNumber().equalsIgnoreCase(favouriteProperty.getPropertyNumber())) {
				property.setFavourite(true);
				property.setFavouriteId(favouriteProperty.getFavouriteId());
				property.setFavouriteNote(favouriteProperty.getFavouriteNote());
				property.setArrivalDate(favouriteProperty.getArrivalDate());
				property.setDepartureDate(favouriteProperty.getDepartureDate());
			}
		}
		return property;
	}

	public void onCreate(boolean forDirections) {
		dbManager = new DbManager();
		Analytics.sendView(AnalyticScreens.USER_UPCOMING_BOOKINGS);
		getUserBookings(forDirections);
	}

	public void onPause() {
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Position 0 is the upcoming tab and 1 the past tab; any other position sends no view.
	 */
	public void onPageSelected(int position) {
		AnalyticScreens screen;
		switch (position) {
			case 0:
				screen = AnalyticScreens.USER_UPCOMING_BOOKINGS;
				break;
			case 1:
				screen = AnalyticScreens.USER_PAST_BOOKINGS;
				break;
			default:
				return;
		}
		Analytics.sendView(screen);
	}
}
