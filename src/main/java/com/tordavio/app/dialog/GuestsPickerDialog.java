/*
 * Shows a modal list of guest-count choices for one room and reports the picked choice on the
 * default EventBus. A factory packs the room's labels, the current choice and the price list into
 * the fragment arguments. onCreateView binds the views, then initView reads those arguments back,
 * fills the header texts and builds one radio button per price entry inside lytGuests. Tapping a
 * button posts a GuestPerRoomAddEvent carrying the button's index. The dialog closes on that tap,
 * on cancel, on back, and whenever the fragment pauses.
 */
package com.tordavio.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tordavio.app.BaseApp;
import com.tordavio.app.R;
import com.tordavio.app.events.order.GuestPerRoomAddEvent;

import de.greenrobot.event.EventBus;

import helper.H;

import java.util.ArrayList;
import java.util.List;

public class GuestsPickerDialog extends DialogFragment {
    @BindView(R.id.cancelButton)
    Button cancelButton;
    @BindView(R.id.tv_dialog_room_name)
    TextView roomName;
    @BindView(R.id.tv_dialog_room_price)
    TextView guestPrice;
    @BindView(R.id.tv_dialog_price_type)
    TextView priceType;
    @BindView(R.id.lyt_guests)
    LinearLayout lytGuests;
    @BindView(R.id.tv_dialog_guest_title)
    TextView guestTitle;

    /**
     * Labels for the radio buttons, one per guest count; the position of an entry is the value
     * sent in the event.
     */
    private List<String> priceList;
    /**
     * Index of the entry to show as checked; a value outside the list leaves every button
     * unchecked.
     */
    private int currentValue;
    private String paymentTypeId;

    public static GuestsPickerDialog newInstance(String paymentTypeId, String roomId, String roomName, String typeRoom,
                                                 int currentValue,List<String> guestsPrice, String averagePrice) {
        GuestsPickerDialog dialog = new GuestsPickerDialog();
        Bundle args = new Bundle();
        args.putString("room_id", roomId);
        args.putString("room_name", roomName);
        args.putString("type_room", typeRoom);
        args.putString("payment_type_id", paymentTypeId);
        args.putInt("current_value", currentValue);
        // The cast needs the caller to pass an ArrayList; any other List implementation throws
        // ClassCastException here.
        args.putStringArrayList("price_list", (ArrayList<String>) guestsPrice);
        args.putString("average_price", averagePrice);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_guest, container, false);
        ButterKnife.bind(this, view);
        Rect displayRectangle = new Rect();
        Window window = getDialog().getWindow();
        // Must run before the dialog window gets its content, which happens after onCreateView
        // returns; Android throws if a feature is requested after that.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        // Keeps the dialog at least 90% of the visible screen width, e.g. a 1080 px wide frame
        // gives a 972 px minimum.
        view.setMinimumWidth((int) (displayRectangle.width() * 0.9f));
        initView();
        return view;
    }

    private void initView() {
        // Stops taps outside the dialog from closing it; back is handled separately by the
        // onBackPressed override in onCreateDialog.
        setCancelable(false);
        guestTitle.setText(getString(R.string.select_number_of_guests));
        paymentTypeId = getArguments().getString("payment_type_id");
        currentValue = getArguments().getInt("current_value");
        priceList = getArguments().getStringArrayList("price_list");
        priceType.setText(getArguments().getString("type_room"));
        roomName.setText(getArguments().getString("room_name"));
        guestPrice.setText(getArguments().getString("average_price"));
        initGuestCountList();
        cancelButton.setOnClickListener(view -> dismiss());
    }

    private void initGuestCountList() {
        LayoutInflater inflater = (LayoutInflater) BaseApp.getInstance()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a non-null root, inflate attaches the layout to lytGuests and returns lytGuests
        // itself, so the cast holds and the lookup below searches the whole guest container.
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.item_guests_layout, lytGuests);

        RadioGroup radioGroup = layout.findViewById(R.id.radio_button_group);
        createRadioButton(radioGroup);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The custom Dialog makes back dismiss the fragment even though setCancelable(false) would
        // otherwise ignore the key.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                dismiss();
            }
        };
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the dialog whenever the host pauses, so it is not shown again when the screen
        // resumes.
        dismiss();
    }

    private void createRadioButton(RadioGroup radioGroup) {

        for (int i = 0; i < priceList.size(); i++) {
            RadioButton radioButton = new RadioButton(getContext());
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_item));
            radioButton.setTextColor(H.getColor(R.color.colorPrimary));
            radioButton.setText(priceList.get(i));

            radioGroup.addView(radioButton);

            // Copy of the loop index for the click lambda, which can only capture effectively
            // final locals.
            int finalI = i;
            // Example: with three prices and currentValue 1, only the second button starts
            // checked; tapping the third posts index 2.
            if (i == currentValue) {
                radioButton.setChecked(true);
            } else {
                radioButton.setChecked(false);
            }
            radioButton.setOnClickListener(view -> {
                // The room id is read from the arguments at click time, while paymentTypeId was
                // cached from them in initView.
                EventBus.getDefault().post(new GuestPerRoomAddEvent(finalI, getArguments().getString("room_id"),
                        paymentTypeId));
                dismiss();
            });

        }

    }
}
