/*
 * Builds one selectable saved-card row from a layout and fills it with a card's holder, masked
 * number and brand logo. Rows in the same LinearLayout behave as a single-choice group, and the
 * chosen row's index is reported to a listener.
 */
package com.tordavio.app.customviews;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tordavio.app.R;
import com.tordavio.app.entity.MyCreditCard;

import java.util.Locale;

public class MyRadioButton implements View.OnClickListener {

    private final RadioButton rb;
    private final View view;
    private final Listener listener;
    private final TextView cardHolder;
    private final TextView cardNumber;
    private final ImageView logo;

    public interface Listener {

        void getSelectedCard(int position);

    }

    public MyRadioButton(Context context, Listener listener) {
        this.listener = listener;
        view = View.inflate(context, R.layout.radio_credit_card, null);
        rb = view.findViewById(R.id.radio);
        cardHolder = view.findViewById(R.id.owner);
        cardNumber = view.findViewById(R.id.number);
        logo = view.findViewById(R.id.logo);
        view.setOnClickListener(this);
        rb.setOnCheckedChangeListener(null);
    }

    public View getView() {
        return view;
    }

    @Override
    public void onClick(View v) {
        // Clicking the row that is already selected does nothing and does not notify the listener.
        if (rb.isChecked()) return;
        // Expects a LinearLayout parent in which every child contains a RadioButton with id radio;
        // any other parent type or child throws. If the row has no parent, it is only checked and
        // the listener is not called.
        LinearLayout parent = (LinearLayout) view.getParent();
        if (parent != null) {
            int amountChildren = parent.getChildCount();
            for (int i = 0; i < amountChildren; i++) {
                // The reported index is the child position, so it matches a card's list position
                // only when rows were added in list order. This row's own radio is unchecked too,
                // then checked again below.
                if (parent.getChildAt(i).findViewById(R.id.radio) == rb)
                    listener.getSelectedCard(i);
                ((RadioButton) parent.getChildAt(i).findViewById(R.id.radio)).setChecked(false);
            }
        }
        rb.setChecked(true);
    }

    public void setCard(MyCreditCard creditCard) {
        cardNumber.setText(String.format(Locale.ENGLISH, "**** %s", creditCard.getLast4()));
        cardHolder.setText(creditCard.getCardholder());
        Glide.with(getView().getContext())
                .load(creditCard.getBrandUrl())
                .into(logo);
    }

    public void setChecked(boolean isChecked) {
        rb.setChecked(isChecked);
    }

}
