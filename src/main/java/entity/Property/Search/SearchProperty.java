/*
 * Holds what one property search asks for: a place given as a property, a city and country, a
 * region or coordinates, plus dates, guest count, currency and how the search was started. Dates
 * start null until setDefaultNightsDates or setDefaultMonthsDates fills them from DT, or a caller
 * sets them. getNumNightsP, getArrivalDateForAPI and getDateInfo then read the dates back through
 * DT or a SimpleDateFormat. isValid relies on getCityAndCountry to decide whether there is
 * anywhere to search. The copy constructor shares the Date, GeoLocation and LongStay objects, so
 * only reassigning them on a copy leaves the original unchanged.
 */
package entity.Property.Search;

import android.text.TextUtils;

import com.tordavio.app.model.longstay.LongStay;
import com.tordavio.app.presenters.SearchPresenter;

import entity.Generic.GeoLocation;

import helper.DT;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * What a search asks for: place, dates, guests and currency. A new instance has no dates.
 */
public class SearchProperty implements Serializable {

    /**
     * Records which kind of pick produced the search; a new instance reports UNKNOWN until
     * setSearchSource is called.
     */
    public enum SearchSource {UNKNOWN, GEOCODES, CITY, COUNTRY, REGION, PROPERTY, DEEP_LINK}

    private String propertyId;
    private String propertyName;
    private String city;
    private String country;
    private String region;
    private String continent;
    private String continentLang;
    private String locationNameTranslated;
    private String currencyCode;
    private Date arrivalDate;
    private Date departureDate;
    /**
     * A new search is for two guests; the copy constructor overwrites this with the source's
     * count.
     */
    private int numGuests = 2;
    private GeoLocation geoLocation;
    private SearchSource searchSource = SearchSource.UNKNOWN;
    /**
     * Nights is the default mode; getDateInfo reads this to choose between day and month formats.
     */
    private SearchPresenter.SEARCH_BY searchBy = SearchPresenter.SEARCH_BY.NIGHTS;
    private int selectedRoom;
    private LongStay longStayDetails;

    public SearchProperty() {
    }

    /**
     * Assigns every field one by one, so a field added to the class must also be added here or
     * copies will silently lose it.
     */
    public SearchProperty(SearchProperty other) {
        propertyId = other.propertyId;
        propertyName = other.propertyName;
        city = other.city;
        country = other.country;
        region = other.region;
        continent = other.continent;
        continentLang = other.continentLang;
        locationNameTranslated = other.locationNameTranslated;
        currencyCode = other.currencyCode;
        arrivalDate = other.arrivalDate;
        departureDate = other.departureDate;
        numGuests = other.numGuests;
        geoLocation = other.geoLocation;
        searchSource = other.searchSource;
        searchBy = other.searchBy;
        selectedRoom = other.selectedRoom;
        longStayDetails = other.longStayDetails;
    }

    /**
     * DT gives today at midnight and tomorrow at midnight, so getNumNightsP returns 1 right after
     * this call.
     */
    public void setDefaultNightsDates() {
        arrivalDate = DT.getDefaultNightsCheckIn();
        departureDate = DT.getDefaultNightsCheckOut();
    }

    /** Next month, from its first to its last day, as the month picker selects. */
    public void setDefaultMonthsDates() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DT.getDefaultNightsCheckIn());
        // Moving to day 1 first makes the arrival the first day of the next month whatever today's
        // day is, e.g. day 17 of one month gives day 1 of the next; the time stays at the midnight
        // DT returned.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, 1);
        arrivalDate = calendar.getTime();
        // getActualMaximum is read after the month was advanced, so it measures the next month:
        // day 30 for a 30-day month, 28 or 29 for February.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        departureDate = calendar.getTime();
    }

    /**
     * Returns 0 while either date is null; with month dates spanning day 1 to day 30 it returns
     * 29.
     */
    public int getNumNightsP() {
        return DT.calculateNumberOfNights(arrivalDate, departureDate);
    }

    /**
     * Empty string while no arrival date is set, because DT maps null to "".
     */
    public String getArrivalDateForAPI() {
        return DT.getDateForAPI(arrivalDate);
    }

    /** "City, Country" from the parts that are set; null when neither is. */
    public String getCityAndCountry() {
        // With no city, the country alone is returned, or null if that is empty too; e.g. city
        // "Rome" and an empty country give "Rome".
        if (TextUtils.isEmpty(city))
            return TextUtils.isEmpty(country) ? null : country;
        return TextUtils.isEmpty(country) ? city : city + ", " + country;
    }

    /** The dates for a title: days for a nights search, months for a months search. */
    public String getDateInfo() {
        // Both ends must be set; a half-filled range yields an empty string rather than a partial
        // title.
        if (arrivalDate == null || departureDate == null)
            return "";
        // The pattern follows the default locale; in a month search both halves can show the same
        // month, since setDefaultMonthsDates starts and ends within one month.
        SimpleDateFormat format = new SimpleDateFormat(searchBy == SearchPresenter.SEARCH_BY.MONTHS ? "MMM yyyy" : "d MMM", Locale.getDefault());
        return format.format(arrivalDate) + " - " + format.format(departureDate);
    }

    /** True when there is somewhere to search: coordinates, a property or a place name. */
    public boolean isValid() {
        // Region, continent or property name alone do not count; an empty propertyId is treated
        // like a null one.
        return geoLocation != null || !TextUtils.isEmpty(propertyId) || getCityAndCountry() != null;
    }

    /**
     * Within this class only getDateInfo reads the mode.
     */
    public void setSearchBy(SearchPresenter.SEARCH_BY searchBy) {
        this.searchBy = searchBy;
    }

    public String getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(String propertyId) {
        this.propertyId = propertyId;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getContinent() {
        return continent;
    }

    public void setContinent(String continent) {
        this.continent = continent;
    }

    public String getContinentLang() {
        return continentLang;
    }

    public void setContinentLang(String continentLang) {
        this.continentLang = continentLang;
    }

    public String getLocationNameTranslated() {
        return locationNameTranslated;
    }

    public void setLocationNameTranslated(String locationNameTranslated) {
        this.locationNameTranslated = locationNameTranslated;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public Date getArrivalDate() {
        return arrivalDate;
    }

    public void setArrivalDate(Date arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public Date getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(Date departureDate) {
        this.departureDate = departureDate;
    }

    public int getNumGuests() {
        return numGuests;
    }

    public void setNumGuests(int numGuests) {
        this.numGuests = numGuests;
    }

    public GeoLocation getGeoLocation() {
        return geoLocation;
    }

    public void setGeoLocation(GeoLocation geoLocation) {
        this.geoLocation = geoLocation;
    }

    public SearchSource getSearchSource() {
        return searchSource;
    }

    public void setSearchSource(SearchSource searchSource) {
        this.searchSource = searchSource;
    }

    public int getSelectedRoom() {
        return selectedRoom;
    }

    public void setSelectedRoom(int selectedRoom) {
        this.selectedRoom = selectedRoom;
    }

    public LongStay getLongStayDetails() {
        return longStayDetails;
    }

    public void setLongStayDetails(LongStay longStayDetails) {
        this.longStayDetails = longStayDetails;
    }
}
