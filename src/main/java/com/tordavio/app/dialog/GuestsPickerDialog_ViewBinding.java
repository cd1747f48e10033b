/*
 * Connects GuestsPickerDialog's annotated fields to the views of an inflated layout, and later
 * clears them. The constructor looks up each view by id in the source view and assigns it to the
 * matching field. findRequiredViewAsType fails with an exception naming the field when a view is
 * missing or has another type. unbind nulls the fields and the stored target, so the dialog holds
 * no views afterward.
 */
package com.tordavio.app.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordavio.app.R;

public class GuestsPickerDialog_ViewBinding implements Unbinder {
    private GuestsPickerDialog target;

    public GuestsPickerDialog_ViewBinding(GuestsPickerDialog target, View source) {
        this.target = target;

        target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancelButton, "field 'cancelButton'", Button.class);
        target.roomName = Utils.findRequiredViewAsType(source, R.id.tv_dialog_room_name, "field 'roomName'", TextView.class);
        target.guestPrice = Utils.findRequiredViewAsType(source, R.id.tv_dialog_room_price, "field 'guestPrice'", TextView.class);
        target.priceType = Utils.findRequiredViewAsType(source, R.id.tv_dialog_price_type, "field 'priceType'", TextView.class);
        target.lytGuests = Utils.findRequiredViewAsType(source, R.id.lyt_guests, "field 'lytGuests'", LinearLayout.class);
        target.guestTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_guest_title, "field 'guestTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        GuestsPickerDialog target = this.target;
        // A second unbind call finds the target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cancelButton = null;
        target.roomName = null;
        target.guestPrice = null;
        target.priceType = null;
        target.lytGuests = null;
        target.guestTitle = null;
    }
}
