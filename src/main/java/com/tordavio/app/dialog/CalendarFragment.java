/*
 * Dialog that lets the user pick a check-in and check-out range on a CalendarPickerView spanning
 * today to one year ahead, then posts a DatesChosenEvent on the default EventBus. Starting dates
 * come from arguments or saved state as epoch-millisecond longs, where 0 means absent; initDates
 * turns them into the working checkIn/checkOut pair and the picker's initial selection. Taps go
 * through onDateSelected and onDateUnselected, which update the working pair and call updateView.
 * Once both ends exist, showSelectedNights moves them into selectedCheckIn/selectedCheckOut,
 * clears the working pair and enables the button that reports the range.
 */
package com.tordavio.app.dialog;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tordavio.app.R;
import com.tordavio.app.calendar.CalendarDecorator;
import com.tordavio.app.calendar.CalendarViewAdapter;
import com.tordavio.app.events.DatesChosenEvent;
import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarPickerView;

import de.greenrobot.event.EventBus;

import helper.DT;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarFragment extends BaseDialogFragment implements CalendarPickerView.OnDateSelectedListener {

    public static final String TAG = CalendarFragment.class.getSimpleName();

    @BindView(R.id.title) TextView title;
    @BindView(R.id.search_nights_button) Button searchButton;
    @BindView(R.id.calendar) CalendarPickerView calendarPickerView;

    /**
     * Raw times read by checkBundleParameters; 0 marks a date that was not supplied, because
     * getLong returns 0 for a missing key.
     */
    private long checkInArgs;
    private long checkOutArgs;
    /**
     * Working pair edited by taps; both are cleared once a full range has been moved into the
     * selected fields.
     */
    private Date checkIn;
    private Date checkOut;
    private int numberOfNights;

    /**
     * Last complete range, sent in DatesChosenEvent and saved across recreation.
     */
    private Date selectedCheckIn;
    private Date selectedCheckOut;
    private boolean isSearch;

    public static CalendarFragment newInstance(Date checkIn, Date checkOut) {
        return newInstance(checkIn, checkOut, false);
    }

    public static CalendarFragment newInstance(Date checkIn, Date checkOut, boolean searchButton) {
        CalendarFragment fragment = new CalendarFragment();
        Bundle bundle = new Bundle();
        if (checkIn != null) {
            bundle.putLong("check_in_date", checkIn.getTime());
        }

        if (checkOut != null) {
            bundle.putLong("check_out_date", checkOut.getTime());
        }
        bundle.putBoolean("search_button", searchButton);
        fragment.setArguments(bundle);
        return fragment;
    }

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calendar, container, false);
        unbinder = ButterKnife.bind(this, view);
        title.setText(getString(R.string.select_dates));

        // Must run before initDates, which branches on checkInArgs and checkOutArgs.
        checkBundleParameters(savedInstanceState);
        initDates(new Date(checkInArgs));
        // Seeds the selected range from the initial dates so the button reports them even if the
        // user taps nothing.
        selectedCheckIn = checkIn;
        selectedCheckOut = checkOut;
        if (checkIn != null && checkOut != null) {
            numberOfNights = DT.calculateNumberOfNights(checkIn, checkOut);
        }
        updateView();

        calendarPickerView.setOnDateSelectedListener(this);
        calendarPickerView.setCustomDayView(new CalendarViewAdapter());
        calendarPickerView.setDecorators(new ArrayList<CalendarCellDecorator>() {{
            add(new CalendarDecorator(calendarPickerView));
        }});

        searchButton.setText(isSearch ? R.string.search : R.string.apply);

        // Dismisses, then posts selectedCheckIn/selectedCheckOut rather than the working pair, so
        // a half-finished new selection is never sent.
        searchButton.setOnClickListener(v -> {
            getDialog().dismiss();
            EventBus.getDefault().post(new DatesChosenEvent(selectedCheckIn, selectedCheckOut, isSearch));
        });
        return view;
    }

    private void updateView() {
        // The button stays disabled until showSelectedNights runs, so only a complete range can be
        // applied.
        searchButton.setEnabled(false);

        if (checkIn != null) {
            title.setText(getString(R.string.select_checkout));
        } else {
            title.setText(getString(R.string.select_checkin));
        }
        if (checkIn != null && checkOut != null) {
            showSelectedNights();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (selectedCheckIn != null) {
            outState.putLong("check_in_date", selectedCheckIn.getTime());
        }
        if (selectedCheckOut != null) {
            outState.putLong("check_out_date", selectedCheckOut.getTime());
        }
        // restored in checkBundleParameters together with the dates
        outState.putBoolean("search_button", isSearch);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDateSelected(Date date) {
        if (checkIn == null) {
            this.checkIn = date;
            calendarPickerView.fixDialogDimens();
            updateView();
        } else if (checkIn.before(date)) {
            this.checkOut = date;
            this.numberOfNights = DT.calculateNumberOfNights(checkIn, checkOut);
            updateView();
        } else {
            // A date not after checkIn restarts from that date; updateView is not called, so the
            // title still asks for check-out and the button stays disabled.
            this.checkOut = null;
            this.checkIn = date;
        }
    }

    @Override
    public void onDateUnselected(Date date) {
        // Only acts while a check-in is pending; with checkIn null there is nothing to clear.
        if (checkIn == null) return;
        checkIn = null;
        calendarPickerView.fixDialogDimens();
        updateView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void showSelectedNights() {
        Resources resources = getResources();
        title.setText(resources.getQuantityString(R.plurals.calendar_selected_dates, numberOfNights, numberOfNights));
        this.selectedCheckIn = checkIn;
        this.selectedCheckOut = checkOut;
        // Clearing the working pair makes the next tap start a new range in onDateSelected.
        this.checkIn = null;
        this.checkOut = null;
        searchButton.setEnabled(true);
    }

    private void checkBundleParameters(Bundle savedInstanceState) {
        // Saved state wins over arguments, so a recreated dialog shows the user's last complete
        // range instead of the original dates.
        checkInArgs = (savedInstanceState == null) ? getArguments().getLong("check_in_date")
                : savedInstanceState.getLong("check_in_date");
        checkOutArgs = (savedInstanceState == null) ? getArguments().getLong("check_out_date")
                : savedInstanceState.getLong("check_out_date");
        isSearch = (savedInstanceState == null) ? getArguments().getBoolean("search_button")
                : savedInstanceState.getBoolean("search_button");
    }

    private void initDates(Date checkInDate) {
        Calendar yearCalendar = Calendar.getInstance();
        yearCalendar.add(Calendar.YEAR, 1);
        Calendar now = Calendar.getInstance();
        now.setTime(new Date());
        // Both dates restore a range, check-in alone preselects one day, and neither starts with
        // no selection.
        if (checkInArgs != 0 && checkOutArgs != 0) {
            setRangeDates(yearCalendar);
        } else if (checkInArgs != 0) {
            // When DT.isDateInThePast returns true for the argument date, today is preselected
            // instead.
            checkIn = DT.isDateInThePast(checkInDate) ? now.getTime() : new Date(checkInArgs);
            initCalendarPickerWithOneDaySelection(yearCalendar);
        } else {
            initCalendarPickerWithNoneDaySelection(yearCalendar);
        }
    }

    private void initCalendarPickerWithOneDaySelection(Calendar yearCalendar) {
        calendarPickerView.init(new Date(), yearCalendar.getTime())
                .inMode(CalendarPickerView.SelectionMode.RANGE)
                .withSelectedDate(checkIn);
    }

    private void initCalendarPickerWithNoneDaySelection(Calendar yearCalendar) {
        calendarPickerView.init(new Date(), yearCalendar.getTime())
                .inMode(CalendarPickerView.SelectionMode.RANGE);
    }

    private void setRangeDates(Calendar yearCalendar) {
        // If DT.isTimeInThePast returns true for either time, the stored range is dropped and only
        // today is preselected, leaving checkOut null.
        if (DT.isTimeInThePast(checkInArgs) || DT.isTimeInThePast(checkOutArgs)) {
            checkIn = new Date();
            initCalendarPickerWithOneDaySelection(yearCalendar);
        } else {
            this.checkIn = new Date(checkInArgs);
            this.checkOut = new Date(checkOutArgs);
            List<Date> dates = new ArrayList<>();
            dates.add(checkIn);
            dates.add(checkOut);
            calendarPickerView.init(new Date(), yearCalendar.getTime())
                    .inMode(CalendarPickerView.SelectionMode.RANGE)
                    .withSelectedDates(dates);
        }
    }
}
