/*
 * Connects PropertyOrderFragment to its inflated layout. The constructor finds each view by id and
 * assigns it to the matching fragment field with a type check. It also attaches click listeners
 * that call the fragment's handlers, and keeps each clicked view so the listener can be detached
 * later. unbind nulls every field and detaches every listener exactly once; a second call throws
 * IllegalStateException.
 */
package com.tordavio.app.ui.payment.fragment.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordavio.app.R;

public class PropertyOrderFragment_ViewBinding implements Unbinder {
    /**
     * Cleared at the start of unbind; a null value marks the bindings as already released.
     */
    private PropertyOrderFragment target;

    /**
     * The bookNow view, kept only so unbind can remove its listener.
     */
    private View view2131361958;

    /**
     * The lytDorms view, kept for the same purpose.
     */
    private View view2131362588;

    /**
     * The pricePerRoomBtn view, kept so its listener can be detached.
     */
    private View view2131361987;

    /**
     * The pricePerGuestBtn view, kept so its listener can be detached.
     */
    private View view2131361981;

    /**
     * The datesClickable view, which has no field in the fragment; this is its only reference.
     */
    private View view2131362585;

    /**
     * The lytPrivateRoomsClickable view, which also exists only to carry a listener.
     */
    private View view2131362777;

    public PropertyOrderFragment_ViewBinding(final PropertyOrderFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing from the layout or the view has
        // another type. The quoted text names the field in that error.
        target.checkInDay = Utils.findRequiredViewAsType(source, R.id.checkInDay, "field 'checkInDay'", TextView.class);
        target.checkInMonth = Utils.findRequiredViewAsType(source, R.id.checkInMonth, "field 'checkInMonth'", TextView.class);
        target.checkOutDay = Utils.findRequiredViewAsType(source, R.id.checkOutDay, "field 'checkOutDay'", TextView.class);
        target.checkOutMonth = Utils.findRequiredViewAsType(source, R.id.checkOutMonth, "field 'checkOutMonth'", TextView.class);
        target.txtNights = Utils.findRequiredViewAsType(source, R.id.txtNights, "field 'txtNights'", TextView.class);
        target.titleDorm = Utils.findRequiredViewAsType(source, R.id.titleDorm, "field 'titleDorm'", TextView.class);
        target.txtTotal = Utils.findRequiredViewAsType(source, R.id.txtTotal, "field 'txtTotal'", TextView.class);
        target.txtTotalNow = Utils.findRequiredViewAsType(source, R.id.txtTotalNow, "field 'txtTotalNow'", TextView.class);
        target.titlePrivateDorm = Utils.findRequiredViewAsType(source, R.id.titlePrivateDorm, "field 'titlePrivateDorm'", TextView.class);
        target.txtGuests = Utils.findRequiredViewAsType(source, R.id.txtGuests, "field 'txtGuests'", TextView.class);
        // board and priceTypePicker are typed as plain View, so they need no cast check.
        target.board = Utils.findRequiredView(source, R.id.board, "field 'board'");
        target.lytFooter = Utils.findRequiredViewAsType(source, R.id.lytFooter, "field 'lytFooter'", ConstraintLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        // A view that is both a field and a click target is found once, cast for the field, and
        // then stored again for unbind.
        view = Utils.findRequiredView(source, R.id.bookNow, "field 'bookNow' and method 'onBookNowClicked'");
        target.bookNow = Utils.castView(view, R.id.bookNow, "field 'bookNow'", Button.class);
        view2131361958 = view;
        // The debouncing listener filters rapid repeat clicks before doClick runs. The anonymous
        // class holds target until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBookNowClicked();
            }
        });
        target.priceTypePicker = Utils.findRequiredView(source, R.id.priceTypePicker, "field 'priceTypePicker'");
        target.lytPrivate = Utils.findRequiredViewAsType(source, R.id.lytPrivate, "field 'lytPrivate'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.lytDorms, "field 'lytDorms' and method 'onDormsRoomsClicked'");
        target.lytDorms = Utils.castView(view, R.id.lytDorms, "field 'lytDorms'", LinearLayout.class);
        view2131362588 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDormsRoomsClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.pricePerRoomBtn, "field 'pricePerRoomBtn' and method 'onRoomPriceClicked'");
        target.pricePerRoomBtn = Utils.castView(view, R.id.pricePerRoomBtn, "field 'pricePerRoomBtn'", Button.class);
        view2131361987 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRoomPriceClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.pricePerGuestBtn, "field 'pricePerGuestBtn' and method 'onPersonPriceClicked'");
        target.pricePerGuestBtn = Utils.castView(view, R.id.pricePerGuestBtn, "field 'pricePerGuestBtn'", Button.class);
        view2131361981 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPersonPriceClicked();
            }
        });
        target.roomList = Utils.findRequiredViewAsType(source, R.id.roomList, "field 'roomList'", RecyclerView.class);
        target.privateRoomList = Utils.findRequiredViewAsType(source, R.id.privateRoomList, "field 'privateRoomList'", RecyclerView.class);
        target.dormsArrow = Utils.findRequiredViewAsType(source, R.id.dormsArrow, "field 'dormsArrow'", ImageView.class);
        target.privateArrow = Utils.findRequiredViewAsType(source, R.id.privateArrow, "field 'privateArrow'", ImageView.class);
        target.lytPrivateRooms = Utils.findRequiredViewAsType(source, R.id.lytPrivateRooms, "field 'lytPrivateRooms'", LinearLayout.class);
        // Found only to attach a listener; the description names just the handler method.
        view = Utils.findRequiredView(source, R.id.datesClickable, "method 'onDatesClick'");
        view2131362585 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onDatesClick is the only handler here that receives the clicked view.
                target.onDatesClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lytPrivateRoomsClickable, "method 'onPrivateRoomsClicked'");
        view2131362777 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPrivateRoomsClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PropertyOrderFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are nulled, so a repeated call fails the check above
        // rather than running the body twice.
        this.target = null;

        // Nulling the fields leaves the fragment holding no views after its view is destroyed.
        target.checkInDay = null;
        target.checkInMonth = null;
        target.checkOutDay = null;
        target.checkOutMonth = null;
        target.txtNights = null;
        target.titleDorm = null;
        target.txtTotal = null;
        target.txtTotalNow = null;
        target.titlePrivateDorm = null;
        target.txtGuests = null;
        target.board = null;
        target.lytFooter = null;
        target.scrollView = null;
        target.bookNow = null;
        target.priceTypePicker = null;
        target.lytPrivate = null;
        target.lytDorms = null;
        target.pricePerRoomBtn = null;
        target.pricePerGuestBtn = null;
        target.roomList = null;
        target.privateRoomList = null;
        target.dormsArrow = null;
        target.privateArrow = null;
        target.lytPrivateRooms = null;

        // Removing each listener breaks the link from the view back to the fragment through the
        // captured target.
        view2131361958.setOnClickListener(null);
        view2131361958 = null;
        view2131362588.setOnClickListener(null);
        view2131362588 = null;
        view2131361987.setOnClickListener(null);
        view2131361987 = null;
        view2131361981.setOnClickListener(null);
        view2131361981 = null;
        view2131362585.setOnClickListener(null);
        view2131362585 = null;
        view2131362777.setOnClickListener(null);
        view2131362777 = null;
    }
}
