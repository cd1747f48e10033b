/*
 * Lets the user pick a check-in month and a check-out month from a grid of upcoming months, and
 * posts the chosen range as a DatesChosenEvent. Incoming dates come from the arguments on first
 * creation, or from saved state after recreation. initDates builds the month list and marks any
 * given start and end months in the adapter. updateView then sets the prompt and decides whether
 * the confirm button is enabled. checkIn and checkOut hold only the incoming dates and are cleared
 * once shown. selectedCheckIn and selectedCheckOut hold the current choice, which onMonthClicked
 * changes and the confirm button sends; an enabled button marks a complete range.
 */
package com.tordavio.app.dialog;

import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tordavio.app.R;
import com.tordavio.app.entity.monthpicker.Month;
import com.tordavio.app.entity.monthpicker.MonthPickerType;
import com.tordavio.app.entity.monthpicker.MonthType;
import com.tordavio.app.events.DatesChosenEvent;

import de.greenrobot.event.EventBus;

import helper.DT;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MonthPickerFragment extends BaseDialogFragment implements MonthsPickerAdapter.Listener {

    @BindView(R.id.search_button)
    Button searchButton;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Incoming dates set by setStartDate and setEndDate; showSelectedNights nulls both after
     * copying them.
     */
    private Date checkIn;
    private Date checkOut;
    /**
     * The current choice; when a click sets them, check-in is the first day of its month and
     * check-out the last day of its month.
     */
    private Date selectedCheckIn;
    private Date selectedCheckOut;
    /**
     * Nights between the incoming dates, computed once in onCreateView for the title plural;
     * clicks do not update it.
     */
    private int numberOfNights;
    private Unbinder unbinder;
    private boolean isSearch;
    /**
     * Epoch milliseconds read from the bundle; 0 means the date was absent, because getLong
     * returns 0 for a missing key.
     */
    private long checkInArgs;
    private long checkOutArgs;
    private MonthsPickerAdapter adapter = new MonthsPickerAdapter(this);

    @Override
    public void onResume() {
        super.onResume();
        Rect displayRectangle = new Rect();
        Window window = getDialog().getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        // Sizes the window to 90% of the visible width and 80% of the visible height, recomputed
        // on each resume.
        getDialog().getWindow().setLayout((int) (displayRectangle.width() * 0.9f), (int) (displayRectangle.height()
                * 0.8f));
    }

    public static MonthPickerFragment newInstance(Date checkIn, Date checkOut) {
        return newInstance(checkIn,checkOut,false);
    }
    public static MonthPickerFragment newInstance(Date checkIn, Date checkOut, boolean isSearch) {
        MonthPickerFragment dialog = new MonthPickerFragment();
        Bundle args = new Bundle();
        // A null date is left out rather than stored, so checkBundleParameters reads it back as 0.
        if (checkIn != null)
            args.putLong("check_in_date", checkIn.getTime());
        if (checkOut != null)
            args.putLong("check_out_date", checkOut.getTime());
        args.putBoolean("search_button", isSearch);
        dialog.setArguments(args);
        return dialog;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_month_picker, container, false);
        unbinder = ButterKnife.bind(this, view);
        title.setText(getString(R.string.select_dates));
        // Must run before initDates, which reads checkInArgs and checkOutArgs to mark months and
        // to set checkIn and checkOut.
        checkBundleParameters(savedInstanceState);
        initDates();
        // Copied before updateView, because showSelectedNights clears checkIn and checkOut.
        selectedCheckIn = checkIn;
        selectedCheckOut = checkOut;

        if (checkIn != null && checkOut != null) {
            numberOfNights = DT.calculateNumberOfNights(checkIn, checkOut);
        }
        updateView();
        searchButton.setText(isSearch ? R.string.search : R.string.apply);

        searchButton.setOnClickListener(v -> {
            getDialog().dismiss();

            // Every path that enables the button has set both selected dates, so a tap always
            // sends a full range.
            EventBus.getDefault().post(new DatesChosenEvent(selectedCheckIn, selectedCheckOut,isSearch));
        });
        return view;
    }

    private void updateView() {
        // Starts disabled and is enabled only when both incoming dates are present; with only a
        // check-in, the title asks for check-out.
        searchButton.setEnabled(false);
        if (checkIn != null && checkOut != null) {
            showSelectedNights();
        } else if (checkIn != null) {
            title.setText(getString(R.string.select_checkout));
        } else {
            title.setText(getString(R.string.select_checkin));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (selectedCheckIn != null)
            outState.putLong("check_in_date", selectedCheckIn.getTime());
        if (selectedCheckOut != null)
            outState.putLong("check_out_date", selectedCheckOut.getTime());
        outState.putBoolean("search_button", isSearch);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void showSelectedNights() {
        Resources res = getResources();
        title.setText(res.getQuantityString(R.plurals.calendar_selected_dates, numberOfNights,
                numberOfNights));
        selectedCheckIn = checkIn;
        selectedCheckOut = checkOut;
        checkIn = null;
        checkOut = null;
        searchButton.setEnabled(true);
    }


    private void checkBundleParameters(Bundle savedInstanceState) {
        // After recreation, saved state takes priority over the arguments.
        checkInArgs = savedInstanceState == null ? getArguments().getLong("check_in_date") : savedInstanceState.getLong("check_in_date");
        checkOutArgs = savedInstanceState == null ? getArguments().getLong("check_out_date") : savedInstanceState.getLong("check_out_date");
        isSearch = savedInstanceState == null ? getArguments().getBoolean("search_button") : savedInstanceState.getBoolean("search_button");
    }

    private void initDates() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Calendar.MONTH is 0-based, so this is the current month as 1 to 12.
        int startMonth = calendar.get(Calendar.MONTH) + 1;
        int startYear = calendar.get(Calendar.YEAR);

        // In December the list starts with January of next year: startMonth 0 lets the loop below
        // add months 1 to 12.
        if (startMonth == 12) {
            startMonth = 0;
            startYear++;
        }
        List<Month> list = new ArrayList<>();

        // Adds the months after the current one, up to 12, in startYear; e.g. in March (startMonth
        // 3) it adds months 4 to 12, nine entries.
        for (; startMonth <= 11; ) {
            startMonth++;
            list.add(new Month(startMonth, getMonth(startMonth - 1), startYear));
        }

        startYear++;

        // Then all twelve months of the following year, giving 21 entries when started in March
        // and 24 in December.
        for (int j = 0; j <= 11; ) {
            j++;
            list.add(new Month(j, getMonth(j - 1), startYear));
        }

        List<MonthPickerType> monthItems = MonthHelper.Companion.groupDataIntoHashMap(list);
        adapter.setItems(monthItems);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // Each MonthType takes one of the three columns, so months show three per row; any
            // other item fills the whole row.
            @Override
            public int getSpanSize(int position) {
                MonthPickerType monthPickerType = adapter.getItem(position);
                if (monthPickerType instanceof MonthType)
                    return 1;
                else
                    return 3;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        // A check-out without a check-in is ignored; both dates mark a range, and check-in alone
        // marks only the start.
        if (checkInArgs != 0 && checkOutArgs != 0)
            setRangeDates();
        else if (checkInArgs != 0)
            setStartDate();
    }

    private void setStartDate() {
        checkIn = new Date(checkInArgs);
        Calendar cal = Calendar.getInstance();
        cal.setTime(checkIn);
        int monthNumber = cal.get(Calendar.MONTH) + 1;
        // Locale.ENGLISH keeps the digits ASCII so parseInt accepts them. Padding makes the key
        // year*100+month, e.g. month 3 of year Y gives Y*100+3, so keys sort in calendar order for
        // the comparison in onMonthClicked.
        String month = String.format(Locale.ENGLISH, "%02d", monthNumber);
        int year = cal.get(Calendar.YEAR);
        String monthToFind = "" + year + month;
        adapter.setStartMonth(Integer.parseInt(monthToFind));
    }

    private void setEndDate() {
        checkOut = new Date(checkOutArgs);
        Calendar cal = Calendar.getInstance();
        cal.setTime(checkOut);
        int monthNumber = cal.get(Calendar.MONTH) + 1;
        String month = String.format(Locale.ENGLISH, "%02d", monthNumber);
        int year = cal.get(Calendar.YEAR);
        String monthToFind = "" + year + month;
        // Uses the same year*100+month key as setStartDate, here for the end of the range.
        adapter.setEndMonth(Integer.parseInt(monthToFind));
    }

    public String getMonth(int month) {
        // Returns month names in the default locale, indexed 0 to 11; callers pass the 1-based
        // number minus one.
        return new DateFormatSymbols().getMonths()[month];
    }

    private void setRangeDates() {
        setStartDate();
        setEndDate();
        // updateView runs right after initDates and replaces this title when both dates are set.
        title.setText(R.string.select_checkin);


    }

    @Override
    public void onMonthClicked(Month month) {
        Calendar cal = Calendar.getInstance();
        // from the 1st, so a day past the chosen month's end does not roll it into the next month
        cal.set(Calendar.DAY_OF_MONTH, 1);
        //update calendar to match the month passed
        cal.set(Calendar.MONTH, month.getNumber() - 1);
        cal.set(Calendar.YEAR, month.getYear());
        // First pick: the chosen month becomes check-in, starting on its first day.
        if (selectedCheckIn == null) {
            cal.set(Calendar.DAY_OF_MONTH, 1);
            selectedCheckIn = cal.getTime();
            adapter.setStartMonth(month.getSelectedMonth());
            title.setText(R.string.select_checkout);
        } else {
            // An enabled button means a full range is already shown, so this click starts a new
            // range at this month and clears the end mark to 0.
            if (searchButton.isEnabled()) {
                selectedCheckOut = null;
                adapter.setEndMonth(0);
                cal.set(Calendar.DAY_OF_MONTH, 1);
                selectedCheckIn = cal.getTime();
                adapter.setStartMonth(month.getSelectedMonth());
                title.setText(R.string.select_checkout);
                searchButton.setEnabled(false);
            } else {
                //check if we selected something less than initial month and return if we did
                if (month.getSelectedMonth() < adapter.getStartMonth())
                    return;
                // Check-out is the month's last day, so picking the same month covers it whole;
                // e.g. months 5 then 7 give the 1st of month 5 to the last day of month 7.
                cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
                selectedCheckOut = cal.getTime();
                adapter.setEndMonth(month.getSelectedMonth());
                title.setText(R.string.select_checkin);
                searchButton.setEnabled(true);
            }
        }
    }
}
