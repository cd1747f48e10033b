/*
 * Keeps a SearchProperty, taken from the arguments or made fresh with default nights dates, and
 * hands it to a SearchPresenter created in onCreate. The presenter owns the guest count, the
 * search mode and submission. It updates the form through the SearchView callbacks, and setDates
 * also caches the dates and mode so the pickers open on them. The fragment forwards its lifecycle
 * calls to the presenter and asks for a refresh on each resume. Location entry uses a
 * SuggestionDialog held in the child fragment manager; the header opens it and the presenter
 * closes it.
 */
package com.tordavio.app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.textview.MaterialTextView;
import com.tordavio.app.BaseApp;
import com.tordavio.app.R;
import com.tordavio.app.dialog.CalendarFragment;
import com.tordavio.app.dialog.MonthPickerFragment;
import com.tordavio.app.dialog.SuggestionDialog;
import com.tordavio.app.presenters.SearchPresenter;
import com.tordavio.app.views.SearchResultView;
import com.tordavio.app.views.SearchView;

import entity.Property.Search.SearchProperty;

import helper.H;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Search form: place (suggestions or current location), nights or months, dates and guests. Used
 * on the main screen and as the refine panel of the results list.
 */
public class SearchFragment extends BaseFragment implements SearchView {

    @BindView(R.id.search_cityName)
    TextView searchCityName;
    @BindView(R.id.search_num_guests)
    TextView searchNumGuests;
    @BindView(R.id.addition_board)
    View additionBoard;
    @BindView(R.id.radioNightMonth)
    CardView radioNightMonth;
    @BindView(R.id.arrivalDate)
    MaterialTextView arrivalDate;
    @BindView(R.id.departureDate)
    MaterialTextView departureDate;
    @BindView(R.id.btn_minus)
    FrameLayout btnMinus;
    @BindView(R.id.btn_plus)
    FrameLayout btnPlus;
    @BindView(R.id.nights)
    RadioButton nights;
    @BindView(R.id.months)
    RadioButton months;
    @BindView(R.id.search_header)
    LinearLayout searchHeader;
    @BindView(R.id.current_location_icon)
    ImageView currentLocationIcon;

    private SearchProperty searchProperty;
    private SearchPresenter presenter;
    private Unbinder unbinder;

    // the dates and mode shown, which the pickers open with
    private Date startDate;
    private Date endDate;
    /**
     * NIGHTS is assumed until the presenter's first setDates call, and showDatesPicker chooses its
     * picker by this value.
     */
    private SearchPresenter.SEARCH_BY searchBy = SearchPresenter.SEARCH_BY.NIGHTS;

    /**
     * The form edits the given search in place; without it a new nights search is made.
     */
    public static SearchFragment newInstance(SearchProperty searchProperty) {
        SearchFragment fragment = new SearchFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("search_properties", searchProperty);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was built with the plain constructor, and in that
        // case a default search is made.
        if (getArguments() != null)
            searchProperty = (SearchProperty) getArguments().getSerializable("search_properties");
        // This also covers newInstance(null), whose argument reads back as null.
        if (searchProperty == null) {
            searchProperty = new SearchProperty();
            searchProperty.setDefaultNightsDates();
        }
        // The presenter exists before any view, which is why setLocationText and
        // setRadioNightMonthVisible check getView before touching widgets.
        presenter = new SearchPresenter(this, searchProperty);
        presenter.onCreate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This is only the starting visibility; the presenter can change it later through
        // setRadioNightMonthVisible.
        radioNightMonth.setVisibility(searchProperty.isValid() ? View.VISIBLE : View.GONE);
        // Each listener acts only when its button becomes checked, so the other radio's unchecked
        // event does not trigger a second mode change.
        nights.setOnCheckedChangeListener((button, checked) -> {
            if (checked) changeSearchBy(SearchPresenter.SEARCH_BY.NIGHTS);
        });
        months.setOnCheckedChangeListener((button, checked) -> {
            if (checked) changeSearchBy(SearchPresenter.SEARCH_BY.MONTHS);
        });
        arrivalDate.setOnClickListener(v -> showDatesPicker());
        departureDate.setOnClickListener(v -> showDatesPicker());
        // the guest count never drops below one
        btnMinus.setOnClickListener(v -> {
            if (presenter.getNumGuests() > 1) presenter.decreaseNumGuests();
            showNumGuests();
        });
        btnPlus.setOnClickListener(v -> {
            presenter.increaseNumGuests();
            showNumGuests();
        });
        // Sets the first guest label and the minus button's enabled state before any tap.
        showNumGuests();
    }

