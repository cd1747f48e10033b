/*
 * Shows a titled single-choice list of strings and reports the tapped string, tagged with a
 * caller-supplied key, as a MultiItemPickerEvent on the default EventBus. newInstance stores the
 * title, values, current value and key in the arguments. onCreateView sizes the dialog, then
 * initCardTypes builds one radio button per value and returns the view.
 */
package com.tordavio.app.dialog;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tordavio.app.R;
import com.tordavio.app.events.booking.MultiItemPickerEvent;

import de.greenrobot.event.EventBus;

import helper.H;

import java.util.ArrayList;

public class MultiItemPickerDialog extends BaseDialogFragment {

    public static MultiItemPickerDialog newInstance(String title, ArrayList<String> values, String currentValue,
                                                    String key) {
        MultiItemPickerDialog dialog = new MultiItemPickerDialog();
        Bundle args = new Bundle();
        args.putStringArrayList("values", values);
        args.putString("current_value", currentValue);
        args.putString("title", title);
        args.putString("source_key", key);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_card_type, container, false);
        Rect displayRectangle = new Rect();
        Window window = getDialog().getWindow();
        // Requested before the dialog gets its content view, which Android requires.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        // Keeps the dialog at least 90% of the visible display width.
        view.setMinimumWidth((int) (displayRectangle.width() * 0.9f));
        return initCardTypes(view);
    }

    private View initCardTypes(View view) {
        String title = getArguments().getString("title");
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        String currentValue = getArguments().getString("current_value");
        ArrayList<String> values = getArguments().getStringArrayList("values");
        RadioGroup radioGroup = view.findViewById(R.id.radio_button_group);

        for (int i = 0; i < values.size(); i++) {
            RadioButton radioButton = new RadioButton(getContext());
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dialog_card_item_text_size));
            radioButton.setTextColor(H.getColor(R.color.colorPrimary));
            String value = values.get(i);
            radioButton.setText(value);

            radioGroup.addView(radioButton);

            // TextUtils.isEmpty also covers null, so an absent or empty current value leaves every
            // button unchecked.
            if (!TextUtils.isEmpty(currentValue) && value.equals(currentValue))
                radioButton.setChecked(true);
            else {
                radioButton.setChecked(false);
            }
            // value is a per-iteration local, so each listener sends its own button's text; the
            // key is read from the arguments at click time.
            radioButton.setOnClickListener(v -> {
                EventBus.getDefault().post(new MultiItemPickerEvent(value, getArguments().getString("source_key")));
                // Unlike dismiss, this does not throw if the host has already saved its state when
                // the click arrives.
                dismissAllowingStateLoss();
            });

        }

        return view;
    }

}
