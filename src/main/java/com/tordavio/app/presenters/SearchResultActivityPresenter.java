/*
 * Coordinates the search-results activity through the shared EventBus. The presenter is subscribed
 * while the screen is resumed and reacts to events posted by the results list, the choosers and
 * the search layer. It keeps the latest SearchProperty so the action bar can show its city and
 * dates. It opens the sort and filter chooser fragments and moves to the country screen. When the
 * currency changes, it resets the currency and starts a fresh search by posting StartSearchEvent.
 */
package com.tordavio.app.presenters;

import android.content.Intent;

import com.tordavio.app.BaseApp;
import com.tordavio.app.activities.CountryActivity;
import com.tordavio.app.entity.filters.Filters;
import com.tordavio.app.events.AddToFavouriteClickedEvent;
import com.tordavio.app.events.CountryFoundEvent;
import com.tordavio.app.events.CurrencyChangedEvent;
import com.tordavio.app.events.FiltersButtonClickedEvent;
import com.tordavio.app.events.PropertiesFilteredEvent;
import com.tordavio.app.events.PropertiesFoundEvent;
import com.tordavio.app.events.SortButtonClickedEvent;
import com.tordavio.app.events.SortMethodSelectedEvent;
import com.tordavio.app.events.StartSearchEvent;
import com.tordavio.app.fragments.choosers.FilterFragment;
import com.tordavio.app.fragments.choosers.SortChooserFragment;
import com.tordavio.app.model.DbManager;
import com.tordavio.app.views.SearchResultActivityView;

import de.greenrobot.event.EventBus;

import entity.Generic.Currency;
import entity.Property.Property;
import entity.Property.Search.SearchProperty;

import helper.H;

import java.util.ArrayList;

public class SearchResultActivityPresenter {

    private ArrayList<Property> allProperties = new ArrayList<Property>();
    private SearchResultActivityView searchResultActivityView;
    private SearchProperty searchProperty;

    public SearchResultActivityPresenter(SearchResultActivityView searchResultActivityView, SearchProperty searchProperty) {
        this.searchResultActivityView = searchResultActivityView;
        this.searchProperty = searchProperty;
    }

    /**
     * Registration is guarded so that resuming again does not register twice. If the app-wide
     * currency was changed while this screen was away, the mismatch is posted as a
     * CurrencyChangedEvent so the results are fetched again. For example, a search made in EUR
     * returns to a USD setting, and USD differs from EUR.
     */
    public void onResume() {
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);

        }
        if(searchProperty != null && !searchProperty.getCurrencyCode().equals(Currency.getCurrency().getCode())) {
            EventBus.getDefault().post(new CurrencyChangedEvent(Currency.getCurrency()));
        }

    }

    public void onCreate() {
        new DbManager();
    }

    public void onDestroy() {
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void onPause() {
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(PropertiesFoundEvent event) {
        allProperties.addAll(event.getProperties().getProperties());
        // Replacing the stored search with the event's one makes every later action-bar update and
        // currency check use the most recent search.
        searchProperty = event.getSearchProperty();
        searchResultActivityView.updateActionBar(searchProperty.getCity(), searchProperty.getDateInfo());
    }

    public void onEvent(SortMethodSelectedEvent event) {
        searchResultActivityView.closeChooser();
        searchResultActivityView.updateActionBar(searchProperty.getCity(), searchProperty.getDateInfo());
    }

    public void onEvent(PropertiesFilteredEvent event) {
        searchResultActivityView.closeChooser();
        searchResultActivityView.updateActionBar(searchProperty.getCity(), searchProperty.getDateInfo());
    }

    public void onEvent(SortButtonClickedEvent event) {
        // Any open chooser is closed first, so only one chooser fragment is shown at a time.
        searchResultActivityView.closeChooser();
        searchResultActivityView.showFragment(SortChooserFragment.newInstance(event.isShowRecommended()));
    }

    public void onEvent(FiltersButtonClickedEvent event) {
        final Filters filters = event.filters;
        // The filters are synced before the chooser fragment receives them.
        filters.sync();
        searchResultActivityView.showFragment(FilterFragment.newInstance(filters));
    }


    public void onEvent(CountryFoundEvent event) {
        Intent intent = new Intent(BaseApp.getInstance().getCurrentActivity(), CountryActivity.class);
        intent.putExtra("country", event.getCountry());
        intent.putExtra("search_properties", event.getSearchProperty());
        BaseApp.getInstance().getCurrentActivity().startActivity(intent);
        // The current activity is finished right after starting CountryActivity, so it is removed
        // from the back stack.
        BaseApp.getInstance().getCurrentActivity().finish();
    }

    public void onEvent(CurrencyChangedEvent event) {
        // Selecting the currency the results already use is ignored, so no new search is started;
        // the app-wide currency may already be the new one (set by another screen, or onResume).
        if(event.getCurrency().getCode().equals(searchProperty.getCurrencyCode())) {
            return;
        }
        // The order matters. The app-wide currency is stored first, and the search's currency code
        // is then copied from it. StartSearchEvent is posted last; the fragment presenter handles
        // it by clearing its results and requesting page 0.
        Currency.setCurrency(BaseApp.getInstance(), event.getCurrency());
        searchResultActivityView.closeChooser();
        searchResultActivityView.showLoading();
        H.updateCurrencyFormat();
        searchProperty.setCurrencyCode(Currency.getCurrency().getCode());
        searchResultActivityView.updateActionBar(searchProperty.getCity(), searchProperty.getDateInfo());
        EventBus.getDefault().post(new StartSearchEvent(searchProperty));
    }

    /**
     * The event is received but ignored here; SearchResultFragmentPresenter also handles it.
     */
    public void onEvent(AddToFavouriteClickedEvent event) {

    }


}