    @Override
    public void onResume() {
        super.onResume();
        // refresh runs after the presenter's onResume every time the fragment returns to the
        // foreground, not only on the first start.
        presenter.onResume();
        presenter.refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    /**
     * Changing the mode also resets the guest count in the presenter, and the label is then
     * redrawn to match.
     */
    private void changeSearchBy(SearchPresenter.SEARCH_BY searchBy) {
        presenter.setSearchBy(searchBy);
        presenter.resetNumGuests();
        showNumGuests();
    }

    private void showNumGuests() {
        int guests = presenter.getNumGuests();
        // The quantity string picks its plural form by the count and also uses the count as its
        // format argument, so 1 gives the singular wording and 3 the plural.
        searchNumGuests.setText(getResources().getQuantityString(R.plurals.search_guests, guests, guests));
        // The minus button is disabled at one guest, which matches the guard in its click
        // listener.
        btnMinus.setEnabled(guests > 1);
    }

    private void showDatesPicker() {
        // Both pickers open on the cached dates, which stay null until the presenter first calls
        // setDates.
        if (searchBy == SearchPresenter.SEARCH_BY.MONTHS)
            MonthPickerFragment.newInstance(startDate, endDate).showSingleInstance(getChildFragmentManager());
        else
            CalendarFragment.newInstance(startDate, endDate).showSingleInstance(getChildFragmentManager());
    }

    @OnClick(R.id.search_header)
    void onSearchHeaderClicked(View view) {
        showLocationInputDialog();
    }

    @OnClick(R.id.current_location_icon)
    void onCurrentLocationClicked() {
        presenter.onCurrentLocationClicked();
    }

    @OnClick(R.id.btnSearch)
    void onSearch(View view) {
        presenter.onSearchButtonClicked();
    }

    @Override
    public void setLocationText(String location) {
        if (getView() != null) searchCityName.setText(location);
    }

    @Override
    public void setDates(Date startDate, Date endDate, SearchPresenter.SEARCH_BY searchBy) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.searchBy = searchBy;
        // Month mode shows the month abbreviation and the year; nights mode shows the weekday, day
        // and month.
        String pattern = searchBy == SearchPresenter.SEARCH_BY.MONTHS ? "MMM yyyy" : "EEE, d MMM";
        arrivalDate.setText(formatDate(startDate, pattern));
        departureDate.setText(formatDate(endDate, pattern));
    }

    private String formatDate(Date date, String pattern) {
        // A null date prints as an empty string, which leaves the field blank.
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    @Override
    public void showLocationInputDialog() {
        new SuggestionDialog().showSingleInstance(getChildFragmentManager());
    }

    @Override
    public void closeLocationInputDialog() {
        // The dialog is looked up by its class's simple name used as the tag; if no fragment has
        // that tag, nothing is dismissed.
        Fragment dialog = getChildFragmentManager().findFragmentByTag(SuggestionDialog.class.getSimpleName());
        if (dialog != null) ((DialogFragment) dialog).dismiss();
    }

    @Override
    public void setRadioNightMonthVisible(boolean visible) {
        if (getView() != null) radioNightMonth.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Only the refine panel of the results can be closed; the main form stays.
     */
    @Override
    public void hide() {
        // The instanceof check is also false when there is no parent fragment, so a top-level form
        // ignores hide.
        if (getParentFragment() instanceof SearchResultView)
            ((SearchResultView) getParentFragment()).hideRefineSearch();
    }

    @Override
    public boolean isOnScreen() {
        // Being resumed is not enough, because the form inside the results list can be resumed
        // while its panel is GONE; isShown also requires every ancestor to be visible.
        return isResumed() && getView() != null && getView().isShown();
    }

    @Override
    public void showDialog(int resId) {
        H.showDialog(resId);
    }

    @Override
    public void showLoading() {
        BaseApp.getInstance().showLoading();
    }

    @Override
    public void hideLoading() {
        BaseApp.getInstance().hideLoading();
    }
}
