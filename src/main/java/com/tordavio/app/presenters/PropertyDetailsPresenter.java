/*
 * Keeps a property's favourite state in step with favourite events while its details screen is
 * shown, and routes map, directions, review and header clicks to the view. onResume and onPause
 * bracket EventBus registration. Favourite add and delete events change the shared Property in
 * place and record the latest change in favChanged. getFavourites posts the loaded list as an
 * event, which this presenter also handles while registered: it marks the property as a favourite
 * if listed, otherwise it opens the add-favourite dialog. onCreate must run before
 * onAddToFavouriteClicked.
 */
package com.tordavio.app.presenters;

import api.API;

import com.tordavio.app.BaseApp;
import com.tordavio.app.analytics.AnalyticScreens;
import com.tordavio.app.analytics.Analytics;
import com.tordavio.app.events.details.PropertyDirectionsClicked;
import com.tordavio.app.events.details.PropertyHeaderClicked;
import com.tordavio.app.events.details.PropertyMapClicked;
import com.tordavio.app.events.details.PropertyReviewsClicked;
import com.tordavio.app.events.favourites.FavouriteAddedEvent;
import com.tordavio.app.events.favourites.FavouriteDeletedEvent;
import com.tordavio.app.events.favourites.FavouritesLoadedEvent;
import com.tordavio.app.model.DbManager;
import com.tordavio.app.views.PropertyDetailsView;

import de.greenrobot.event.EventBus;

import entity.Property.Property;

import helper.H;

import java.util.List;

public class PropertyDetailsPresenter {
    private PropertyDetailsView propertyDetailsView;
    /**
     * Changed in place by the favourite handlers, so any other holder of this object sees the
     * updates.
     */
    private Property property;
    private DbManager dbManager;
    /**
     * 0 means no change, 1 added, -1 deleted; only the last event counts, so adding then deleting
     * leaves -1.
     */
    private int favChanged = 0;

    public PropertyDetailsPresenter(PropertyDetailsView propertyDetailsView, Property property) {
        this.propertyDetailsView = propertyDetailsView;
        this.property = property;
    }

    public void onCreate() {
        dbManager = new DbManager();
    }

    public void onEvent(PropertyReviewsClicked event) {
        propertyDetailsView.showReview();
    }

    public void onEvent(PropertyDirectionsClicked event) {
        propertyDetailsView.showDirections();
    }

    public void onEvent(PropertyHeaderClicked event) {
        propertyDetailsView.collapseToolbar();
    }

    public void onEvent(FavouriteAddedEvent event) {
        // Copies the favourite data and id from the event's property, then shows the updated
        // property.
        property.setFavoritesData(event.getSelectedProperty().getFavoritesData());
        property.setFavourite(true);
        property.setFavouriteId(event.getSelectedProperty().getFavouriteId());
        property.setSavedToFavorites(true);
        propertyDetailsView.propertyUpdate(property);
        favChanged = 1;
    }

    public void onEvent(FavouriteDeletedEvent event) {
        // Clears every favourite field set by the add handler.
        property.setFavoritesData(null);
        property.setFavourite(false);
        property.setFavouriteId(null);
        property.setSavedToFavorites(false);
        propertyDetailsView.propertyUpdate(property);
        favChanged = -1;
    }

    public int getFavChanged() {
        return favChanged;
    }

    public void onEvent(PropertyMapClicked event){
        Analytics.sendView(AnalyticScreens.PROPERTY_DETAILS_MAP);
        propertyDetailsView.showPropertyOnMap();
    }

    public void onEvent(FavouritesLoadedEvent event) {
        H.logD("FavoritesLoaded event for refresh list of properties");
        List<Property> properties = event.getFavourites();
        // The loop variable hides the field, so the shown property must be reached through
        // this.property.
        for (Property property : properties) {
            if (this.property.getPropertyNumber().equalsIgnoreCase(property.getPropertyNumber())) {
                this.property.setFavourite(true);
                this.property.setFavouriteId(property.getFavouriteId());
                this.property.setFavouriteNote(property.getFavouriteNote());
                this.property.setArrivalDate(property.getArrivalDate());
                this.property.setDepartureDate(property.getDepartureDate());
            }
        }
        propertyDetailsView.propertyUpdate(this.property);
        // open Dialog if property is not favourite
        if (this.property.isFavourite()) return;
        // Reached only when no favourite matched, so loading favourites for an unlisted property
        // opens the add dialog.
        showFavoriteDialog();

    }

    /**
     * Check if user is logged in, if not show login activity else show favourite dialog
     */
    public void onAddToFavouriteClicked() {
        // Guests are sent to log in instead of getting the dialog.
        if (!dbManager.isUserLogged()) {
            propertyDetailsView.showLoginActivity();
        } else {
            showFavoriteDialog();
        }
    }

    /**
     * Show favourite dialog
     */
    private void showFavoriteDialog() {
        Analytics.sendView(AnalyticScreens.FAVORITE_ADD);
        propertyDetailsView.showFavouriteDialog();
    }

    public void getFavourites() {
        BaseApp.getInstance().showLoading();
        API.getInstance(BaseApp.getInstance()).getFavourites(new API.IGetRealTimeObject() {
            @Override
            public void getData(Object favourites) {
                BaseApp.getInstance().hideLoading();
                // Posted instead of handled here, so the list reaches this presenter only while it
                // is registered between onResume and onPause.
                EventBus.getDefault().post(new FavouritesLoadedEvent((List<Property>) favourites, property));
            }

            @Override
            public void onError(String message) {
                BaseApp.getInstance().hideLoading();
                H.showDialog(message);
            }
        });
    }

    public void onResume() {
        EventBus.getDefault().register(this);
    }

    public void onPause() {
        EventBus.getDefault().unregister(this);
    }

    public void onDestroy() {

    }
}
