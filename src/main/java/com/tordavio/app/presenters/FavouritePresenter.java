/*
 * Drives the favourites screen. It fetches the user's favourite properties once and keeps them
 * sorted by a chosen method and direction. It reacts to EventBus events for previewing, booking,
 * editing dates, adding and deleting favourites. Events arrive only between onResume, which
 * registers, and onPause, which unregisters. The view is held weakly, so each path rechecks it
 * before use. The list is cached in memory, so a later resume re-sorts it in place and shows it
 * without a new request.
 */
package com.tordavio.app.presenters;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import api.API;

import com.tordavio.app.BaseApp;
import com.tordavio.app.R;
import com.tordavio.app.analytics.AnalyticScreens;
import com.tordavio.app.analytics.Analytics;
import com.tordavio.app.dialog.CalendarFragment;
import com.tordavio.app.events.AddToFavouriteClickedEvent;
import com.tordavio.app.events.BookFavouriteClickedEvent;
import com.tordavio.app.events.DatesChosenEvent;
import com.tordavio.app.events.EditFavoriteDatesClickedEvent;
import com.tordavio.app.events.PropertyPreviewClicked;
import com.tordavio.app.events.favourites.FavouriteAddedEvent;
import com.tordavio.app.events.favourites.FavouriteDeletedEvent;
import com.tordavio.app.model.FavouriteSortMethod;
import com.tordavio.app.ui.payment.activity.BookingActivity;
import com.tordavio.app.views.FavouriteView;

import de.greenrobot.event.EventBus;

import entity.Property.Property;
import entity.Property.Ratings;
import entity.Property.Search.SearchProperty;

