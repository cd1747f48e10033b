/*
 * Shows the result screen after a booking or an inquiry, using one of two factory methods that
 * store arguments in a Bundle. onCreate reads those arguments back. onCreateView then picks the
 * layout mode: a non-null inquiry message gives the inquiry view, and otherwise the booking view
 * is shown with its reference number and directions. Button clicks post a DoneClickedEvent on
 * EventBus, open an external map, open the bookings screen or open the store page.
 */
package com.tordavio.app.ui.payment.fragment.success;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordavio.app.BaseApp;
import com.tordavio.app.R;
import com.tordavio.app.events.booking.DoneClickedEvent;
import com.tordavio.app.fragments.BaseFragment;
import com.tordavio.app.fragments.user.UserBookingsTabsFragment;
import com.tordavio.app.util.IntentUtil;
import com.google.android.gms.maps.model.LatLng;

import de.greenrobot.event.EventBus;

import helper.H;
import helper.MapUtils;

public class SuccessfulPaymentFragment extends BaseFragment {
    @BindView(R.id.direction_btn)
    TextView directionBtn;
    @BindView(R.id.booking_number_view)
    TextView bookingNumberView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.my_bookings_lbl)
    TextView myBookingsLbl;
    @BindView(R.id.message_txt)
    TextView messageTxt;
    @BindView(R.id.buttons)
    LinearLayout buttons;

    private LatLng location;
    /**
     * These defaults apply only when there are no arguments; otherwise onCreate overwrites them
     * with what the Bundle holds, which may be null.
     */
    private String message = "";
    private String bookingNumber = "";

    public SuccessfulPaymentFragment() {
    }

    /**
     * Booking mode: the message key is never written, so onCreate reads it back as null.
     */
    public static SuccessfulPaymentFragment newInstance(String bookingNumber, LatLng location) {
        SuccessfulPaymentFragment fragment = new SuccessfulPaymentFragment();
        Bundle args = new Bundle();
        args.putString("booking_number_extra", bookingNumber);
        args.putParcelable("location_extra", location);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Inquiry mode: only the message is stored, so bookingNumber and location read back as null.
     */
    public static SuccessfulPaymentFragment newInstance(String message) {
        SuccessfulPaymentFragment fragment = new SuccessfulPaymentFragment();
        Bundle args = new Bundle();
        args.putString("inquiry_message", message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Bundle.getString returns null for a missing key. For example, newInstance("BK-1", loc)
        // leaves message null, so onCreateView takes the booking branch.
        if (args != null) {
            message = args.getString("inquiry_message");
            bookingNumber = args.getString("booking_number_extra");
            location = args.getParcelable("location_extra");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_successful_payment, container, false);
        ButterKnife.bind(this, view);

        // The mode depends only on whether message is null. An empty message passed to the inquiry
        // factory still selects inquiry mode.
        if (message != null) {
            title.setText(R.string.inquiry_confirmed_message);
            messageTxt.setText(message);
            bookingNumberView.setVisibility(View.GONE);
            buttons.setVisibility(View.GONE);
            myBookingsLbl.setVisibility(View.GONE);
        } else {
            // Without a location, the directions button is hidden instead of being left to log an
            // error when clicked.
            if (location == null) {
                directionBtn.setVisibility(View.GONE);
            }

            // TextUtils.isEmpty covers both null and "". For a value of "42", the reference_number
            // format string is filled with "42".
            if (TextUtils.isEmpty(bookingNumber)) {
                bookingNumberView.setVisibility(View.GONE);
            } else {
                bookingNumberView.setText(String.format(getString(R.string.reference_number), bookingNumber));
            }
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Looks up the toolbar in the host activity on every resume; this assumes getActivity() is
        // not null and that the layout contains R.id.toolbar.
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        toolbar.setVisibility(Toolbar.GONE);
    }


    @OnClick(R.id.done_btn)
    public void onDoneClicked() {
        EventBus.getDefault().post(new DoneClickedEvent());
    }

    @OnClick(R.id.direction_btn)
    public void onDirectionClicked() {
        // This guard matters only if the button is still visible while location is null.
        if (location == null) {
            H.logE("location is null, when direction clicked");
            return;
        }

        // Coordinates are passed to MapUtils as decimal strings in latitude, longitude order.
        MapUtils.goToExternalMap(String.valueOf(location.latitude), String.valueOf(location.longitude));
    }

    @OnClick(R.id.bookings_btn)
    public void onBookingsClicked() {
        // The done event is posted before the bookings fragment is shown on the app's current
        // activity.
        EventBus.getDefault().post(new DoneClickedEvent());
        BaseApp.getInstance().getCurrentActivity().showFragment(new UserBookingsTabsFragment());
    }

    @OnClick(R.id.rate_us_btn)
    public void onRateUsClicked() {
        IntentUtil.goToPlayMarket(getContext());
    }
}
