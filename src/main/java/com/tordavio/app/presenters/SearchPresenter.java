/*
 * Presenter for a property search screen. It holds the caller's SearchProperty, which it edits,
 * along with its own working dates, guest count, search mode and last chosen suggestion, and it
 * keeps a SearchView in step with them. Input arrives through direct calls from the view and
 * through EventBus onEvent handlers, which are registered in onResume and dropped in onPause.
 * onCreate must run before any suggestion is chosen or any location is resolved, because that is
 * where dbManager is created. When a search starts, the working values are written into
 * searchProperty; depending on the search source, a StartSearchEvent is posted at once, or a
 * country, region or property lookup runs and its result is posted as an event. Adding and
 * removing favourites and resolving the device location go through the same API and view.
 */
package com.tordavio.app.presenters;

import android.Manifest;
import android.text.TextUtils;

import androidx.core.util.Pair;

import api.API;

import com.tordavio.app.BaseApp;
import com.tordavio.app.R;
import com.tordavio.app.activities.AppActivity;
import com.tordavio.app.analytics.FirebaseAnalyticsHelper;
import com.tordavio.app.events.CountryFoundEvent;
import com.tordavio.app.events.DatesChosenEvent;
import com.tordavio.app.events.PropertySearchFoundEvent;
import com.tordavio.app.events.StartSearchEvent;
import com.tordavio.app.events.SuggestionCurrentLocationClickedEvent;
import com.tordavio.app.events.SuggestionSelectedEvent;
import com.tordavio.app.events.favourites.FavouriteAddedEvent;
import com.tordavio.app.events.favourites.FavouriteDeletedEvent;
import com.tordavio.app.model.DbManager;
import com.tordavio.app.model.country.Country;
import com.tordavio.app.views.SearchView;

import de.greenrobot.event.EventBus;

import entity.Generic.Currency;
import entity.Generic.GeoLocation;
import entity.Map.Location.CurrentLocations;
import entity.Map.Location.Distance.DistanceUtils;
import entity.Property.FavoritesData;
import entity.Property.Property;
import entity.Property.Search.SearchProperty;
import entity.Property.Search.Suggestion;

import helper.DT;
import helper.H;

