/*
 * Shows a user's bookings as cards in a RecyclerView and wires up each card's actions. The adapter
 * is built for one booking type: FUTURE rows get the price board, phone, mail and directions, and
 * any other type gets the review button or the review-sent note instead. onBindViewHolder fills
 * the texts and then calls helpers that turn views on and off; each helper sets both outcomes
 * because rows are recycled. Actions leave the adapter through EventBus, an external map, an email
 * chooser, the cancellation API followed by CancelBookingDialog, or a review fragment shown in the
 * current activity.
 */
package com.tordavio.app.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import api.API;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.tordavio.app.BaseApp;
import com.tordavio.app.R;
import com.tordavio.app.customviews.PropertyTypeView;
import com.tordavio.app.dialog.CancelBookingDialog;
import com.tordavio.app.dialog.PhoneDialog;
import com.tordavio.app.entity.Booking;
import com.tordavio.app.events.PropertyPreviewClicked;
import com.tordavio.app.fragments.booking.NewUserReviewFragment;
import com.tordavio.app.fragments.user.UserBookingsTabsFragment;
import com.tordavio.app.model.Cancellation;
import com.tordavio.app.model.DbManager;
import com.joanzapata.iconify.widget.IconTextView;

import de.greenrobot.event.EventBus;

import entity.Generic.GeoLocation;
import entity.Property.Property;

import helper.H;
import helper.MapUtils;

import java.util.ArrayList;
import java.util.List;

import service.Localization;

public class BookingAdapter extends RecyclerView.Adapter<BookingAdapter.ViewHolder> {

    /**
     * Email body with five %s slots, filled in order by the reference number, arrival date, night
     * count, guest count and the user's first and last name; the name is empty when no user is
     * stored.
     */
    private static final String EMAIL = "Hello\n\nI have the following reservation:\n\nBooking number: %s\nArrival date: %s\nNumber of nights: %s\nNumber of guests: %s\n\nThank you\n\n%s";

    /**
     * Fixed at construction, so every row takes the same branch in the visibility helpers; views
     * that only one branch touches, such as cancelBooking, are never reset by the other branch.
     */
    private UserBookingsTabsFragment.BOOKING_TYPE bookingType;

    private List<Booking> bookings = new ArrayList<>();
    /**
     * Used only to read format strings; inflation, dialogs, loading and navigation go through
     * BaseApp's current activity instead.
     */
    private FragmentActivity activity;

    public BookingAdapter(FragmentActivity activity, UserBookingsTabsFragment.BOOKING_TYPE bookingType) {
        this.bookingType = bookingType;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(BaseApp.getInstance().getCurrentActivity()).inflate(R.layout.item_user_booking, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        Booking booking = bookings.get(position);
        Property property = booking.getProperty();

        // Both caches are bypassed, so the preview is fetched again on every bind, including when
        // a row scrolls back into view.
        Glide.with(BaseApp.getInstance())
                .load(property.getBigPreview())
                .apply(new RequestOptions()
                        .centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true))
                .into(holder.propertyPreview);

        // Listeners are set on every bind so that a recycled row's lambdas capture this position's
        // property and booking rather than the previous ones.
        holder.propertyPreview.setOnClickListener(v ->
                EventBus.getDefault().post(new PropertyPreviewClicked(property))
        );

        holder.propertyName.setText(property.getPropertyName());
        holder.propertyType.setHostelTranslatedTypeField(property.getPropertyTypeTranslated());

        String referenceText = String.format(activity.getString(R.string.reference_number), booking.getReferenceNumber());
        holder.referenceNumber.setText(referenceText);

        showCancelledText(holder, booking);

        showUpcomingBookingAmount(holder, booking);

        holder.checkInOn.setText(String.format(activity.getString(R.string.check_in_on), booking.getArrivalDateFormatted()));
        holder.checkOutOn.setText(String.format(activity.getString(R.string.check_out_on), booking.getDepartureDateFormatted()));

        // The count both picks the plural form and fills its placeholder, e.g. 3 nights passes 3
        // twice.
        holder.txtNights.setText(BaseApp.getInstance().getResources().getQuantityString(R.plurals.nights, booking.getNumNights(), booking.getNumNights()));
        holder.txtGuests.setText(BaseApp.getInstance().getResources().getQuantityString(R.plurals.guests, booking.getNumGuests(), booking.getNumGuests()));

        // The directions block below runs after this and is what makes directions visible again on
        // FUTURE rows.
        setVisibilityToViews(holder, booking);

        holder.directions.setOnClickListener(v ->
                goToDirections(property.getGeoLocation())
        );

        holder.cancelBooking.setOnClickListener(v -> cancelBooking(booking));

        holder.leaveReview.setOnClickListener(v -> goToReviews(booking));

        if (bookingType.equals(UserBookingsTabsFragment.BOOKING_TYPE.FUTURE)) {
            holder.directions.setVisibility(View.VISIBLE);
        } else {
            holder.directions.setVisibility(View.GONE);
        }

        initPropertyPhoneNumber(property.getPropertyTelephone(), holder);

        initPropertyEmail(booking, property.getPropertyEmail(), holder);

        initAddress(holder, booking);

    }

