/*
 * Loads, pages, filters, sorts and marks favourites on the property search results shown in the
 * results fragment. getProperties requests the current page and posts PropertiesFoundEvent on the
 * UI thread. This presenter handles that event itself by appending the page to the full list,
 * feeding the filters and posting the list to the map. Filter and sort events rework either the
 * full list or the last filtered list and push it to the view. Favourite events copy favourite
 * data onto matching entries of the full list. The presenter must be registered on the EventBus
 * between onResume and onPause to receive any of this.
 */
package com.tordavio.app.presenters;

import api.API;

import com.tordavio.app.BaseApp;
import com.tordavio.app.R;
import com.tordavio.app.activities.PropertyDetailsActivity;
import com.tordavio.app.entity.filters.Filters;
import com.tordavio.app.events.AddToFavouriteClickedEvent;
import com.tordavio.app.events.FiltersButtonClickedEvent;
import com.tordavio.app.events.MapFilteredEvent;
import com.tordavio.app.events.PropertiesFilteredEvent;
import com.tordavio.app.events.PropertiesFoundEvent;
import com.tordavio.app.events.PropertyPreviewClicked;
import com.tordavio.app.events.PropertySearchFoundEvent;
import com.tordavio.app.events.SortMethodSelectedEvent;
import com.tordavio.app.events.StartSearchEvent;
import com.tordavio.app.events.favourites.FavouriteAddedEvent;
import com.tordavio.app.events.favourites.FavouriteDeletedEvent;
import com.tordavio.app.events.favourites.FavouritesLoadedEvent;
import com.tordavio.app.model.DbManager;
import com.tordavio.app.model.SortMethod;
import com.tordavio.app.views.SearchResultView;

import de.greenrobot.event.EventBus;

import entity.Property.Properties;
import entity.Property.Property;
import entity.Property.Search.SearchProperty;

