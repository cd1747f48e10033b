/*
 * Stores the opening year and month in fragment arguments, which survive re-creation, and builds
 * an ExpireDatePickerDialog from them in onCreateDialog. The listener is a plain field, so a
 * fragment re-created by the system holds null until it is set again.
 */
package com.tordavio.app.dialog.date;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * Shows an {@link ExpireDatePickerDialog} opened on the given year and 0-based month.
 */
public class ExpireDatePickerDialogFragment extends DialogFragment {

    private ExpireDatePickerDialog.OnDateSetListener listener;

    public static ExpireDatePickerDialogFragment getInstance(int year, int month) {
        ExpireDatePickerDialogFragment fragment = new ExpireDatePickerDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("year", year);
        arguments.putInt("month", month);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Call before the dialog is created; onCreateDialog reads this field once and hands it to the
     * dialog.
     */
    public void setOnDateSetListener(ExpireDatePickerDialog.OnDateSetListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new ExpireDatePickerDialog(requireContext(), 0, listener,
                requireArguments().getInt("year"), requireArguments().getInt("month"));
    }
}
