/*
 * Generated ButterKnife binding for the booking row holder. ButterKnife.bind on a
 * BookingAdapter.ViewHolder finds this class by the holder's binary name plus "_ViewBinding" and
 * runs the constructor, which assigns each annotated field from the row layout. unbind reverses
 * this by nulling the same fields, and it can run only once.
 */
package com.tordavio.app.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordavio.app.R;
import com.tordavio.app.customviews.PropertyTypeView;
import com.joanzapata.iconify.widget.IconTextView;

public class BookingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BookingAdapter.ViewHolder target;

  /**
   * Each lookup is required, so a missing id or a view of another type makes the bind fail with an
   * exception whose text names the field from the string argument; the layout and the holder
   * fields must change together.
   */
  public BookingAdapter$ViewHolder_ViewBinding(BookingAdapter.ViewHolder target, View source) {
    this.target = target;

    target.propertyPreview = Utils.findRequiredViewAsType(source, R.id.property_preview, "field 'propertyPreview'", ImageView.class);
    target.propertyType = Utils.findRequiredViewAsType(source, R.id.property_type, "field 'propertyType'", PropertyTypeView.class);
    target.propertyName = Utils.findRequiredViewAsType(source, R.id.property_name, "field 'propertyName'", TextView.class);
    target.referenceNumber = Utils.findRequiredViewAsType(source, R.id.reference_number, "field 'referenceNumber'", TextView.class);
    target.checkInOn = Utils.findRequiredViewAsType(source, R.id.check_in_on, "field 'checkInOn'", TextView.class);
    target.checkOutOn = Utils.findRequiredViewAsType(source, R.id.check_out_on, "field 'checkOutOn'", TextView.class);
    target.alreadyPaid = Utils.findRequiredViewAsType(source, R.id.already_paid, "field 'alreadyPaid'", TextView.class);
    target.dueUponArrival = Utils.findRequiredViewAsType(source, R.id.due_upon_arrival, "field 'dueUponArrival'", TextView.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", TextView.class);
    // Here, as for mailButton, phone and reviewSentMessage, the field name and the id differ, so
    // renaming an id means editing the annotation, not the field.
    target.directions = Utils.findRequiredViewAsType(source, R.id.show_on_map, "field 'directions'", IconTextView.class);
    target.mailButton = Utils.findRequiredViewAsType(source, R.id.mail_property, "field 'mailButton'", IconTextView.class);
    target.txtNights = Utils.findRequiredViewAsType(source, R.id.txt_nights, "field 'txtNights'", TextView.class);
    target.txtGuests = Utils.findRequiredViewAsType(source, R.id.txt_guests, "field 'txtGuests'", TextView.class);
    // priceBoard is a plain View, so it needs no typed lookup or cast.
    target.priceBoard = Utils.findRequiredView(source, R.id.price_board, "field 'priceBoard'");
    target.reviewSentMessage = Utils.findRequiredViewAsType(source, R.id.lyt_reviewed_sent, "field 'reviewSentMessage'", TextView.class);
    target.cancelBooking = Utils.findRequiredViewAsType(source, R.id.cancel_booking, "field 'cancelBooking'", IconTextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.call_property, "field 'phone'", IconTextView.class);
    target.propertyAddress = Utils.findRequiredViewAsType(source, R.id.property_address, "field 'propertyAddress'", TextView.class);
    target.leaveReview = Utils.findRequiredViewAsType(source, R.id.leave_review, "field 'leaveReview'", Button.class);
    target.lytCancelled = Utils.findRequiredViewAsType(source, R.id.lyt_cancelled, "field 'lytCancelled'", LinearLayout.class);
    target.lytButtons = Utils.findRequiredViewAsType(source, R.id.lyt_buttons, "field 'lytButtons'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // target is read into a local and cleared first, so a second unbind finds null and throws
    // instead of running twice.
    BookingAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference stops the holder from holding on to the inflated layout after
    // unbinding; each field set in the constructor needs its matching line here.
    target.propertyPreview = null;
    target.propertyType = null;
    target.propertyName = null;
    target.referenceNumber = null;
    target.checkInOn = null;
    target.checkOutOn = null;
    target.alreadyPaid = null;
    target.dueUponArrival = null;
    target.phoneNumber = null;
    target.directions = null;
    target.mailButton = null;
    target.txtNights = null;
    target.txtGuests = null;
    target.priceBoard = null;
    target.reviewSentMessage = null;
    target.cancelBooking = null;
    target.phone = null;
    target.propertyAddress = null;
    target.leaveReview = null;
    target.lytCancelled = null;
    target.lytButtons = null;
  }
}