    private void initAddress(ViewHolder holder, Booking booking) {
        // Only null hides the address; an empty string keeps the view visible with no text.
        if (booking.getFullAddress() != null) {
            holder.propertyAddress.setVisibility(View.VISIBLE);
            holder.propertyAddress.setText(booking.getFullAddress());
        } else {
            holder.propertyAddress.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return bookings.size();
    }

    /**
     * Stores the caller's list itself and does not notify, so the caller must call
     * notifyDataSetChanged after this or after changing that list.
     */
    public void setBookings(List<Booking> bookings) {
        this.bookings = bookings;
    }

    private void showUpcomingBookingAmount(ViewHolder holder, Booking booking) {
        // Outside FUTURE the whole board is hidden and the amount texts are left as they were.
        if (bookingType == UserBookingsTabsFragment.BOOKING_TYPE.FUTURE) {
            holder.priceBoard.setVisibility(View.VISIBLE);
            // Both amounts are in the user's currency.
            holder.alreadyPaid.setText(Localization.getFormattedPrice(booking.getUserAmountCharged(), booking.getUserAmountChargedCurrency()));
            holder.dueUponArrival.setText(Localization.getFormattedPrice(booking.getUserAmountDue(), booking.getUserAmountChargedCurrency()));
        } else {
            holder.priceBoard.setVisibility(View.GONE);
        }
    }

    private void initPropertyPhoneNumber(String phoneNumber, ViewHolder holder) {
        // The number must be non-null and non-empty and the adapter must be FUTURE; otherwise both
        // the text and the call button are hidden.
        if (bookingType == UserBookingsTabsFragment.BOOKING_TYPE.FUTURE && phoneNumber != null && phoneNumber.length() > 0) {

            // Selectable text lets the user copy the number; the call button opens PhoneDialog
            // with the raw number, not the formatted text.
            holder.phoneNumber.setTextIsSelectable(true);
            holder.phoneNumber.setVisibility(View.VISIBLE);
            holder.phone.setVisibility(View.VISIBLE);

            holder.phoneNumber.setText(String.format(activity.getString(R.string.property_phone_number), phoneNumber));
            holder.phone.setOnClickListener(v -> showPhoneDialog(phoneNumber));

        } else {
            holder.phoneNumber.setVisibility(View.GONE);
            holder.phone.setVisibility(View.GONE);
        }
    }

    private void initPropertyEmail(Booking booking, String email, ViewHolder holder) {
        // A recycled row may come with the button hidden, so it is shown again here.
        if (bookingType == UserBookingsTabsFragment.BOOKING_TYPE.FUTURE && email != null && email.length() > 0) {
            holder.mailButton.setVisibility(View.VISIBLE);
            // Built at click time, so the user name comes from whoever is stored in DbManager at
            // that moment. The mailto URI with ACTION_SENDTO limits the chooser to apps that
            // handle email, and the subject repeats the reference number.
            holder.mailButton.setOnClickListener(v -> {
                DbManager dbManager = new DbManager();
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null));
                intent.putExtra(Intent.EXTRA_SUBJECT, String.format("Booking number: %s", booking.getReferenceNumber()));
                intent.putExtra(Intent.EXTRA_TEXT, String.format(EMAIL, booking.getReferenceNumber(), booking.getArrivalDateFormatted(), booking.getNumNights(), booking.getNumGuests(), dbManager.getUser() != null ? dbManager.getUser().getFirstName() + " " + dbManager.getUser().getLastName() : ""));
                BaseApp.getInstance().getCurrentActivity().startActivity(Intent.createChooser(intent, "Send email"));
            });
        } else {
            holder.mailButton.setVisibility(View.GONE);
        }
    }

    /**
     * Shows loading, then asks the API for the cancellation breakdown of this transaction. Every
     * callback path hides loading first, then shows a generic error, the API's error text, or
     * CancelBookingDialog with the breakdown's code, message and email text plus the property's
     * email.
     */
    private void cancelBooking(Booking booking) {
        BaseApp.getInstance().getCurrentActivity().showLoading();
        API.getInstance().cancelBookingBreakdown(booking.getTransactionId(), new API.IGetRealTimeObject() {
            @Override
            public void getData(Object cancellationObject) {

                if (cancellationObject == null) {
                    BaseApp.getInstance().getCurrentActivity().hideLoading();
                    H.showDialog(R.string.something_went_wrong);
                } else {
                    BaseApp.getInstance().getCurrentActivity().hideLoading();
                    // A non-null result is cast to Cancellation, so any other type would throw
                    // here.
                    Cancellation c = (Cancellation) cancellationObject;

                    CancelBookingDialog.newInstance(c.getCode(), booking.getTransactionId(), c.getMessage(), booking.getProperty().getPropertyEmail(), c.getEmailText())
                            .showSingleInstance(BaseApp.getInstance().getCurrentActivity().getSupportFragmentManager());
                }
            }

            @Override
            public void onError(String err) {
                BaseApp.getInstance().getCurrentActivity().hideLoading();
                H.showDialog(err);
            }
        });
    }

    private void goToDirections(GeoLocation geoLocation) {
        // A booking without a location only logs, so the directions click does nothing.
        if (geoLocation == null) {
            H.logE("geolocation is null in booking adapter");
            return;
        }

        // Coordinates are passed as their decimal string forms.
        MapUtils.goToExternalMap(String.valueOf(geoLocation.getLatitude()), String.valueOf(geoLocation.getLongitude()));
    }

    /**
     * The review fragment gets the whole booking and is shown through the current activity's
     * showFragment.
     */
    private void goToReviews(Booking bookingItem) {
        NewUserReviewFragment newUserReviewFragment = NewUserReviewFragment.newInstance(bookingItem);
        BaseApp.getInstance().getCurrentActivity().showFragment(newUserReviewFragment);
    }

    private void setVisibilityToViews(ViewHolder holder, Booking booking) {
        boolean enableButtons = bookingType.equals(UserBookingsTabsFragment.BOOKING_TYPE.FUTURE);

        // FUTURE rows never offer a review, so both review views are hidden.
        if (enableButtons) {
            holder.leaveReview.setVisibility(View.GONE);
            holder.reviewSentMessage.setVisibility(View.GONE);
        } else {
            holder.reviewSentMessage.setVisibility(View.GONE);
            holder.directions.setVisibility(View.GONE);
            holder.cancelBooking.setVisibility(View.GONE);

            // For past rows, a booking with a review shows the sent note and hides the button; one
            // without a review shows the button and hides the note.
            holder.leaveReview.setVisibility(booking.hasReview() ? View.GONE : View.VISIBLE);
            holder.reviewSentMessage.setVisibility(booking.hasReview() ? View.VISIBLE : View.GONE);
        }
    }

    private void showCancelledText(ViewHolder holder, Booking booking) {
        // A cancelled booking swaps the whole button row for the cancelled layout; both branches
        // set both views, so a recycled row never shows both.
        if (booking.isCancelled()) {
            holder.lytButtons.setVisibility(View.GONE);
            holder.lytCancelled.setVisibility(View.VISIBLE);
        } else {
            holder.lytButtons.setVisibility(View.VISIBLE);
            holder.lytCancelled.setVisibility(View.GONE);
        }
    }

    private void showPhoneDialog(String number) {
        PhoneDialog.Companion.newInstance(number)
                .showSingleInstance(BaseApp.getInstance().getCurrentActivity().getSupportFragmentManager());
    }

    /**
     * Non-static inner holder whose fields are package-private so the generated
     * BookingAdapter$ViewHolder_ViewBinding can assign them. ButterKnife.bind in the constructor
     * fills every field and fails if the row layout lacks one.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.reference_number)
        TextView referenceNumber;

        @BindView(R.id.property_preview)
        ImageView propertyPreview;
        @BindView(R.id.property_name)
        TextView propertyName;
        @BindView(R.id.property_type)
        PropertyTypeView propertyType;

        @BindView(R.id.check_in_on)
        TextView checkInOn;
        @BindView(R.id.check_out_on)
        TextView checkOutOn;
        @BindView(R.id.already_paid)
        TextView alreadyPaid;

        @BindView(R.id.due_upon_arrival)
        TextView dueUponArrival;

        @BindView(R.id.phone_number)
        TextView phoneNumber;

        @BindView(R.id.show_on_map)
        IconTextView directions;

        @BindView(R.id.txt_nights)
        TextView txtNights;
        @BindView(R.id.txt_guests)
        TextView txtGuests;

        @BindView(R.id.price_board)
        View priceBoard;

        @BindView(R.id.lyt_reviewed_sent)
        TextView reviewSentMessage;

        @BindView(R.id.cancel_booking)
        IconTextView cancelBooking;

        @BindView(R.id.mail_property)
        IconTextView mailButton;

        @BindView(R.id.call_property)
        IconTextView phone;

        @BindView(R.id.property_address)
        TextView propertyAddress;

        @BindView(R.id.leave_review)
        Button leaveReview;

        @BindView(R.id.lyt_cancelled)
        LinearLayout lytCancelled;

        @BindView(R.id.lyt_buttons)
        LinearLayout lytButtons;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
