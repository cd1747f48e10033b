package com.tordavio.app.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * Radio button that a second tap unchecks; in a RadioGroup the group is cleared so it stays in
 * step.
 */
public class UncheckableRadioButton extends AppCompatRadioButton {

    public UncheckableRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A plain RadioButton ignores a click when it is already checked. Here that click unchecks it.
     */
    @Override
    public void toggle() {
        if (!isChecked()) {
            super.toggle();
        } else if (getParent() instanceof RadioGroup) {
            ((RadioGroup) getParent()).clearCheck();
        } else {
            // Outside a RadioGroup there is no group state to keep in step, so only this button
            // unchecks.
            setChecked(false);
        }
    }
}
