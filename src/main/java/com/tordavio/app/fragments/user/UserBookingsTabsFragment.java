/*
 * Splits the user's bookings into two lists and shows one at a time in a single RecyclerView under
 * a two-tab TabLayout. Each onResume asks UserBookingPresenter to fetch again and registers for
 * UserBookingsFetchedEvent on the default EventBus, and onPause unregisters. When the event
 * arrives, the bookings are split by departure date, both adapters are refilled, and the selected
 * tab is redrawn. Adapters and selectedTab are fields created or kept outside onCreateView, so a
 * rebuilt view shows the same data and tab.
 */
package com.tordavio.app.fragments.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.tordavio.app.R;
import com.tordavio.app.activities.AppActivity;
import com.tordavio.app.adapter.BookingAdapter;
import com.tordavio.app.entity.Booking;
import com.tordavio.app.events.booking.UserBookingsFetchedEvent;
import com.tordavio.app.fragments.MenuFragment;
import com.tordavio.app.presenters.UserBookingPresenter;

import de.greenrobot.event.EventBus;

import helper.DT;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's bookings in two tabs: upcoming (departure today or later) and past.
 */
public class UserBookingsTabsFragment extends MenuFragment {

    /**
     * This tells each BookingAdapter which of the two lists it renders. The order of the values
     * matches the adapters array and the tab positions.
     */
    public enum BOOKING_TYPE {FUTURE, PAST}

    private UserBookingPresenter presenter;
    /**
     * The index equals the tab position: 0 is future and 1 is past.
     */
    private BookingAdapter[] adapters;
    /**
     * This is kept across onCreateView calls, so a rebuilt view reopens the last tab. It starts at
     * 0, the upcoming tab.
     */
    private int selectedTab;
    private RecyclerView list;
    private TextView empty;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapters = new BookingAdapter[]{new BookingAdapter(getActivity(), BOOKING_TYPE.FUTURE),
                new BookingAdapter(getActivity(), BOOKING_TYPE.PAST)};
        presenter = new UserBookingPresenter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_user_bookings, container, false);
        list = layout.findViewById(R.id.list_bookings);
        empty = layout.findViewById(R.id.empty_bookings);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        TabLayout tabs = layout.findViewById(R.id.tabs);
        // The second argument selects a tab as it is added, so exactly one tab starts selected.
        // The tabs are added before the listener, so this does not call onTabSelected, and the
        // showTab(selectedTab) call below does the drawing instead.
        tabs.addTab(tabs.newTab().setText(R.string.upcoming_bookings), selectedTab == 0);
        tabs.addTab(tabs.newTab().setText(R.string.past_bookings), selectedTab == 1);
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                presenter.onPageSelected(tab.getPosition());
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        showTab(selectedTab);
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppActivity activity = (AppActivity) getActivity();
        activity.setHomeButtonToolbar();
        activity.setActionBarTitle(getString(R.string.my_bookings));
        // fetched on each return, so a review just posted shows on its booking
        presenter.onCreate(false);
        presenter.onResume();
        // The fragment is registered only while resumed, so events posted while it is paused never
        // reach it, and the lists keep their last data until the next resume fetches again.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A departure date that DT reports as past puts a booking in the past list, and everything
     * else goes to upcoming. For example, three bookings with one departure in the past give the
     * past adapter one and the upcoming adapter two.
     */
    public void onEvent(UserBookingsFetchedEvent event) {
        List<Booking> future = new ArrayList<>();
        List<Booking> past = new ArrayList<>();
        for (Booking booking : event.getBookings()) {
            (DT.isDateInThePast(booking.getDepartureDate()) ? past : future).add(booking);
        }
        adapters[0].setBookings(future);
        adapters[1].setBookings(past);
        // The view can be gone when the event arrives. In that case only the adapters are updated,
        // and the next onCreateView shows them.
        if (getView() != null) showTab(selectedTab);
    }

    private void showTab(int position) {
        selectedTab = position;
        list.setAdapter(adapters[position]);
        // This redraws the rows after setBookings replaced the data or the adapter was swapped in.
        adapters[position].notifyDataSetChanged();
        // The empty label follows the chosen adapter's count, so switching from a full tab to an
        // empty one shows it.
        empty.setVisibility(adapters[position].getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
