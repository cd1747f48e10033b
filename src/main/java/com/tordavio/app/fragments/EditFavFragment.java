/*
 * Dialog for adding a property to the favourites or, when the property is already a favourite, for
 * changing its note and dates or deleting it. The SearchProperty and the Property both arrive in
 * the arguments. onCreate builds a new SearchProperty from the passed one, puts the favourite's
 * own dates on it and hands it to a SearchPresenter, which drives the dialog through the
 * SearchView callbacks. Dates come back through setDates, which fills the six labels and keeps the
 * dates for the next time the calendar opens; hide closes the dialog.
 */
package com.tordavio.app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tordavio.app.BaseApp;
import com.tordavio.app.R;
import com.tordavio.app.dialog.BaseDialogFragment;
import com.tordavio.app.dialog.CalendarFragment;
import com.tordavio.app.events.EditFavoriteDatesClickedEvent;
import com.tordavio.app.presenters.SearchPresenter;
import com.tordavio.app.views.SearchView;

import de.greenrobot.event.EventBus;

import entity.Property.Property;
import entity.Property.Search.SearchProperty;

import helper.DT;
import helper.H;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dialog to add a property to the favourites, or to change the dates and note of a favourite or
 * delete it. The dates are picked in CalendarFragment; SearchPresenter sends the changes.
 */
public class EditFavFragment extends BaseDialogFragment implements SearchView {

    @BindView(R.id.check_in_day)
    TextView checkInDay;
    @BindView(R.id.check_in_month)
    TextView checkInMonth;
    @BindView(R.id.check_in_week_day)
    TextView checkInWeekDay;
    @BindView(R.id.check_out_day)
    TextView checkOutDay;
    @BindView(R.id.check_out_month)
    TextView checkOutMonth;
    @BindView(R.id.check_out_week_day)
    TextView checkOutWeekDay;
    @BindView(R.id.modify_board)
    View modifyBoard;
    @BindView(R.id.add_board)
    View addBoard;
    @BindView(R.id.note)
    EditText note;

    private SearchPresenter presenter;
    private Property property;
    private Date checkIn;
    private Date checkOut;
    private Unbinder unbinder;

    /**
     * Both objects go in as Serializable values under the same two keys that onCreate reads back.
     */
    public static EditFavFragment newInstance(SearchProperty searchProperty, Property property) {
        EditFavFragment fragment = new EditFavFragment();
        Bundle args = new Bundle();
        args.putSerializable("search_property", searchProperty);
        args.putSerializable("property", property);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        property = (Property) getArguments().getSerializable("property");
        SearchProperty searchProperty = new SearchProperty((SearchProperty) getArguments().getSerializable("search_property"));
        // a saved favourite starts from its own dates, as the favourites list gives them
        if (property.isFavourite()) {
            searchProperty.setArrivalDate(property.getArrivalDate());
            searchProperty.setDepartureDate(property.getDepartureDate());
        }
        presenter = new SearchPresenter(this, searchProperty);
        presenter.onCreate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.dialog_edit_favourite, container, false);
        unbinder = ButterKnife.bind(this, layout);
        // Exactly one board is visible: the modify board for an existing favourite, the add board
        // otherwise.
        modifyBoard.setVisibility(property.isFavourite() ? View.VISIBLE : View.GONE);
        addBoard.setVisibility(property.isFavourite() ? View.GONE : View.VISIBLE);
        note.setText(property.getFavouriteNote());
        // The third argument is passed as null because setDates never reads it; if either date
        // from the presenter is null, the labels stay as laid out.
        setDates(presenter.getArrivalDate(), presenter.getDepartureDate(), null);
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views so they are not held past the life of the view.
        unbinder.unbind();
    }

    void onDatesClick(View view) {
        // keeps FavouritePresenter from booking with the dates picked here
        EventBus.getDefault().post(new EditFavoriteDatesClickedEvent());
        // Opens the calendar on the dates last accepted by setDates; these are still null if the
        // presenter never supplied both dates.
        CalendarFragment.newInstance(checkIn, checkOut).showSingleInstance(getChildFragmentManager());
    }

    void onAddButtonClicked() {
        // The note is written into the property before the presenter gets it, so both add and save
        // send the typed text.
        property.setFavouriteNote(note.getText().toString());
        presenter.onAddFavouriteClicked(property);
    }

    void onSaveButtonClicked() {
        // Saving an existing favourite goes through the same add call, carrying the edited note.
        onAddButtonClicked();
    }

    void onDeleteButtonClicked() {
        presenter.onDeleteFavouriteClicked(property);
    }

    @Override
    public void setDates(Date startDate, Date endDate, SearchPresenter.SEARCH_BY searchBy) {
        // Both dates are required; if only one is given, the labels and the stored dates keep
        // their previous values.
        if (startDate == null || endDate == null) return;
        checkIn = startDate;
        checkOut = endDate;
        // Built on each call with the current default locale, so week-day names follow locale
        // changes; EEEE gives the full name, for example Monday.
        SimpleDateFormat weekDay = new SimpleDateFormat("EEEE", Locale.getDefault());
        checkInDay.setText(DT.formatDay(startDate));
        checkInMonth.setText(DT.showMonth(startDate));
        checkInWeekDay.setText(weekDay.format(startDate));
        checkOutDay.setText(DT.formatDay(endDate));
        checkOutMonth.setText(DT.showMonth(endDate));
        checkOutWeekDay.setText(weekDay.format(endDate));
    }

    @Override
    public void hide() {
        // Dismissal that tolerates state loss, so the presenter can close the dialog even after
        // the activity has saved its state.
        dismissAllowingStateLoss();
    }

    @Override
    public boolean isOnScreen() {
        // On screen here means resumed, that is, between onResume and onPause.
        return isResumed();
    }

    @Override
    public void showDialog(int resId) {
        H.showDialog(resId);
    }

    // The dialog has no location field or nights/months choice.
    @Override
    public void setLocationText(String location) {
    }

    @Override
    public void showLocationInputDialog() {
    }

    @Override
    public void closeLocationInputDialog() {
    }

    @Override
    public void setRadioNightMonthVisible(boolean visible) {
    }

    @Override
    public void showLoading() {
        // The loading indicator is shown app-wide through BaseApp, not inside the dialog.
        BaseApp.getInstance().showLoading();
    }

    @Override
    public void hideLoading() {
        BaseApp.getInstance().hideLoading();
    }
}
