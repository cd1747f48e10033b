/*
 * Shows the booking summary for one property before payment. The property comes in through the
 * arguments set by newInstance; onCreate reads it and onViewCreated fills the header from it. The
 * view-state layer then calls initBookingSummary with the Order. That builds one row per booking
 * summary in either the dorm list or the private-room list, with nightly prices, free amenities,
 * taxes and future payment milestones, and then fills the totals and fee texts. View fields are
 * bound in onCreateView and released in onDestroyView, so they can only be used between those two
 * calls.
 */
package com.tordavio.app.ui.payment.fragment.summary;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.tordavio.app.BaseApp;
import com.tordavio.app.R;
import com.tordavio.app.activities.AppActivity;
import com.tordavio.app.customviews.PropertyTypeView;
import com.tordavio.app.entity.Night;
import com.tordavio.app.entity.Order;
import com.tordavio.app.events.booking.OrderSummaryNextClickedEvent;
import com.tordavio.app.fragments.BaseFragment;
import com.tordavio.app.model.BookingSummary;
import com.tordavio.app.model.ExtraCharge;
import com.tordavio.app.model.Milestone;
import com.tordavio.app.ui.payment.activity.BookingActivity;
import com.tordavio.app.ui.payment.adapter.FreeAmenitiesAdapter;

import de.greenrobot.event.EventBus;

import entity.Property.Property;

import helper.H;
import helper.LocaleUtils;

import java.math.BigDecimal;
import java.util.List;

import service.Localization;

public class OrderSummaryFragment extends BaseFragment implements OrderSummaryView {

  /**
   * The property is stored as a serializable argument, which the fragment keeps when it is
   * recreated; onViewCreated expects it to be present.
   */
  public static OrderSummaryFragment newInstance(Property property) {
    OrderSummaryFragment fragment = new OrderSummaryFragment();
    Bundle arguments = new Bundle();
    arguments.putSerializable("property", property);
    fragment.setArguments(arguments);
    return fragment;
  }

  /**
   * Filled by the presenter binder with the OrderSummaryPresenter that the MVP library supplies.
   */
  @InjectPresenter OrderSummaryPresenter presenter;

  @BindView(R.id.property_type) PropertyTypeView propertyType;
  @BindView(R.id.text_property_name) TextView propertyName;
  @BindView(R.id.text_property_street) TextView propertyStreet;
  @BindView(R.id.text_check_in) TextView checkIn;
  @BindView(R.id.text_check_out) TextView checkOut;
  @BindView(R.id.text_number_of_nights) TextView numberOfNights;
  @BindView(R.id.text_booking_free) TextView expensePrice;
  @BindView(R.id.text_no_booking_fees_title) TextView expenseText;
  @BindView(R.id.lyt_summary_dorms) LinearLayout dormsLayout;
  @BindView(R.id.lyt_summary_private) LinearLayout privateRoomsLayout;
  @BindView(R.id.lyt_summary_future) LinearLayout futureLayout;
  @BindView(R.id.lyt_summary_future_header) LinearLayout futureHeaderLayout;
  @BindView(R.id.text_total) TextView total;
  @BindView(R.id.text_tax) TextView tax;
  @BindView(R.id.lyt_tax) LinearLayout taxLyt;
  @BindView(R.id.text_price_to_pay) TextView priceToPayNow;
  @BindView(R.id.text_no_total_price) TextView noTotalPrice;
  @BindView(R.id.taxes_title) TextView depositRoomsPercent;
  @BindView(R.id.taxes_price) TextView depositRoomsPrice;
  @BindView(R.id.text_upon_arrival) TextView uponArrival;
  @BindView(R.id.dorms_suggestion) View dormsSuggestion;
  @BindView(R.id.private_rooms_suggestion) View privateRoomsSuggestion;

  private Property property;

