/*
 * Wires the personal-information layout to a PersonalInformationFragment: the constructor looks up
 * each view by id, fills the fragment's fields and attaches debounced click listeners for the SMS
 * field, the check-in time and the next button. unbind nulls those fields and detaches the
 * listeners. Lookups throw when an id is missing or a view has another class, so the layout must
 * hold every listed id, and a second unbind throws.
 */
package com.tordavio.app.ui.payment.fragment.personalinfo;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordavio.app.R;

public class PersonalInformationFragment_ViewBinding implements Unbinder {
  private PersonalInformationFragment target;

  /**
   * The three clicked views are kept so unbind can remove their listeners; next has no fragment
   * field, so only this reference holds it.
   */
  private View smsConfirmationView;

  private View checkInTimeView;

  private View nextView;

  public PersonalInformationFragment_ViewBinding(final PersonalInformationFragment target,
      View source) {
    this.target = target;

    target.firstName = Utils.findRequiredViewAsType(source, R.id.personal_info_first_name, "field 'firstName'", EditText.class);
    target.lastName = Utils.findRequiredViewAsType(source, R.id.personal_info_last_name, "field 'lastName'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.personal_info_email, "field 'email'", EditText.class);
    target.nationality = Utils.findRequiredViewAsType(source, R.id.personal_info_home_country, "field 'nationality'", AutoCompleteTextView.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.personal_info_phone_number, "field 'phoneNumber'", EditText.class);
    target.zip = Utils.findRequiredViewAsType(source, R.id.personal_info_zip, "field 'zip'", EditText.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.personal_info_city, "field 'city'", EditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.personal_info_address, "field 'address'", EditText.class);
    target.extraInfo = Utils.findRequiredViewAsType(source, R.id.extraInfo, "field 'extraInfo'", LinearLayout.class);
    View view;
    // The SMS field and the check-in time are looked up once without a type and then cast, so the
    // field and the listener share one view instance.
    view = Utils.findRequiredView(source, R.id.personal_info_sms, "field 'smsConfirmation' and method 'onSmsConfirmClicked'");
    target.smsConfirmation = Utils.castView(view, R.id.personal_info_sms, "field 'smsConfirmation'", EditText.class);
    smsConfirmationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmsConfirmClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_checkInTime, "field 'checkInTime' and method 'onCheckInClicked'");
    target.checkInTime = Utils.castView(view, R.id.personal_checkInTime, "field 'checkInTime'", TextView.class);
    checkInTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckInClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "method 'onNextClicked'");
    nextView = view;
    // Tapping next only starts validation in the fragment, and the debounce drops a second tap
    // that comes before the main thread re-enables debounced clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PersonalInformationFragment target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstName = null;
    target.lastName = null;
    target.email = null;
    target.nationality = null;
    target.phoneNumber = null;
    target.zip = null;
    target.city = null;
    target.address = null;
    target.extraInfo = null;
    target.smsConfirmation = null;
    target.checkInTime = null;

    // Listeners are detached so views that outlive the binding stop calling the fragment.
    smsConfirmationView.setOnClickListener(null);
    smsConfirmationView = null;
    checkInTimeView.setOnClickListener(null);
    checkInTimeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
