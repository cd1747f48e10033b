/*
 * Connects SuccessfulPaymentFragment's annotated fields and click methods to views found in the
 * inflated layout, and undoes those links when unbound. The constructor fills the target's fields
 * and attaches debounced click listeners that call its handler methods. unbind clears the fields
 * and listeners, and may run only once.
 */
package com.tordavio.app.ui.payment.fragment.success;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordavio.app.R;

public class SuccessfulPaymentFragment_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind, which is what marks the bindings as cleared.
     */
    private SuccessfulPaymentFragment target;

    /**
     * These references are kept only so unbind can remove their click listeners.
     */
    private View directionBtnView;
    private View doneView;
    private View bookingsView;
    private View rateUsView;

    public SuccessfulPaymentFragment_ViewBinding(final SuccessfulPaymentFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source; the description text names the
        // field and method for that error.
        view = Utils.findRequiredView(source, R.id.direction_btn, "field 'directionBtn' and method 'onDirectionClicked'");
        target.directionBtn = Utils.castView(view, R.id.direction_btn, "field 'directionBtn'", TextView.class);
        directionBtnView = view;
        // The debouncing listener drops repeated clicks that arrive before it re-enables, so one
        // tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDirectionClicked();
            }
        });
        target.bookingNumberView = Utils.findRequiredViewAsType(source, R.id.booking_number_view, "field 'bookingNumberView'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.myBookingsLbl = Utils.findRequiredViewAsType(source, R.id.my_bookings_lbl, "field 'myBookingsLbl'", TextView.class);
        target.messageTxt = Utils.findRequiredViewAsType(source, R.id.message_txt, "field 'messageTxt'", TextView.class);
        target.buttons = Utils.findRequiredViewAsType(source, R.id.buttons, "field 'buttons'", LinearLayout.class);
        // done_btn has no field on the fragment; only its click handler is bound.
        view = Utils.findRequiredView(source, R.id.done_btn, "method 'onDoneClicked'");
        doneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDoneClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.bookings_btn, "method 'onBookingsClicked'");
        bookingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBookingsClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.rate_us_btn, "method 'onRateUsClicked'");
        rateUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRateUsClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SuccessfulPaymentFragment target = this.target;
        // A second call to unbind fails here instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.directionBtn = null;
        target.bookingNumberView = null;
        target.title = null;
        target.myBookingsLbl = null;
        target.messageTxt = null;
        target.buttons = null;

        // Removing the listeners drops the views' references to the anonymous classes that hold
        // the fragment.
        directionBtnView.setOnClickListener(null);
        directionBtnView = null;
        doneView.setOnClickListener(null);
        doneView = null;
        bookingsView.setOnClickListener(null);
        bookingsView = null;
        rateUsView.setOnClickListener(null);
        rateUsView = null;
    }
}
