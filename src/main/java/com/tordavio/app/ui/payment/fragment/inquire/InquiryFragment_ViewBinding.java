/*
 * Looks up the inquiry form's views in the inflated layout, stores them in InquiryFragment's
 * fields, and routes taps on the expiry date, card type, next action and scan views to the
 * fragment's handler methods. The constructor does every lookup and all the wiring at once. Later,
 * unbind clears the fragment's fields and detaches the four click listeners. Each instance binds
 * one fragment and can be unbound only once.
 */
package com.tordavio.app.ui.payment.fragment.inquire;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordavio.app.R;
import com.tordavio.app.customviews.CardNumberEditText;
import com.google.android.material.textfield.TextInputLayout;

public class InquiryFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which reads it as the sign that the bindings are
   * still live.
   */
  private InquiryFragment target;

  /**
   * The four views that get click listeners are kept here only so unbind can detach those
   * listeners again.
   */
  private View expireDateView;
  private View cardTypeView;
  private View nextView;
  private View scanView;

  public InquiryFragment_ViewBinding(InquiryFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an IllegalStateException naming the field when the id is absent or
    // the view has another type, so the layout must provide every id bound here.
    target.moveIn = Utils.findRequiredViewAsType(source, R.id.moveIn, "field 'moveIn'", EditText.class);
    target.moveOut = Utils.findRequiredViewAsType(source, R.id.moveOut, "field 'moveOut'", EditText.class);
    target.firstName = Utils.findRequiredViewAsType(source, R.id.firstName, "field 'firstName'", EditText.class);
    target.lastName = Utils.findRequiredViewAsType(source, R.id.lastName, "field 'lastName'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.nationality = Utils.findRequiredViewAsType(source, R.id.nationally, "field 'nationality'", AutoCompleteTextView.class);
    target.universitySpinner = Utils.findRequiredViewAsType(source, R.id.universitySpinner, "field 'universitySpinner'", EditText.class);
    target.universityLyt = Utils.findRequiredViewAsType(source, R.id.universityLyt, "field 'universityLyt'", TextInputLayout.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'phoneNumber'", EditText.class);
    target.specialRequest = Utils.findRequiredViewAsType(source, R.id.specialRequest, "field 'specialRequest'", EditText.class);
    target.cardDetails = Utils.findRequiredViewAsType(source, R.id.cardDetails, "field 'cardDetails'", LinearLayout.class);
    target.paymentDetails = Utils.findRequiredViewAsType(source, R.id.paymentDetails, "field 'paymentDetails'", ConstraintLayout.class);
    target.currenciesLyt = Utils.findRequiredViewAsType(source, R.id.currenciesLyt, "field 'currenciesLyt'", LinearLayout.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.cardNumberEditText = Utils.findRequiredViewAsType(source, R.id.cardNumber, "field 'cardNumberEditText'", CardNumberEditText.class);
    // A view that needs both a field and a click handler is found once, cast into the field, then
    // kept in the scratch variable for its listener. The description names both uses, so an error
    // points at either one.
    view = Utils.findRequiredView(source, R.id.expireDate, "field 'expireDate' and method 'onExpiryDateClicked'");
    target.expireDate = Utils.castView(view, R.id.expireDate, "field 'expireDate'", EditText.class);
    expireDateView = view;
    // The debouncing listener collapses rapid repeated taps into a single handler call, so a
    // double tap does not open the expiry picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpiryDateClicked();
      }
    });
    target.cardholderName = Utils.findRequiredViewAsType(source, R.id.cardholderName, "field 'cardholderName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cardType, "field 'cardType' and method 'onCardTypeClicked'");
    target.cardType = Utils.castView(view, R.id.cardType, "field 'cardType'", EditText.class);
    cardTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardTypeClicked();
      }
    });
    target.securityCode = Utils.findRequiredViewAsType(source, R.id.securityCode, "field 'securityCode'", EditText.class);
    // The next action and the scan view are bound only for clicks and have no field on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.action_next, "method 'onNextClicked'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.scan, "method 'onScanPress'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other handlers, onScanPress receives the tapped view.
        target.onScanPress(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InquiryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind call fail at the check above.
    this.target = null;

    // Nulling the fields drops the fragment's references to its old views, so a fragment that
    // outlives its view does not keep that layout alive.
    target.moveIn = null;
    target.moveOut = null;
    target.firstName = null;
    target.lastName = null;
    target.email = null;
    target.nationality = null;
    target.universitySpinner = null;
    target.universityLyt = null;
    target.phoneNumber = null;
    target.specialRequest = null;
    target.cardDetails = null;
    target.paymentDetails = null;
    target.currenciesLyt = null;
    target.total = null;
    target.cardNumberEditText = null;
    target.expireDate = null;
    target.cardholderName = null;
    target.cardType = null;
    target.securityCode = null;

    // Removing each listener drops the anonymous handler that still refers to the fragment.
    expireDateView.setOnClickListener(null);
    expireDateView = null;
    cardTypeView.setOnClickListener(null);
    cardTypeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    scanView.setOnClickListener(null);
    scanView = null;
  }
}