  private Unbinder unbinder;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.fragment_order_summary, container, false);
    // The Unbinder is kept so that onDestroyView can release every bound view; unbinding a second
    // time would throw.
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Only newInstance sets the arguments; without them property stays null.
    if (getArguments() != null) {
      property = (Property) getArguments().getSerializable("property");
    }
  }

  @Override public void onResume() {
    super.onResume();
    H.logD("booking details on resume");
    BaseApp.getInstance().getCurrentActivity().setDefaultActionBar();
    // The cast requires the host activity to be a BookingActivity; any other host throws
    // ClassCastException here.
    AppActivity bookingActivity = (BookingActivity)getActivity();
    bookingActivity.setDefaultActionBar();
    bookingActivity.setActionBarTitle(getString(R.string.booking_details));
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    propertyType.setHostelTranslatedTypeField(property.getPropertyTypeTranslated().toUpperCase());
    propertyName.setText(property.getPropertyName());

    // The street line is hidden rather than left empty when the property has no address.
    if (property.getPropertyAddress() != null) {
      propertyStreet.setText(property.getFullAddressString());
    } else {
      propertyStreet.setVisibility(View.GONE);
    }
  }

  @OnClick(R.id.button_modify) public void onModifyClicked() {
    getActivity().onBackPressed();
  }

  @OnClick(R.id.button_next) public void onNextClicked() {
    // The fragment only announces the click; the next step is left to subscribers of
    // OrderSummaryNextClickedEvent on the default bus.
    EventBus.getDefault().post(new OrderSummaryNextClickedEvent());
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // After this the bound view fields in the fragment are null.
    unbinder.unbind();
  }

  @Override public void initBookingSummary(Order order) {
    // The time is in whole seconds, so 12345 ms becomes 12. It is stamped before the guard below,
    // so a repeated call refreshes the timestamp even though the rows are not built again.
    order.setTimeBookingProcessStarted(System.currentTimeMillis() / 1000);

    // room entries are only filled once
    if (privateRoomsLayout.getChildCount() != 0 || dormsLayout.getChildCount() != 0) {
      return;
    }

    checkIn.setText(String.format(getString(R.string.check_in_on), order.getCheckInFormattedDate()));
    checkOut.setText(
        String.format(getString(R.string.check_out_on), order.getCheckOutFormattedDate()));
    numberOfNights.setText(String.format(getString(R.string.number_of_nights_summary),
        String.valueOf(order.getNightsCount())));

    // Summed across every room. The shared tax line is rewritten after each room that has charges,
    // so the last write shows the total for all rooms.
    BigDecimal totalTax = BigDecimal.valueOf(0);
    for (BookingSummary bookingSummary : order.getBookingSummaries()) {

      View view =
          LayoutInflater.from(getActivity()).inflate(R.layout.item_room_summary, null);
      // The ViewHolder binds this row's four text views through ButterKnife.
      ViewHolder viewHolder = new ViewHolder(view);
      viewHolder.roomName.setTypeface(null, Typeface.BOLD);
      viewHolder.roomName.setText(bookingSummary.getName());
      viewHolder.depositText.setText(bookingSummary.getDepositText());

      // The deposit line is shown only for non-null, non-empty text, so an empty string hides it.
      if (bookingSummary.getDepositText() != null && !bookingSummary.getDepositText().isEmpty()) {
        viewHolder.depositText.setVisibility(View.VISIBLE);
      } else {
        viewHolder.depositText.setVisibility(View.GONE);
      }

      //taxes
      if (bookingSummary.getExtraCharges() != null && bookingSummary.getExtraCharges().size() > 0) {
        // The tax total sums the charge amounts of every room so far, e.g. 1.50 + 2.00 gives
        // 3.50; each charge also gets its own "name price" line.
        StringBuilder taxesStringBuilder = new StringBuilder();
        for (ExtraCharge extraCharge : bookingSummary.getExtraCharges()) {
          taxesStringBuilder.append(
              String.format("%s %s\n", extraCharge.getName(),
                  Localization.getPriceLocalized(extraCharge.getAmount())));
          totalTax = totalTax.add(extraCharge.getAmount());
        }
        taxLyt.setVisibility(View.VISIBLE);
        viewHolder.taxes.setVisibility(View.VISIBLE);
        viewHolder.taxes.setText(taxesStringBuilder.toString());
        tax.setText(Localization.getPriceLocalized(totalTax));
      } else {
        viewHolder.taxes.setVisibility(View.GONE);
      }

      //nights
      if (bookingSummary.getNights() != null) {
        initNights(bookingSummary.getNights(), view);
      }

      addFreeAmenities(order, bookingSummary, view);

      //future payment
      if (bookingSummary.getMilestoneList() != null && bookingSummary.getMilestoneList().size() > 0){
        futureHeaderLayout.setVisibility(View.VISIBLE);
        initMilestones(bookingSummary.getMilestoneList(), futureLayout, bookingSummary.getName());
      }

      // The upon-arrival text depends only on the order, so every pass through the loop writes the
      // same value.
      uponArrival.setText(order.getUponArrivalText(getActivity()));

      // Needed because the row was inflated without a parent, so the layout params of its root
      // element in the XML were not applied.
      view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT));

      // Private rooms go to the private list and all others to the dorm list, and the list that
      // gets a row also shows its suggestion view. The guard at the top checks the child counts of
      // these two layouts.
      if (bookingSummary.isPrivateRoom()) {
        privateRoomsSuggestion.setVisibility(View.VISIBLE);
        privateRoomsLayout.addView(view);
      } else {
        dormsLayout.addView(view);
        dormsSuggestion.setVisibility(View.VISIBLE);
      }
    }

    // Totals come after the loop. The extranet fee text must follow setTotalPrices because it
    // overwrites the fee text that showExpenseFreeText may have set.
    setTotalPrices(order);

    if (property.isExtraNet()) {
      showExtranetFeeText();
    }
  }

  /**
   * Shows this room's free amenities, looked up in the order by the booking summary id, as a
   * two-column grid.
   */
  private void addFreeAmenities(Order order, BookingSummary bookingSummary, View view){
    RecyclerView rv = view.findViewById(R.id.free_amenities_rv);
    rv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
    List<String> freeAmenities =  order.getFreeAmenitiesForRoomByRoomId(bookingSummary.getId());
    FreeAmenitiesAdapter freeAmenitiesAdapter = new FreeAmenitiesAdapter(freeAmenities, getContext());
    rv.setAdapter(freeAmenitiesAdapter);
  }

  /**
   * Adds one row per night to the room row's night section, with the date in italics, the price
   * from getTotalPriceNight("user") and the number of persons.
   */
  private void initNights(List<Night> list, View view) {
    LinearLayout nightsLayout = view.findViewById(R.id.lyt_summary_night);

    for (Night night : list) {
      View item = LayoutInflater.from(getActivity()).inflate(R.layout.item_night_detailed, null);
      TextView dateText = item.findViewById(R.id.text_date);
      dateText.setTypeface(null, Typeface.ITALIC);
      dateText.setText(night.getNight());
      TextView priceText = item.findViewById(R.id.text_price);
      priceText.setText(Localization.getPriceLocalized(night.getTotalPriceNight("user")));
      TextView personsNumberText = item.findViewById(R.id.persons_number);
      personsNumberText.setText(String.valueOf(night.getPersons()));
      nightsLayout.addView(item);
    }
  }

  private void initMilestones(List<Milestone> list, View view, String roomName) {
    // The caller passes futureLayout itself. findViewById checks the view's own id first, so this
    // returns that same layout and the rows are added to it.
    LinearLayout layout = view.findViewById(R.id.lyt_summary_future);

    for (Milestone milestone : list) {
      // Each milestone row shows its price in bold, the room name, and the settle date in italics.
      View item = LayoutInflater.from(getActivity()).inflate(R.layout.item_future_payments, null);
      TextView priceText = item.findViewById(R.id.milestone_price_text);
      priceText.setTypeface(null, Typeface.BOLD);
      priceText.setText(Localization.getPriceLocalized(milestone.getTotalPriceNight("user")));
      TextView roomNameText = item.findViewById(R.id.text_item_name);
      roomNameText.setText(String.valueOf(roomName));
      TextView dateText = item.findViewById(R.id.milestone_date_text);
      dateText.setTypeface(null, Typeface.ITALIC);
      dateText.setText(String.valueOf(milestone.getSettleDate()));
      layout.addView(item);
    }
  }

  /**
   * Fills the total, the amount due now and the rooms deposit from the order's "user" summary
   * prices.
   */
  private void setTotalPrices(Order order) {
    total.setText(Localization.getPriceLocalized(order.getSummaryTotalPrice("user")));
    priceToPayNow.setText(Localization.getPriceLocalized(order.getSummaryDepositPrice("user")));
    // compareTo, unlike equals, ignores the scale, so 0 and 0.00 both show the note.
    noTotalPrice.setVisibility(
        order.getSummaryDepositPrice("user").compareTo(BigDecimal.ZERO) == 0 ? View.VISIBLE : View.GONE);

    // If extranet amenities are present, the deposit caption is a fixed text. Otherwise the
    // booking fee line is set and the caption is formatted with the deposit of the first booking
    // summary only, so that branch needs at least one summary.
    if (property.getExtranetAmenities() != null && property.getExtranetAmenities().size() > 0) {
      depositRoomsPercent.setText(getString(R.string.extranet_deposit_to_be_paid_now));
    } else {
      showExpenseFreeText(order);
      depositRoomsPercent.setText(
          String.format(getString(R.string.deposit_to_be_paid_now),
              order.getBookingSummaries().get(0).getDeposit()));
    }

    depositRoomsPrice.setText(Localization.getPriceLocalized(order.getRoomsDepositPrice("user")));
  }

  private void showExpenseFreeText(Order order) {
    // The fee appears as a charged amount only for French when the order is not expense free;
    // every other case shows the no-booking-fee text priced as free. The comparison ignores case,
    // so "FR" also matches.
    if ("fr".equalsIgnoreCase(LocaleUtils.getLanguage()) && !order.isExpenseFree()) {
      expenseText.setText(getString(R.string.service_charged));
      expensePrice.setText(Localization.getPriceLocalized(order.getExpensePrice("user")));
    } else {
      expenseText.setText(getString(R.string.no_booking_fee));
      expensePrice.setText(getString(R.string.free));
    }
  }

  /**
   * Hides the fee caption and stretches the price text to full width, so the replacement note
   * fills the row on its own.
   */
  private void showExtranetFeeText() {
    expenseText.setVisibility(View.GONE);
    final LinearLayout.LayoutParams layoutParams =
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    expensePrice.setLayoutParams(layoutParams);
    expensePrice.setText(getString(R.string.no_booking_fees_today));
  }

  /**
   * Loading indicators are app-wide and are handed off to BaseApp.
   */
  @Override public void showLoading() {
    BaseApp.getInstance().showLoading();
  }

  @Override public void hideLoading() {
    BaseApp.getInstance().hideLoading();
  }

  /**
   * Holds the four text views of one room row; the fragment uses it only while filling that row
   * and keeps no reference to it.
   */
  static class ViewHolder {
    @BindView(R.id.item_name) TextView roomName;
    @BindView(R.id.item_description) TextView description;
    @BindView(R.id.deposit_text) TextView depositText;
    @BindView(R.id.text_taxes) TextView taxes;

    ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }

}