import helper.DT;
import helper.H;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public class FavouritePresenter {

	/**
	 * Weak so the presenter does not keep a destroyed screen alive; each use calls get() and
	 * checks for null.
	 */
	private WeakReference<FavouriteView> view;
	private Activity				activity;

	/**
	 * The current sort and whether its order is reversed; onCreate sets DATE and must run before
	 * onResume or any sort.
	 */
	private FavouriteSortMethod		selectedSortMethod;
	private boolean					isSortDirectionUp;

	private List<Property>			favourites;
	/**
	 * Remembered between a booking click and the DatesChosenEvent that may follow it.
	 */
	private Property				selectedFavouriteProperty;

	public FavouritePresenter(FragmentActivity activity, FavouriteView view) {
		this.view = new WeakReference<>(view);
		this.activity = activity;
	}

	public void onCreate() {
		selectedSortMethod = FavouriteSortMethod.DATE;
	}

	public void onResume() {
		EventBus.getDefault().register(this);
		FavouriteView favouriteView = this.view.get();
		if (favouriteView == null) {
			return;
		}
		// A list cached from an earlier load is re-sorted and shown without a request, keeping the
		// current direction.
		if (favourites != null) {
			applySort();
			favouriteView.showFavourites(favourites);
			return;
		}
		favouriteView.showLoading();
		API.getInstance(BaseApp.getInstance()).getFavourites(new API.IGetRealTimeObject() {
			@Override
			public void getData(Object data) {
				FavouriteView favouriteView = view.get();
				if(favouriteView != null) {
					H.runOnUi(() -> {
						favourites = (List<Property>) data;
						favouriteView.hideLoading();
						// Passing the current method's own name makes onSortClicked flip the
						// direction, so after a first load isSortDirectionUp goes from false to
						// true and the sorted list is reversed.
						onSortClicked(selectedSortMethod.getName());
					});
				}
			}

			// A failed fetch hides the loading state, shows the error and leaves favourites null,
			// so the next onResume tries again.
			@Override
			public void onError(String error) {
				FavouriteView favouriteView = view.get();
				if(favouriteView != null) {
					H.runOnUi(() -> {
						favouriteView.hideLoading();
						H.showDialog(error);
					});
				}
			}
		});
	}

	public void onPause() {
		EventBus.getDefault().unregister(this);
	}

	public void onEvent(AddToFavouriteClickedEvent event) {
		selectedFavouriteProperty = event.getProperty();
		if (view.get() != null) {
			Property result = event.getProperty();
			SearchProperty searchProperty = new SearchProperty();
			// The dialog is seeded with the favourite's saved arrival and departure dates.
			searchProperty.setArrivalDate(selectedFavouriteProperty.getArrivalDate());
			searchProperty.setDepartureDate(selectedFavouriteProperty.getDepartureDate());
			view.get().showFavoriteDialog(searchProperty, result);
			Analytics.sendView(AnalyticScreens.FAVORITE_CHANGE);
		}
	}
	
	public void onSortClicked(String text) {
		for (FavouriteSortMethod method : FavouriteSortMethod.values()) {
			// The clicked text matches a method if it contains that method's name, ignoring case,
			// and the first match in enum order wins; text that matches nothing leaves the sort as
			// it is and only re-applies it.
			if (!text.toLowerCase().contains(method.getName().toLowerCase())) {
				continue;
			}
			// Clicking the active method again flips the direction, while choosing another one
			// starts it unreversed.
			if (selectedSortMethod.equals(method)) {
				isSortDirectionUp = !isSortDirectionUp;
			} else {
				isSortDirectionUp = false;
			}
			selectedSortMethod = method;
			break;
		}
		H.logD("current sort method " + selectedSortMethod.getName() + " direction:" + isSortDirectionUp);
		applySort();
	}

	private void applySort() {
		// Sorts the shared list in place and then reverses it for the up direction, so favourites
		// must already be loaded.
		selectedSortMethod.getSortFunction().sort(favourites);
		if (isSortDirectionUp) {
			Collections.reverse(favourites);
		}
		updateSortButtons();
		if (view.get() != null) {
			view.get().showFavourites(favourites);
		}
	}

	private void updateSortButtons() {
		FavouriteView view = this.view.get();
		if (view == null) {
			return;
		}
		String nameString = H.getString(R.string.name);
		String cityString = H.getString(R.string.city);
		String dateString = H.getString(R.string.date);

		// Each button gets its localized label, a title that carries an arrow when it is the
		// active sort, and a flag saying whether it is selected.
		view.initNameButton(nameString, getSortButtonTitle(nameString, activity.getString(R.string.name)),
				selectedSortMethod.getName().equalsIgnoreCase(nameString));
		view.initCityButton(cityString, getSortButtonTitle(cityString, activity.getString(R.string.city)),
				selectedSortMethod.getName().equalsIgnoreCase(cityString));
		view.initDateButton(dateString, getSortButtonTitle(dateString, activity.getString(R.string.checkin)),
				selectedSortMethod.getName().equalsIgnoreCase(dateString));
	}

	private String getSortButtonTitle(String sortString, String title) {
		if (sortString.toLowerCase().contains(selectedSortMethod.getName().toLowerCase())) {
			// Appends a down triangle when the order is reversed and an up triangle otherwise;
			// buttons that are not the active sort keep the bare title.
			return title + (isSortDirectionUp ? "\u25BC" : "\u25B2");
		}
		return title;
	}

	public void onEvent(BookFavouriteClickedEvent event) {
		selectedFavouriteProperty = event.getProperty();
		SearchProperty search = new SearchProperty();
		// A favourite whose arrival date has passed opens the calendar for new dates instead of
		// booking, and the chosen dates come back as DatesChosenEvent.
		if (DT.isDateInThePast(selectedFavouriteProperty.getArrivalDate())) {
			showCalendar(search);
		} else {
			goToRoomSelection(search);
		}
	}

	public void onEvent(DatesChosenEvent event) {
		// Acts only while a favourite is selected; once EditFavoriteDatesClickedEvent has cleared
		// it, chosen dates are ignored here.
		if (selectedFavouriteProperty != null) {
			SearchProperty search = new SearchProperty();
			search.setArrivalDate(event.getCheckIn());
			search.setDepartureDate(event.getCheckOut());
			BookingActivity.goTo(selectedFavouriteProperty, search);
		}
	}


	public void onEvent(PropertyPreviewClicked event) {
		final Property selectedProperty = event.getProperty();
		final SearchProperty search = new SearchProperty();
		// A favourite with no saved dates, or saved dates that have passed, opens with the default
		// nights dates; otherwise with its own.
		if (DT.isDateInThePast(selectedProperty.getArrivalDate())) {
			search.setArrivalDate(DT.getDefaultNightsCheckIn());
			search.setDepartureDate(DT.getDefaultNightsCheckOut());
		} else {
			search.setArrivalDate(selectedProperty.getArrivalDate());
			search.setDepartureDate(selectedProperty.getDepartureDate());
		}
		search.setPropertyId(selectedProperty.getPropertyNumber());
		BaseApp.getInstance().showLoading();
		API.getInstance(BaseApp.getInstance()).getPropertyDetails(selectedProperty.getPropertyNumber(), "", new API.IGetRealTimeObject() {

			@Override
			public void getData(Object data) {
				BaseApp.getInstance().hideLoading();
				final Property property = (Property) data;
				// keep the detailed ratings, inheriting from the search result would overwrite them
				Ratings ratings = property.getPropertyRatings();
				property.inheritFromSearchResults(selectedProperty);
				property.setPropertyRatings(ratings);
				// The view may have been collected in the meantime.
				FavouriteView favouriteView = view.get();
				if (favouriteView != null) {
					favouriteView.openPropertyDetails(property, search);
				}
			}
			
			@Override
			public void onError(String error) {
				// Only the loading indicator is hidden; no error is shown.
				BaseApp.getInstance().hideLoading();
			}
		});
	}

	public void onEvent(FavouriteDeletedEvent event) {
		refreshListWith(event.getSelectedProperty());
	}

	public void onEvent(FavouriteAddedEvent event) {
		refreshListWith(event.getSelectedProperty());
	}

	private void refreshListWith(Property selectedFavoritePropertyClone) {
		// Remembers the added or deleted favourite and asks the view to refresh that entry.
		selectedFavouriteProperty = selectedFavoritePropertyClone;
		if (view.get() != null) {
			view.get().refresh(selectedFavouriteProperty);
		} else {
			H.logE("search result view is null");
		}
	}


	public void onEvent(EditFavoriteDatesClickedEvent event) {
		// Clearing the selection makes the DatesChosenEvent handler skip booking for date edits.
		selectedFavouriteProperty = null;
	}

	private void showCalendar(SearchProperty query) {
		// Replaces the query's dates with the default nights dates, which the calendar then opens
		// with.
		query.setDefaultNightsDates();
		CalendarFragment calendarFragment = CalendarFragment.newInstance(query.getArrivalDate(), query.getDepartureDate());
		calendarFragment.showSingleInstance(BaseApp.getInstance().getCurrentActivity().getSupportFragmentManager());
	}

	private void goToRoomSelection(SearchProperty search) {
		// Books with the favourite's own saved dates, which the caller has already checked are not
		// in the past.
		search.setArrivalDate(selectedFavouriteProperty.getArrivalDate());
		search.setDepartureDate(selectedFavouriteProperty.getDepartureDate());
		search.setPropertyId(selectedFavouriteProperty.getPropertyNumber());
		BookingActivity.goTo(selectedFavouriteProperty, search);
	}

	public void onDestroy() {
	}
}