import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchPresenter {

    /**
     * Selects which default dates setSearchBy and refresh apply, and which guest count
     * resetNumGuests restores: 2 for NIGHTS and 1 for MONTHS.
     */
    public enum SEARCH_BY {NIGHTS, MONTHS}

    /**
     * Null until onCreate runs. The suggestion handler, addRecentSearch and searchByProperty all
     * call it.
     */
    private DbManager dbManager;

    private SearchView searchView;

    //the search parameters edited in this screen
    private SearchProperty searchProperty;

    //keep a copy of the selected suggestion
    private Suggestion suggestion = new Suggestion();

    /**
     * Working dates are seeded from searchProperty in the constructor and changed by
     * DatesChosenEvent. They are written back into searchProperty only when a search starts or
     * results arrive, so the two can differ in between.
     */
    private Date selectedArrivalDate;
    private Date selectedDepartureDate;
    /**
     * Starts as NIGHTS whatever mode searchProperty holds; only setSearchBy changes it.
     */
    private SEARCH_BY searchBy = SEARCH_BY.NIGHTS;

    /**
     * Copied from searchProperty once; the counter methods change only this copy until a search
     * writes it back.
     */
    private int numGuests;

    /**
     * Keeps a reference to the caller's SearchProperty rather than a copy, so every setter call in
     * this class changes that shared object.
     */
    public SearchPresenter(SearchView searchView, SearchProperty searchProperty) {
        this.searchView = searchView;
        this.searchProperty = searchProperty;
        selectedArrivalDate = searchProperty.getArrivalDate();
        selectedDepartureDate = searchProperty.getDepartureDate();
        numGuests = searchProperty.getNumGuests();

    }

    /**
     * Switching mode replaces both working dates with the new mode's defaults, which discards any
     * dates chosen before, and then redraws the dates in the view.
     */
    public void setSearchBy(SearchPresenter.SEARCH_BY searchBy) {
        this.searchBy = searchBy;
        if (searchBy == SEARCH_BY.NIGHTS)
            searchProperty.setDefaultNightsDates();
        else
            searchProperty.setDefaultMonthsDates();
        selectedArrivalDate = searchProperty.getArrivalDate();
        selectedDepartureDate = searchProperty.getDepartureDate();
        searchView.setDates(selectedArrivalDate, selectedDepartureDate, searchBy);
    }

    /**
     * look up the city and country for the current geocodes
     */
    private void searchCurrentLocationByGeoCodes() {
        searchView.showLoading();
        // Reverse-geocodes the GeoLocation that onCurrentLocationClicked stored. The callback
        // writes the untranslated city and country into searchProperty, while the view shows the
        // translated pair.
        API.getInstance(BaseApp.getInstance()).getCurrentLocationByGeocodes(searchProperty.getGeoLocation().toLatLng(), new API.IGetRealTimeObject() {
            @Override
            public void getData(final Object object) {
                final CurrentLocations currentLocations = (CurrentLocations) object;
                searchProperty.setCity(currentLocations.getCity());
                searchProperty.setCountry(currentLocations.getCountry());
                // an earlier suggestion's place and hostel no longer override the located one at search time
                suggestion = new Suggestion();
                // With the property id cleared, setLocationText and the empty check in
                // onSearchButtonClicked go by the located city instead of a property picked
                // earlier.
                searchProperty.setPropertyId(null);
                H.runOnUi(() -> {
                    searchView.hideLoading();
                    // Needs dbManager from onCreate, and overwrites searchProperty's translated
                    // location name.
                    addRecentSearch(currentLocations);
                    searchView.setLocationText(currentLocations.getTranslatedCity() + ", " + currentLocations.getTranslatedCountry());
                    searchView.setRadioNightMonthVisible(true);
                });
            }
            @Override
            public void onError(String message) {
                H.runOnUi(() -> {
                    searchView.hideLoading();
                    searchView.showDialog(R.string.something_went_wrong);
                });
            }

        });
    }

    /**
     * click at search current location icon
     *
     */
    public void onCurrentLocationClicked() {
        // The location fetch is wrapped in a Runnable that is handed to checkPermission with
        // request code 1. If no current activity exists, the Runnable is never handed over.
        searchView.showLoading();

        // The location is read on the io scheduler and handled on the main thread. onErrorReturn
        // turns a failure into a null location, which subscribe then reports with the
        // unavailable-location dialog.
        Runnable action = () -> DistanceUtils.getRxMyLocation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(e -> {
                    searchView.hideLoading();
                    return null; //has to return default value
                })
                .doOnError(e -> {
                    searchView.showDialog(R.string.something_went_wrong);
                    searchView.hideLoading();
                })
                .subscribe(location -> {
                    searchView.hideLoading();
                    if (location != null) {
                        searchProperty.setGeoLocation(new GeoLocation(location.getLongitude(), location.getLatitude()));
                        // Only when searchProperty passes its own isValid check does the source
                        // switch to GEOCODES and the reverse lookup run; otherwise nothing follows
                        // the hidden loading indicator.
                        if (searchProperty.isValid()) {
                            searchProperty.setSearchSource(SearchProperty.SearchSource.GEOCODES);
                            searchCurrentLocationByGeoCodes();
                        }
                    } else {
                        searchView.showDialog(R.string.unavailable_location);
                    }
                });

        AppActivity currentActivity = BaseApp.getInstance().getCurrentActivity();
        if (currentActivity != null)
            currentActivity.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, 1, action, null);
        }


    /**
     * The registration check matters because onResume can run many times, and greenrobot EventBus
     * rejects a second registration of the same subscriber.
     */
    public void onResume() {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        setLocationText();
    }

    /**
     * @param event dates has been selected
     */
    public void onEvent(DatesChosenEvent event) {
        // With greenrobot EventBus, methods named onEvent receive posts of their parameter type.
        // Posts that arrive while the view is off screen are dropped.
        if (!searchView.isOnScreen())
            return;
        Date checkIn = event.getCheckIn();
        Date checkOut = event.getCheckOut();
        H.logD("dates chosen events:" + checkIn + " " + checkOut);

        searchView.setDates(checkIn, checkOut, searchBy);
        H.logD("selected arrival : " + DT.getDateForAPI(checkIn));
        H.logD("selected departure : " + DT.getDateForAPI(checkOut));
        // Only the working dates change here. When isInitiateSearch is set, the search starts at
        // once and writes them into searchProperty.
        selectedArrivalDate = checkIn;
        selectedDepartureDate = checkOut;

        if (event.isInitiateSearch()) {
            onSearchButtonClicked();
        }
    }

    /**
     * user chose the current location from the suggestions
     * @param event suggestion clicked event
     */
    public void onEvent(SuggestionCurrentLocationClickedEvent event) {
        onCurrentLocationClicked();
    }

    /**
     * user clicked on a certain suggestion ( recent searched or server suggested )
     * @param suggestionSelectedEvent suggestion clicked event
     */
    public void onEvent(SuggestionSelectedEvent suggestionSelectedEvent) {
        // The source is set to UNKNOWN before the switch, so a link type with no case leaves it
        // UNKNOWN. onSearchButtonClicked then updates searchProperty but neither posts nor looks
        // anything up.
        searchView.closeLocationInputDialog();

        // we set the type as UNKNOWN unless changed below
        searchProperty.setSearchSource(SearchProperty.SearchSource.UNKNOWN);

        suggestion = suggestionSelectedEvent.getSuggestion();

        // The suggestion is stored in history before its fields are read; this needs dbManager
        // from onCreate.
        dbManager.addHistorySuggestion(suggestion);
        searchProperty.setLocationNameTranslated(suggestion.getFullLocationTranslated());
        searchProperty.setCity(suggestion.getCityLang());
        searchProperty.setCountry(suggestion.getCountryLang());
        searchProperty.setRegion(suggestion.getRegionLang());
        searchProperty.setContinent(suggestion.getContinent());
        searchProperty.setContinentLang(suggestion.getContinentLang());
        // The property number is copied for every link type, not only for properties.
        searchProperty.setPropertyId(suggestion.getPropertyNumber());

        // link types: 0 property, 1 city, 2 country, 5 region, 100 a recent current location
        switch (suggestion.getLinkType()) {
            case 0:
                searchProperty.setSearchSource(SearchProperty.SearchSource.PROPERTY);
                // For example, link type 2 sets COUNTRY and shows "countryLang, continentLang",
                // while 100 and 1 both lead to CITY.
                searchView.setLocationText(suggestion.getPropertyName() + ", " + suggestion.getCityLang());
                break;
            case 100:
            case 1:
                searchProperty.setSearchSource(SearchProperty.SearchSource.CITY);
                searchView.setLocationText(suggestion.getCityLang() + ", " + suggestion.getCountryLang());
                break;
            case 2:
                searchProperty.setSearchSource(SearchProperty.SearchSource.COUNTRY);
                searchView.setLocationText(suggestion.getCountryLang() + ", " + suggestion.getContinentLang());
                break;
            case 5:
                searchProperty.setSearchSource(SearchProperty.SearchSource.REGION);
                searchView.setLocationText(suggestion.getRegionLang() + ", " + suggestion.getCountryLang());
                break;
            default:
                break;
        }

        searchView.setRadioNightMonthVisible(true);

    }

    /**
     * user clicked the favourite button.
     * first add the property to the favourites API, and then update the property accordingly
     * @param property added property
     */
    public void onAddFavouriteClicked(final Property property) {
        // The working dates are attached to the property before the request. On success, the
        // server's favourite id, note and dates replace the local ones.
        property.setArrivalDate(selectedArrivalDate);
        property.setDepartureDate(selectedDepartureDate);
        searchView.showLoading();
        API.getInstance(BaseApp.getInstance()).addToFavourite(property, new API.IGetRealTimeObject() {
            @Override
            public void getData(Object object) {
                final Property propertyWithFavorite = (Property) object;
                searchView.hideLoading();
                property.setFavourite(true);
                property.setFavouriteId(propertyWithFavorite.getFavouriteId());
                property.setFavouriteNote(propertyWithFavorite.getFavouriteNote());
                property.setArrivalDate(propertyWithFavorite.getArrivalDate());
                property.setDepartureDate(propertyWithFavorite.getDepartureDate());
                // Whole nights between the returned dates, e.g. arrival on the 1st and departure on
                // the 4th gives 3 nights, also across a daylight-saving change.
                int nights = DT.calculateNumberOfNights(propertyWithFavorite.getArrivalDate(), propertyWithFavorite.getDepartureDate());
                // FavoritesData receives the property number, the favourite id, the arrival date's
                // toString text, the night count as a string, the note and an empty string.
                property.setFavoritesData(new FavoritesData(propertyWithFavorite.getPropertyNumber(), propertyWithFavorite.getFavouriteId(), propertyWithFavorite.getArrivalDate().toString(), "" + nights, propertyWithFavorite.getFavouriteNote(), ""));
                // The added event is posted before the view closes. The error path hides both
                // loading indicators and only logs the message.
                H.runOnUi(() -> EventBus.getDefault().post(new FavouriteAddedEvent(property)));

                H.logD("property added to favourite");
                H.runOnUi(() -> {
                    BaseApp.getInstance().hideLoading();
                    closeView();
                });
            }

            @Override
            public void onError(String message) {
                searchView.hideLoading();
                BaseApp.getInstance().hideLoading();
                H.logE(message);
            }
        });
    }

    /**
     * user clicked the favourite button.
     * first delete the property from the favourites API, and then update the property accordingly
     *
     * @param property deleted property
     */
    public void onDeleteFavouriteClicked(final Property property) {
        // On success, the property's favourite fields and dates are cleared locally; then the view
        // closes and FavouriteDeletedEvent is posted in that order.
        searchView.showLoading();
        API.getInstance(BaseApp.getInstance()).deleteFavorite(property, new API.IGetRealTimeObject() {
            @Override
            public void getData(Object object) {
                if(property != null){
                    property.setFavourite(false);
                    property.setFavouriteId(null);
                    property.setFavouriteNote(null);
                    property.setArrivalDate(null);
                    property.setDepartureDate(null);
                    H.logD("property removed from favourites");
                    H.runOnUi(() -> {
                        searchView.hideLoading();
                        closeView();
                        EventBus.getDefault().post(new FavouriteDeletedEvent(property));
                    });
                }
            }


            @Override
            public void onError(String message) {
                searchView.hideLoading();
            }
        });
    }

    /**
     * Hides the current activity's keyboard before hiding the view.
     */
    private void closeView() {
        BaseApp.getInstance().getCurrentActivity().hideKeyboard();

        if (searchView != null)
            searchView.hide();
    }

    /**
     * show the location input text dialog
     */
    private void onLocationInputClicked() {
        searchView.showLocationInputDialog();
    }


    /**
     * Returns searchProperty's date, not selectedArrivalDate, so after a DatesChosenEvent this
     * still gives the older value until a search writes the working dates back.
     */
    public Date getArrivalDate() {
        return searchProperty.getArrivalDate();
    }

    public Date getDepartureDate() {
        return searchProperty.getDepartureDate();
    }

    /**
     * Must run before any handler that touches dbManager.
     */
    public void onCreate() {
        dbManager = new DbManager();
    }

    /**
     * search button pressed
     */
    public void onSearchButtonClicked() {

        // The analytics location defaults to city and country; COUNTRY, REGION and DEEP_LINK
        // replace it. For example, a REGION search with region "X" reports "X".
        String location = searchProperty.getCityAndCountry();
        switch (searchProperty.getSearchSource()) {
            case COUNTRY:
                location = searchProperty.getCountry();
                break;

            case REGION:
                location = searchProperty.getRegion();
                break;

            case DEEP_LINK:
                location = searchProperty.getLocationNameTranslated();
                break;

            case PROPERTY:
            case GEOCODES:
            case CITY:
            case UNKNOWN:
            default:
                break;
        }

        // Analytics is sent even when the search then falls back to the location input.
        if (location != null)
            FirebaseAnalyticsHelper.Companion.sendSearch(DT.getDateForAPI(selectedArrivalDate), DT.getDateForAPI(selectedDepartureDate), location);

        // With neither a city-and-country value nor a property id there is nothing to search, so
        // the location dialog opens and searchProperty is left as it was.
        if (searchProperty.getCityAndCountry() == null && TextUtils.isEmpty(searchProperty.getPropertyId())) {
            onLocationInputClicked();
        } else {
            searchProperty.setSearchBy(searchBy);
            searchProperty.setNumGuests(numGuests);
            searchProperty.setArrivalDate(selectedArrivalDate);
            searchProperty.setDepartureDate(selectedDepartureDate);
            searchProperty.setCurrencyCode(Currency.getCurrency().getCode());
            // Values from the suggestion win only when they are non-empty. After a geocode lookup
            // the suggestion is empty, so the located values are kept.
            searchProperty.setLocationNameTranslated(!TextUtils.isEmpty(suggestion.getFullLocationTranslated()) ? suggestion.getFullLocationTranslated() : searchProperty.getLocationNameTranslated());
            searchProperty.setCity(!TextUtils.isEmpty(suggestion.getCityLang()) ? suggestion.getCityLang() : searchProperty.getCity());
            searchProperty.setCountry(!TextUtils.isEmpty(suggestion.getCountryLang()) ? suggestion.getCountryLang() : searchProperty.getCountry());
            // The copy is taken after all fields are written. GEOCODES, CITY and PROPERTY post the
            // live searchProperty itself, while COUNTRY, REGION and DEEP_LINK send the copy to the
            // API.
            SearchProperty searchPropertyRequest = new SearchProperty(searchProperty);
            switch (searchProperty.getSearchSource()) {
                case GEOCODES:
                case CITY:
                case PROPERTY:
                    EventBus.getDefault().post(new StartSearchEvent(searchProperty));
                    break;

                case COUNTRY:
                    searchByCountry(searchPropertyRequest);
                    break;

                case REGION:
                    searchByRegion(searchPropertyRequest);
                    break;
                case DEEP_LINK:
                    searchByProperty(searchPropertyRequest);
                    break;
                case UNKNOWN:
                default:
                    break;
            }
        }
    }


    /**
     * On failure, doOnError hides the loading indicator and shows the dialog before the
     * subscriber's error handler logs the error. On success the result goes to
     * applyCountrySearchResults.
     */
    private void searchByCountry(SearchProperty searchPropertyRequest) {
        searchView.showLoading();
        API.getInstance()
                .searchByCountry(searchPropertyRequest)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError( (e) -> {
                    searchView.hideLoading();
                    searchView.showDialog(R.string.something_went_wrong);
                })
                .subscribe(this::applyCountrySearchResults, e -> H.logE(e));

    }


    /**
     * Same flow as searchByCountry; the region result is also a Country and goes to
     * applyRegionSearchResults.
     */
    private void searchByRegion(SearchProperty searchPropertyRequest) {
        searchView.showLoading();
        API.getInstance()
                .searchByRegion(searchPropertyRequest)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError( (e) -> {
                    searchView.hideLoading();
                    searchView.showDialog(R.string.something_went_wrong);
                })
                .subscribe(this::applyRegionSearchResults, e -> H.logE(e));

    }

    private void searchByProperty(SearchProperty searchPropertyRequest) {
        searchView.showLoading();
        // combineLatest pairs the property lookup with the favourites list, so nothing is applied
        // until both have emitted. An error from either stream shows the generic dialog.
        Observable.combineLatest(
                API.getInstance()
                        .searchByProperty(
                                searchPropertyRequest.getPropertyId(),
                                String.valueOf(searchProperty.getNumGuests())),
                API.getInstance().getFavourites(dbManager.isUserLogged()),
                Pair::new)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    pair -> {
                        applyPropertySearchResults(pair.first, pair.second);
                    },
                    e -> {
                        H.logE("Empty backend response for property_number: " + e.getMessage());
                        searchView.hideLoading();
                        searchView.showDialog(R.string.something_went_wrong);
                    });
    }


    /**
     * Sets the source to PROPERTY, so a DEEP_LINK search is reported as a property search.
     */
    private void applyPropertySearchResults(Property searchResultProperty, List<Property> favourites) {
        searchView.hideLoading();
        searchProperty.setSearchSource(SearchProperty.SearchSource.PROPERTY);
        searchProperty.setArrivalDate(selectedArrivalDate);
        searchProperty.setDepartureDate(selectedDepartureDate);

        // The first favourite whose property number matches, ignoring case, marks the result; for
        // example "abc12" matches "ABC12".
        for (Property fav : favourites) {
            if (searchResultProperty.getPropertyNumber()
                    .equalsIgnoreCase(fav.getPropertyNumber())) {
                searchResultProperty.setFavourite(true);
                searchResultProperty.setFavouriteId(fav.getFavouriteId());
                searchResultProperty.setFavouriteNote(fav.getFavouriteNote());
                break;
            }
        }
        EventBus.getDefault().post(new PropertySearchFoundEvent(searchProperty, searchResultProperty));
    }

    /**
     * Differs from applyRegionSearchResults only in the search source it sets before posting the
     * same event type.
     */
    private void applyCountrySearchResults(Country country){
        searchView.hideLoading();
        searchProperty.setSearchSource(SearchProperty.SearchSource.COUNTRY);
        searchProperty.setArrivalDate(selectedArrivalDate);
        searchProperty.setDepartureDate(selectedDepartureDate);
        EventBus.getDefault().post(new CountryFoundEvent(searchProperty, country));
    }

    private void applyRegionSearchResults(Country country) {
        searchView.hideLoading();
        searchProperty.setSearchSource(SearchProperty.SearchSource.REGION);
        searchProperty.setArrivalDate(selectedArrivalDate);
        searchProperty.setDepartureDate(selectedDepartureDate);
        EventBus.getDefault().post(new CountryFoundEvent(searchProperty, country));
    }

    /**
     * When either stored date is in the past, searchProperty and the selected dates receive the
     * mode's defaults. The view is then given the selected dates held by this presenter.
     */
    public void refresh() {
        // Checks searchProperty's stored dates, not the working ones; while those are still valid,
        // the working dates are shown unchanged.
        boolean isSearchPropertyValid = (!DT.isDateInThePast(searchProperty.getArrivalDate()) &&
                !DT.isDateInThePast(searchProperty.getDepartureDate()));
        if (!isSearchPropertyValid) {
            if (searchBy == SEARCH_BY.NIGHTS)
                searchProperty.setDefaultNightsDates();
            else
                searchProperty.setDefaultMonthsDates();
            selectedArrivalDate = searchProperty.getArrivalDate();
            selectedDepartureDate = searchProperty.getDepartureDate();
        }
        searchView.setDates(selectedArrivalDate, selectedDepartureDate, searchBy);
        // The location text is replaced only when the suggestion's translated name is non-null;
        // otherwise the current text stays.
        if(suggestion.getFullLocationTranslated() != null)
            searchView.setLocationText(suggestion.getFullLocationTranslated());
    }

    public void onPause() {
        // After this, events posted while the screen is paused are not delivered here.
        EventBus.getDefault().unregister(this);
    }

    public void onDestroy() {
    }

    /**
     * saves the recently searched suggestion to the DB
     *
     * @param currentLocation derived from geocodes
     */
    private void addRecentSearch(CurrentLocations currentLocation) {
        // The local variable shadows the suggestion field, so the field stays as it was. Link type
        // 100 is mapped back to CITY when this entry is picked from history, and the property
        // fields are stored as empty strings.
        Suggestion suggestion = new Suggestion();
        // link type of a current location entry
        suggestion.setLinkType(100);
        suggestion.setCityId(currentLocation.getCityId());
        suggestion.setHbCity(currentLocation.getCity());
        suggestion.setCityLang(currentLocation.getTranslatedCity());
        suggestion.setHbCountry(currentLocation.getCountry());
        suggestion.setCountryLang(currentLocation.getTranslatedCountry());
        suggestion.setPropertyName("");
        suggestion.setPropertyNumber("");
        suggestion.setPropertyType("");
        // The translated location name comes from the entry's full translated name, built from the
        // fields set above.
        searchProperty.setLocationNameTranslated(suggestion.getFullLocationTranslated());
        dbManager.addHistorySuggestion(suggestion);
    }

    /**
     * Precedence is property id, then city, then country. With a property id, the suggestion's
     * property name is shown when it is non-null; otherwise the stored translated name is shown.
     */
    private void setLocationText() {
        if (!TextUtils.isEmpty(searchProperty.getPropertyId())) {
            if (suggestion.getPropertyName() == null) {
                searchView.setLocationText(searchProperty.getLocationNameTranslated());
            } else {
                searchView.setLocationText(suggestion.getPropertyName());
            }
        } else if (!TextUtils.isEmpty(searchProperty.getCity())) {
            searchView.setLocationText(searchProperty.getLocationNameTranslated());
        } else if (!TextUtils.isEmpty(searchProperty.getCountry())) {
            // Shows the untranslated country followed by the translated continent.
            searchView.setLocationText(searchProperty.getCountry() + ", " + searchProperty.getContinentLang());
        } else if (!TextUtils.isEmpty(searchProperty.getRegion())) {
        }
    }

    public int getNumGuests() {
        return numGuests;
    }

    /**
     * Changes only the working count; this class applies no range check.
     */
    public void decreaseNumGuests() {
        this.numGuests--;
    }

    public void increaseNumGuests() {
        this.numGuests++;
    }

    /**
     * Sets 2 for NIGHTS and 1 for MONTHS, so the value depends on the mode at the time of the
     * call.
     */
    public void resetNumGuests() {
        if (searchBy == SEARCH_BY.NIGHTS)
            this.numGuests = 2;
        else if (searchBy == SEARCH_BY.MONTHS)
            this.numGuests = 1;
    }
}
