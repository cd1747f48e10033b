/*
 * Lists the properties of the user's bookings, fetched by UserBookingPresenter, as rows that post
 * OpenPropertyDirectionsEvent on the EventBus when tapped. The presenter is created in onCreate
 * and follows onResume and onPause. The fragment is registered on the bus only while resumed, so
 * results posted while paused are not drawn. Each accepted UserBookingsFetchedEvent rebuilds the
 * whole list.
 */
package com.tordavio.app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordavio.app.R;
import com.tordavio.app.activities.AppActivity;
import com.tordavio.app.entity.Booking;
import com.tordavio.app.events.OpenPropertyDirectionsEvent;
import com.tordavio.app.events.booking.UserBookingsFetchedEvent;
import com.tordavio.app.presenters.UserBookingPresenter;

import de.greenrobot.event.EventBus;

import entity.Property.Property;

/**
 * The properties of the user's active bookings, each once; a tap opens its directions and map.
 */
public class DirectionsFragment extends MenuFragment {

    private UserBookingPresenter presenter;
    private LinearLayout bookingsList;
    private View noBookings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new UserBookingPresenter(getActivity());
        presenter.onCreate(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_directions, container, false);
        bookingsList = view.findViewById(R.id.list_bookings);
        noBookings = view.findViewById(R.id.no_bookings);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppActivity activity = (AppActivity) getActivity();
        activity.setHomeButtonToolbar();
        activity.setActionBarTitle(getString(R.string.details_my_destinations));
        presenter.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(UserBookingsFetchedEvent event) {
        // Events without the show-only-uniques flag are ignored here, as are events that arrive
        // while no view exists.
        if (!event.isShowOnlyUniques() || getView() == null) return;
        // Clearing first keeps a repeated fetch from appending a second set of rows.
        bookingsList.removeAllViews();
        for (Booking booking : event.getBookings()) {
            Property property = booking.getProperty();
            View row = getLayoutInflater().inflate(R.layout.item_directions_booking, bookingsList, false);
            ((TextView) row.findViewById(R.id.property_name)).setText(property.getPropertyName());
            ((TextView) row.findViewById(R.id.address)).setText(property.getFullAddressString());
            ((TextView) row.findViewById(R.id.dates)).setText(getString(R.string.details_stay_dates,
                    booking.getArrivalDateFormatted(), booking.getDepartureDateFormatted()));
            // The lambda captures this iteration's property, so each row opens its own property.
            row.setOnClickListener(v -> EventBus.getDefault().post(new OpenPropertyDirectionsEvent(property)));
            bookingsList.addView(row);
        }
        // Counting the rows after the loop means an empty bookings list shows the empty message;
        // for example, 0 rows gives VISIBLE and 2 rows gives GONE.
        noBookings.setVisibility(bookingsList.getChildCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
