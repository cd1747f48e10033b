/*
 * Connects the fragment to its layout. The constructor finds every annotated view by id, stores it
 * in the fragment's fields, and attaches listeners to the Modify and Next buttons that call
 * onModifyClicked and onNextClicked. The two button views are kept in fields here so that unbind
 * can detach their listeners. unbind reverses all of this and may run only once per binding.
 */
package com.tordavio.app.ui.payment.fragment.summary;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordavio.app.R;
import com.tordavio.app.customviews.PropertyTypeView;

public class OrderSummaryFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a repeated unbind is detected.
   */
  private OrderSummaryFragment target;

  private View modifyButton;
  private View nextButton;

  public OrderSummaryFragment_ViewBinding(final OrderSummaryFragment target, View source) {
    this.target = target;

    View view;
    // Each typed lookup fails if the id is missing from the fragment layout or the view has
    // another class, and the quoted text names the field in that error.
    target.propertyType = Utils.findRequiredViewAsType(source, R.id.property_type, "field 'propertyType'", PropertyTypeView.class);
    target.propertyName = Utils.findRequiredViewAsType(source, R.id.text_property_name, "field 'propertyName'", TextView.class);
    target.propertyStreet = Utils.findRequiredViewAsType(source, R.id.text_property_street, "field 'propertyStreet'", TextView.class);
    target.checkIn = Utils.findRequiredViewAsType(source, R.id.text_check_in, "field 'checkIn'", TextView.class);
    target.checkOut = Utils.findRequiredViewAsType(source, R.id.text_check_out, "field 'checkOut'", TextView.class);
    target.numberOfNights = Utils.findRequiredViewAsType(source, R.id.text_number_of_nights, "field 'numberOfNights'", TextView.class);
    target.expensePrice = Utils.findRequiredViewAsType(source, R.id.text_booking_free, "field 'expensePrice'", TextView.class);
    target.expenseText = Utils.findRequiredViewAsType(source, R.id.text_no_booking_fees_title, "field 'expenseText'", TextView.class);
    target.dormsLayout = Utils.findRequiredViewAsType(source, R.id.lyt_summary_dorms, "field 'dormsLayout'", LinearLayout.class);
    target.privateRoomsLayout = Utils.findRequiredViewAsType(source, R.id.lyt_summary_private, "field 'privateRoomsLayout'", LinearLayout.class);
    target.futureLayout = Utils.findRequiredViewAsType(source, R.id.lyt_summary_future, "field 'futureLayout'", LinearLayout.class);
    target.futureHeaderLayout = Utils.findRequiredViewAsType(source, R.id.lyt_summary_future_header, "field 'futureHeaderLayout'", LinearLayout.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.text_total, "field 'total'", TextView.class);
    target.tax = Utils.findRequiredViewAsType(source, R.id.text_tax, "field 'tax'", TextView.class);
    target.taxLyt = Utils.findRequiredViewAsType(source, R.id.lyt_tax, "field 'taxLyt'", LinearLayout.class);
    target.priceToPayNow = Utils.findRequiredViewAsType(source, R.id.text_price_to_pay, "field 'priceToPayNow'", TextView.class);
    target.noTotalPrice = Utils.findRequiredViewAsType(source, R.id.text_no_total_price, "field 'noTotalPrice'", TextView.class);
    target.depositRoomsPercent = Utils.findRequiredViewAsType(source, R.id.taxes_title, "field 'depositRoomsPercent'", TextView.class);
    target.depositRoomsPrice = Utils.findRequiredViewAsType(source, R.id.taxes_price, "field 'depositRoomsPrice'", TextView.class);
    target.uponArrival = Utils.findRequiredViewAsType(source, R.id.text_upon_arrival, "field 'uponArrival'", TextView.class);
    // The two suggestion views are bound as plain View, so no class check is made for them.
    target.dormsSuggestion = Utils.findRequiredView(source, R.id.dorms_suggestion, "field 'dormsSuggestion'");
    target.privateRoomsSuggestion = Utils.findRequiredView(source, R.id.private_rooms_suggestion, "field 'privateRoomsSuggestion'");
    // For the buttons, the quoted text names the handler method instead of a field, for the error
    // raised when the button is missing.
    view = Utils.findRequiredView(source, R.id.button_modify, "method 'onModifyClicked'");
    modifyButton = view;
    // DebouncingOnClickListener drops further clicks until a re-enable step posted to the main
    // thread has run, so a fast double tap on Modify or Next calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModifyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_next, "method 'onNextClicked'");
    nextButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OrderSummaryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in the fragment sees null.
    target.propertyType = null;
    target.propertyName = null;
    target.propertyStreet = null;
    target.checkIn = null;
    target.checkOut = null;
    target.numberOfNights = null;
    target.expensePrice = null;
    target.expenseText = null;
    target.dormsLayout = null;
    target.privateRoomsLayout = null;
    target.futureLayout = null;
    target.futureHeaderLayout = null;
    target.total = null;
    target.tax = null;
    target.taxLyt = null;
    target.priceToPayNow = null;
    target.noTotalPrice = null;
    target.depositRoomsPercent = null;
    target.depositRoomsPrice = null;
    target.uponArrival = null;
    target.dormsSuggestion = null;
    target.privateRoomsSuggestion = null;

    // The listeners are removed because the anonymous listeners capture target, and leaving them
    // would keep the button views pointing at the fragment.
    modifyButton.setOnClickListener(null);
    modifyButton = null;
    nextButton.setOnClickListener(null);
    nextButton = null;
  }
}
