/*
 * Connects CancelBookingDialog's six view fields to the inflated layout and later releases them.
 * The constructor looks up each id in source and casts it to the field's type, throwing if a view
 * is missing or of another type. unbind() nulls the same fields and the stored target.
 */
package com.tordavio.app.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordavio.app.R;

public class CancelBookingDialog_ViewBinding implements Unbinder {
  private CancelBookingDialog target;

  public CancelBookingDialog_ViewBinding(CancelBookingDialog target, View source) {
    this.target = target;

    target.textDialog = Utils.findRequiredViewAsType(source, R.id.text, "field 'textDialog'", TextView.class);
    target.cancelBookingBtn = Utils.findRequiredViewAsType(source, R.id.cancel_booking_button, "field 'cancelBookingBtn'", Button.class);
    target.closeBtn = Utils.findRequiredViewAsType(source, R.id.close_button, "field 'closeBtn'", Button.class);
    target.sendEmail = Utils.findRequiredViewAsType(source, R.id.send_email_button, "field 'sendEmail'", Button.class);
    target.reasonsSpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'reasonsSpinner'", Spinner.class);
    target.reasonsLbl = Utils.findRequiredViewAsType(source, R.id.reason_lbl, "field 'reasonsLbl'", TextView.class);
  }

  @Override
  public void unbind() {
    CancelBookingDialog target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textDialog = null;
    target.cancelBookingBtn = null;
    target.closeBtn = null;
    target.sendEmail = null;
    target.reasonsSpinner = null;
    target.reasonsLbl = null;
  }
}