import helper.H;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchResultFragmentPresenter {

    private SearchResultView searchResultView;
    /**
     * Full list of properties
     */
    private ArrayList<Property> properties = new ArrayList<>();
    private SearchProperty searchProperty;
    private Filters filters;
    private List<Property> filtered;
    private DbManager dbManager;
    private Property selectedProperty;
    private List<Property> favouritesList = new ArrayList<>();
    /**
     * This is the next page to request, starting at 0. It rises only after a non-empty page
     * arrives, and StartSearchEvent puts it back to 0.
     */
    private int page = 0;

    public SearchResultFragmentPresenter(SearchResultView searchResultView, SearchProperty searchProperty) {
        this.searchResultView = searchResultView;
        this.searchProperty = searchProperty;
        this.filters = new Filters();
        // The shared sort choice is reset, so each new results screen starts from the default
        // sort.
        SortMethod.reset();
    }

    public void onResume() {
        EventBus.getDefault().register(this);
    }

    public void onCreate() {
        dbManager = new DbManager();
        // dbManager must be set here before any favourite click is handled. The first page is
        // requested immediately.
        getProperties();
    }

    public void onDestroy() {
        selectedProperty = null;
    }

    public void onEvent(PropertyPreviewClicked event) {
        // While the refine-search panel is showing, tapping a preview only closes the panel and no
        // details are loaded.
        if(searchResultView.isRefineSearchOnScreen()) {
            searchResultView.hideRefineSearch();
            return;
        }
        final Property selectedProperty = event.getProperty();
        searchResultView.showLoading();
        // The guest count goes to the API as a string. The local selectedProperty holds the tapped
        // item, and the field of the same name is left unchanged.
        API.getInstance(BaseApp.getInstance()).getPropertyDetails(selectedProperty.getPropertyNumber(),
                String.valueOf(searchProperty.getNumGuests()), new API.IGetRealTimeObject() {
                    @Override
                    public void getData(Object object) {
                        searchResultView.hideLoading();
                        final Property result = (Property) object;
                        // The detailed result takes over data from the search-result entry before
                        // it is opened.
                        result.inheritFromSearchResults(selectedProperty);
                        searchResultView.openPropertyDetails(result, searchProperty);
                    }

                    @Override
                    public void onError(String data) {
                        searchResultView.hideLoading();
                    }
                });
    }


    public void onEvent(PropertiesFoundEvent event) {
        H.logD("search result presenter: properties found event");
        searchResultView.hideRefineSearch();
        final List<Property> result = event.getProperties().getProperties();
        // Pages accumulate. Page 0 with 20 items, followed by page 1 with 20, gives a list of 40.
        // showResults, however, receives only this page's items.
        properties.addAll(result);
        searchProperty = event.getSearchProperty();
        // Filters and the map are rebuilt from the whole accumulated list, not just from the new
        // page.
        filters.init(properties);
        EventBus.getDefault().post(new MapFilteredEvent(properties));
        searchResultView.showResults(result, false, false);
    }

    public void onEvent(StartSearchEvent event) {
        // A new search clears the full and filtered lists and resets the page to 0 before
        // requesting, so old results and page numbers are not mixed in.
        properties.clear();
        filtered = null;
        searchResultView.clearProperties();
        resetPagination();
        getProperties();
    }

    public void onEvent(PropertySearchFoundEvent event) {
        H.logD("main presenter: move to property details");
        PropertyDetailsActivity.goTo(event.getProperty(), event.getSearchProperty());
    }

    public void onEvent(FavouritesLoadedEvent event) {
        H.logD("FavoritesLoaded event for refresh list of properties");
        // Every entry's favourite state is cleared first, so properties that are no longer
        // favourites lose their marks.
        for(Property property : properties) {
            property.setFavourite(false);
            property.setFavouriteId(null);
            property.setFavouriteNote(null);
            property.setArrivalDate(null);
            property.setDepartureDate(null);
        }
        for(Property favo : event. getFavourites()) {
            for(Property propToFavo : properties) {
                // Property numbers are compared ignoring case here. Each favourite is checked
                // against every result.
                if(propToFavo.getPropertyNumber().equalsIgnoreCase(favo.getPropertyNumber())){
                    propToFavo.setFavourite(true);
                    propToFavo.setFavouriteId(favo.getFavouriteId());
                    propToFavo.setFavouriteNote(favo.getFavouriteNote());
                    propToFavo.setArrivalDate(favo.getArrivalDate());
                    propToFavo.setDepartureDate(favo.getDepartureDate());
                }
            }
        }
        searchResultView.updateResults(properties, false, false);
        // A non-null field means this presenter has already handled a favourite click. In that
        // case the event's selected property is not re-posted. Otherwise a non-favourite selection
        // is sent back through AddToFavouriteClickedEvent, which runs the login check and shows
        // the dialog.
        if(selectedProperty != null) return;
        if(event.getSelectedProperty() != null && !event.getSelectedProperty().isFavourite()){
            EventBus.getDefault().post(new AddToFavouriteClickedEvent(event.getSelectedProperty()));
        }
    }

    public void onEvent(PropertiesFilteredEvent event) {
        filters.apply();
        // The full list is sorted before it is filtered, so the view and map receive the filtered
        // list in that order.
        SortMethod.getCheckedMethod(H.showRecommended(properties)).getSortFunction().sort(properties);
        filtered = filters.filterAll(properties);
        searchResultView.updateResults(filtered, true, true);
        EventBus.getDefault().post(new MapFilteredEvent(filtered));

        // A null or empty filtered list shows the "no properties" dialog instead of the count
        // toast.
        if(filtered != null && !filtered.isEmpty()) {
            searchResultView.showToastHostels(filtered.size());
        } else {
            searchResultView.showDialog(R.string.no_properties_found);
        }
        searchResultView.enableBottomBarButtons();

    }

    public void onEvent(SortMethodSelectedEvent event) {
        if(event.getSortMethod() != null) {

            // Pagination is turned off once the user sorts.
            searchResultView.disablePagination();

            // When a non-empty filtered list exists, only that list is sorted. Otherwise the full
            // list is sorted and reversed only if the event asks for it. The bottom-bar buttons
            // are re-enabled even when no sort method was chosen.
            if(filtered != null && filtered.size() > 0) {
                event.getSortMethod().getSortFunction().sort(filtered);

                searchResultView.updateResults(filtered, false, true);
            } else {
                event.getSortMethod().getSortFunction().sort(properties);
                if (event.shouldReverseItems()) {
                    Collections.reverse(properties);
                }
                searchResultView.updateResults(properties, false, false);
            }
        }
        searchResultView.enableBottomBarButtons();
    }

    public void onEvent(AddToFavouriteClickedEvent event) {
        if(!dbManager.isUserLogged()) {
            searchResultView.goToLogin();
        } else {
            // The property is kept in the field so that a later FavouritesLoadedEvent does not
            // post another add request for it.
            selectedProperty = event.getProperty();
            searchResultView.showFavoriteDialog(searchProperty, event.getProperty());
        }
    }

    public void onEvent(FavouriteDeletedEvent event){
        final Property selectedProperty = event.getSelectedProperty();
        favouritesList.remove(selectedProperty);
        for(Property propToFavo : properties) {
            // Matching here uses case-sensitive equals on the property number. It clears both the
            // favourite fields and the saved-to-favourites data.
            if (propToFavo.getPropertyNumber().equals(selectedProperty.getPropertyNumber())) {
                propToFavo.setFavouriteId(null);
                propToFavo.setArrivalDate(null);
                propToFavo.setDepartureDate(null);
                propToFavo.setFavouriteNote(null);
                propToFavo.setFavourite(false);
                propToFavo.setSavedToFavorites(false);
                propToFavo.setFavoritesData(null);
            }
        }

        searchResultView.updateResults(properties, false, false);
    }

    public void onEvent(FavouriteAddedEvent event){
        final  Property selectedProperty = event.getSelectedProperty();
        favouritesList.add(selectedProperty);
        for(Property propToFavo : properties) {
            if (propToFavo.getPropertyNumber().equals(selectedProperty.getPropertyNumber())) {
                propToFavo.setFavouriteId(selectedProperty.getFavouriteId());
                propToFavo.setArrivalDate(selectedProperty.getArrivalDate());
                propToFavo.setDepartureDate(selectedProperty.getDepartureDate());
                propToFavo.setFavouriteNote(selectedProperty.getFavouriteNote());
                propToFavo.setFavourite(true);
                propToFavo.setFavoritesData(selectedProperty.getFavoritesData());
                propToFavo.setSavedToFavorites(true);
            }
        }
        searchResultView.updateResults(properties, false, false);
    }

    public void onPause() {
        if(searchResultView.isRefineSearchOnScreen()) {
            searchResultView.hideRefineSearch();
        }
        EventBus.getDefault().unregister(this);
    }

    public void onFiltersClicked() {
        // The same Filters instance is sent out, so changes made in the filter chooser act on this
        // presenter's filters.
        EventBus.getDefault().post(new FiltersButtonClickedEvent(filters));
    }

    private void getProperties() {
        searchResultView.showLoading();
        API.getInstance(BaseApp.getInstance()).getPropertiesByLocationAndDate(searchProperty, page, new API.IGetRealTimeObject() {
            @Override
            public void getData(final Object object) {
                H.runOnUi(() -> {
                    searchResultView.hideLoading();
                    final Properties result = (Properties) object;
                    EventBus.getDefault().post(new PropertiesFoundEvent(searchProperty, result));
                    // The page counter rises only for a non-empty page. After an empty page, the
                    // next loadMoreProperties asks for the same page number again.
                    if(result.getProperties().size() > 0) incrementPagePagination();
                });
            }

            @Override
            public void onError(String data) {
                searchResultView.hideLoading();
                H.showDialog(data);
            }
        });
    }

    public void loadMoreProperties() {
        getProperties();
    }

    private void incrementPagePagination() {
        page++;
    }

    /**
     * This is public so callers can restart paging. The next request then fetches page 0.
     */
    public void resetPagination() {
        page = 0;
    }
}
