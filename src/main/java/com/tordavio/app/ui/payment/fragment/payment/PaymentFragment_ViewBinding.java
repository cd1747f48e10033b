/*
 * Wires a payment screen's layout to a PaymentFragment: the constructor looks up each required
 * view by id, stores it in the fragment's field and attaches click listeners that call back into
 * the fragment, and unbind undoes all of it. Binding needs the inflated layout, and unbind may run
 * only once, since a second call throws. The five View fields exist so unbind can detach the
 * listeners it attached, because the scan, confirm and help buttons have no fragment field at all.
 */
package com.tordavio.app.ui.payment.fragment.payment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordavio.app.R;
import com.tordavio.app.customviews.CardNumberEditText;

/**
 * Holds the fragment until unbind, which treats a null target as the sign that the bindings are
 * already cleared.
 */
public class PaymentFragment_ViewBinding implements Unbinder {
  private PaymentFragment target;

  /**
   * Each view that got a click listener is kept here, whether or not the fragment also holds it,
   * so unbind can remove exactly those listeners.
   */
  private View cvcHelpView;

  private View confirmView;

  private View scanView;

  private View cardTypeView;

  private View expireDateView;

  public PaymentFragment_ViewBinding(final PaymentFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or,
    // for typed lookups, the view has another class, so a layout change fails at bind time rather
    // than as a later null.
    target.securityCode = Utils.findRequiredViewAsType(source, R.id.security_code, "field 'securityCode'", EditText.class);
    target.totalToBePaidNow = Utils.findRequiredViewAsType(source, R.id.total_to_be_paid_now, "field 'totalToBePaidNow'", TextView.class);
    target.textTerms = Utils.findRequiredViewAsType(source, R.id.text_terms, "field 'textTerms'", TextView.class);
    target.uponArrival = Utils.findRequiredViewAsType(source, R.id.uponArrival, "field 'uponArrival'", TextView.class);
    target.cardNumberEditText = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'cardNumberEditText'", CardNumberEditText.class);
    View view;
    // A view that is both a field and a click target is looked up once without a type and then
    // cast for the field, so the field and the listener share one instance; the description string
    // names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.expire_date, "field 'expireDate' and method 'onExpiryDateClicked'");
    target.expireDate = Utils.castView(view, R.id.expire_date, "field 'expireDate'", EditText.class);
    expireDateView = view;
    // Debounced listeners share one enabled flag, so a click on any of these views that arrives
    // before the main thread re-enables it is dropped; a fast double tap on confirm runs
    // onConfirmClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpiryDateClicked();
      }
    });
    target.cardholderName = Utils.findRequiredViewAsType(source, R.id.cardholder_name, "field 'cardholderName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.card_type, "field 'cardType' and method 'onCardTypeClicked'");
    target.cardType = Utils.castView(view, R.id.card_type, "field 'cardType'", EditText.class);
    cardTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardTypeClicked();
      }
    });
    target.termsCheckBox = Utils.findRequiredViewAsType(source, R.id.policy_conditions_approval_checkbox, "field 'termsCheckBox'", CheckBox.class);
    target.termsText = Utils.findRequiredViewAsType(source, R.id.policy_conditions_approval_text, "field 'termsText'", TextView.class);
    target.textViewBookingCharge = Utils.findRequiredViewAsType(source, R.id.booking_charge, "field 'textViewBookingCharge'", TextView.class);
    target.cardDescriptionStatementText = Utils.findRequiredViewAsType(source, R.id.card_description_statement, "field 'cardDescriptionStatementText'", TextView.class);
    target.newsCheckbox = Utils.findRequiredViewAsType(source, R.id.news_checkbox, "field 'newsCheckbox'", CheckBox.class);
    target.newsLetterText = Utils.findRequiredViewAsType(source, R.id.news_letter_text, "field 'newsLetterText'", TextView.class);
    target.lytNewsletter = Utils.findRequiredViewAsType(source, R.id.lytNewsletter, "field 'lytNewsletter'", LinearLayout.class);
    target.payInText = Utils.findRequiredViewAsType(source, R.id.pay_in_text, "field 'payInText'", TextView.class);
    target.creditLyt = Utils.findRequiredViewAsType(source, R.id.creditLyt, "field 'creditLyt'", LinearLayout.class);
    target.availableCredit = Utils.findRequiredViewAsType(source, R.id.availableCredit, "field 'availableCredit'", TextView.class);
    target.usableCredit = Utils.findRequiredViewAsType(source, R.id.usableCredit, "field 'usableCredit'", TextView.class);
    target.applyCreditCheckBox = Utils.findRequiredViewAsType(source, R.id.apply_credit_checkbox, "field 'applyCreditCheckBox'", CheckBox.class);
    target.useCreditCards = Utils.findRequiredViewAsType(source, R.id.use_credit_cards, "field 'useCreditCards'", CheckBox.class);
    target.cardsRadioGroup = Utils.findRequiredViewAsType(source, R.id.cards_radio_group, "field 'cardsRadioGroup'", LinearLayout.class);
    target.insertCardDetailsLyt = Utils.findRequiredViewAsType(source, R.id.insert_card_details_lyt, "field 'insertCardDetailsLyt'", LinearLayout.class);
    // Scan, confirm and help bind only a method, so the fragment gets no field for them and only
    // the local View fields keep hold of them.
    view = Utils.findRequiredView(source, R.id.button_scan, "method 'onScanPress'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only the scan handler receives the clicked view; the other handlers take no arguments.
        target.onScanPress(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onConfirmClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cvv_help, "method 'onCvcHelpClicked'");
    cvcHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCvcHelpClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentFragment target = this.target;
    // Reading and clearing target first makes a repeated unbind fail at once instead of nulling
    // fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the destroyed views go, and any fragment code that runs after this
    // sees null views.
    target.securityCode = null;
    target.totalToBePaidNow = null;
    target.textTerms = null;
    target.uponArrival = null;
    target.cardNumberEditText = null;
    target.expireDate = null;
    target.cardholderName = null;
    target.cardType = null;
    target.termsCheckBox = null;
    target.termsText = null;
    target.textViewBookingCharge = null;
    target.cardDescriptionStatementText = null;
    target.newsCheckbox = null;
    target.newsLetterText = null;
    target.lytNewsletter = null;
    target.payInText = null;
    target.creditLyt = null;
    target.availableCredit = null;
    target.usableCredit = null;
    target.applyCreditCheckBox = null;
    target.useCreditCards = null;
    target.cardsRadioGroup = null;
    target.insertCardDetailsLyt = null;

    // Listeners are removed before the references are dropped, so views that outlive this binding
    // no longer call into the fragment.
    expireDateView.setOnClickListener(null);
    expireDateView = null;
    cardTypeView.setOnClickListener(null);
    cardTypeView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    cvcHelpView.setOnClickListener(null);
    cvcHelpView = null;
  }
}
