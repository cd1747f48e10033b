/*
 * Card-number text field that inserts spaces as digits are typed, grouping them 4-6-5 when the
 * type is "Amex" and 4-4-4-4 otherwise, and returns the digits without spaces.
 */
package com.tordavio.app.customviews;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class CardNumberEditText extends AppCompatEditText {
    /**
     * Empty by default, so the 4-4-4-4 grouping applies until setType is called.
     */
    private String type = "";

    public CardNumberEditText(Context context) {
        super(context);
        addCreditCardNumber();
    }

    public CardNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addCreditCardNumber();
    }

    public CardNumberEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addCreditCardNumber();
    }

    private void addCreditCardNumber() {
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Acts only when exactly one character was inserted, so deletions and
                // multi-character pastes add no space; start is the index of that character.
                // Example for 4-4-4-4: typing the digit at index 3 gives "1234" and a space is
                // appended. The next groups end at indexes 8 and 13, and for Amex at 3 and 10.
                if (count == 1) {
                    if (type.equals("Amex")) {
                        if (start == 3 || start == 10) {
                            if (!s.toString().endsWith(" ")) {
                                append(" ");
                            }
                        }
                    } else {
                        if (start == 3 || start == 8 || start == 13) {
                            if (!s.toString().endsWith(" ")) {
                                append(" ");
                            }
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // 19 fits 16 digits plus three spaces.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(19)});
    }

    public String getCardNumber(){
        return getText().toString().replace(" ", "").trim();
    }

    public void setType(String type){
        this.type = type;
    }
}
