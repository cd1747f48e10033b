/*
 * Keeps a year NumberPicker and a month NumberPicker in step with a range counted in months as
 * year*12+month. init, each bound change and each picker change all run setDate, which clamps the
 * combined value and rebuilds both pickers' ranges and labels; only picker changes then notify the
 * listener. Month labels are the default locale's short month names.
 */
package com.tordavio.app.dialog.date;

import android.view.View;
import android.widget.NumberPicker;

import com.tordavio.app.R;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;

/**
 * Month and year pickers of the expire date dialog, kept within a minimal and maximal month
 * (by default this month to twenty years on). Months are 0-based.
 */
public class ExpireDatePickerDelegate implements NumberPicker.OnValueChangeListener {

    public interface OnDateChangedListener {
        void onDateChanged(int year, int monthOfYear);
    }

    /**
     * getShortMonths returns thirteen entries; copyOf keeps twelve, so a label's index equals its
     * Calendar.MONTH value.
     */
    private static final String[] MONTHS = Arrays.copyOf(new DateFormatSymbols().getShortMonths(), 12);

    private final NumberPicker monthPicker;
    private final NumberPicker yearPicker;
    private OnDateChangedListener listener;
    // Bounds counted in months: year * 12 + month.
    private int minMonths;
    private int maxMonths;

    public ExpireDatePickerDelegate(View view) {
        monthPicker = view.findViewById(R.id.month_picker);
        yearPicker = view.findViewById(R.id.year_picker);
        minMonths = toMonths(System.currentTimeMillis());
        maxMonths = minMonths + 20 * 12;
        monthPicker.setOnValueChangedListener(this);
        yearPicker.setOnValueChangedListener(this);
    }

    public void init(int year, int monthOfYear, OnDateChangedListener listener) {
        this.listener = listener;
        setDate(year * 12 + monthOfYear);
    }

    public int getYear() {
        return yearPicker.getValue();
    }

    public int getMonth() {
        return monthPicker.getValue();
    }

    public void setMinDate(long minDate) {
        minMonths = toMonths(minDate);
        setDate(getYear() * 12 + getMonth());
    }

    public void setMaxDate(long maxDate) {
        maxMonths = toMonths(maxDate);
        setDate(getYear() * 12 + getMonth());
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Rebuild first: after a year change the shown month may lie outside that year's allowed
        // months, and setDate clamps it before the listener reads getYear and getMonth.
        setDate(getYear() * 12 + getMonth());
        if (listener != null) listener.onDateChanged(getYear(), getMonth());
    }

    private static int toMonths(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH);
    }

    /**
     * Shows the given month clamped to the bounds; the first and last year offer only their months
     * within the bounds.
     */
    private void setDate(int months) {
        // Example: with minMonths = Y*12+4 and the user choosing year Y with month 1, months is
        // Y*12+1 and clamps up to Y*12+4; the month picker then offers indices 4 to 11 and shows
        // 4.
        months = Math.max(minMonths, Math.min(maxMonths, months));
        int year = months / 12;
        yearPicker.setMinValue(minMonths / 12);
        yearPicker.setMaxValue(maxMonths / 12);
        yearPicker.setValue(year);
        int first = year == minMonths / 12 ? minMonths % 12 : 0;
        int last = year == maxMonths / 12 ? maxMonths % 12 : 11;
        // Clearing the labels first keeps the old label array from being applied while min and max
        // move to the new range.
        monthPicker.setDisplayedValues(null);
        monthPicker.setMinValue(first);
        monthPicker.setMaxValue(last);
        monthPicker.setDisplayedValues(Arrays.copyOfRange(MONTHS, first, last + 1));
        monthPicker.setValue(months % 12);
    }
}
