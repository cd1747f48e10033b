package com.tordavio.app.dialog.date;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.tordavio.app.R;

/**
 * A dialog for picking an expire date (year and month) via an {@link ExpireDatePickerDelegate}.
 */
public class ExpireDatePickerDialog extends AlertDialog implements
        DialogInterface.OnClickListener, ExpireDatePickerDelegate.OnDateChangedListener {


    /**
     * Holds the year and month pickers; all reads of the chosen date go through it.
     */
    private ExpireDatePickerDelegate mExpireDatePickerDelegate;
    private OnDateSetListener mDateSetListener;

    /**
     * The callback used to indicate the user is done filling in the date.
     */
    public interface OnDateSetListener {

        /**
         * @param year      The year that was set.
         * @param monthOfYear The month that was set.
         */
        void onDateSet(int year, int monthOfYear);
    }

    /**
     * @param context
     *            The context the dialog is to run in.
     * @param theme
     *            The theme of the dialog.
     * @param callback
     *            How the parent is notified that the date is set.
     * @param year
     *            The initial year of the dialog.
     * @param monthOfYear
     *            The initial month of the dialog.
     */
    @SuppressLint("InflateParams")
    public ExpireDatePickerDialog(Context context, int theme,
                                  OnDateSetListener callback, int year, int monthOfYear) {
        // getContext() below returns the themed context built by super, so the inflated view uses
        // the given theme.
        super(context, theme);
        mDateSetListener = callback;

        final Context themeContext = getContext();
        final LayoutInflater inflater = LayoutInflater.from(themeContext);
        final View view = inflater.inflate(R.layout.dialog_date_picker, null);
        setTitle(context.getString(R.string.expire_date));
        // Both buttons route back to this class's onClick, which tells them apart by which.
        setButton(BUTTON_POSITIVE,  themeContext.getString(android.R.string.ok), this);
        setButton(BUTTON_NEGATIVE,  themeContext.getString(android.R.string.cancel), this);
        mExpireDatePickerDelegate = new ExpireDatePickerDelegate(view);
        // This dialog is registered as change listener, but onDateChanged ignores changes; the
        // value is read only when OK is pressed.
        mExpireDatePickerDelegate.init(year, monthOfYear, this);
        setView(view);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case BUTTON_NEGATIVE:
                cancel();
                break;
            // The listener is optional; with none set, OK just closes the dialog.
            case BUTTON_POSITIVE:
                if (mDateSetListener != null) {
                    mDateSetListener.onDateSet(
                            mExpireDatePickerDelegate.getYear(), mExpireDatePickerDelegate.getMonth());
                }
                break;
        }
    }

    @Override
    public void onDateChanged(int year, int monthOfYear) {
        // Do nothing.
    }

    /**
     * Year and month are saved under "year" and "month"; onRestoreInstanceState must read the same
     * keys.
     */
    @Override
    public Bundle onSaveInstanceState() {
        final Bundle state = super.onSaveInstanceState();
        state.putInt("year", mExpireDatePickerDelegate.getYear());
        state.putInt("month", mExpireDatePickerDelegate.getMonth());
        return state;
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        final int year = savedInstanceState.getInt("year");
        final int month = savedInstanceState.getInt("month");
        // Re-initialising restores the picked values after recreation; a missing key reads as 0.
        mExpireDatePickerDelegate.init(year, month, this);
    }

    /**
     * Sets the minimal date supported by the picker.
     *
     * @param minDate The minimal supported date.
     */
    public void setMinDate(long minDate) {
        // Both bounds are passed as long values straight to the delegate, which applies them.
        mExpireDatePickerDelegate.setMinDate(minDate);
    }

    /**
     * Sets the maximal date supported by the picker.
     *
     * @param maxDate The maximal supported date.
     */
    public void setMaxDate(long maxDate) {
        mExpireDatePickerDelegate.setMaxDate(maxDate);
    }
}
