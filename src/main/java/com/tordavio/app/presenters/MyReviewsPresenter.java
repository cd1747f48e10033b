/*
 * Loads the user's own reviews and opens the details of a reviewed property. Reviews come from the
 * server and are cached through the interactor; on failure the cached list is shown instead. A
 * preview click runs three steps in a chain: fetch the property's details, fetch the user's
 * favourites, merge the favourite fields into the property, then open the details screen. The view
 * is held weakly, so each callback checks it is still there. onCreate must precede initView, and
 * onResume and onPause bracket event delivery.
 */
package com.tordavio.app.presenters;

import api.API;

import com.tordavio.app.BaseApp;
import com.tordavio.app.activities.PropertyDetailsActivity;
import com.tordavio.app.di.DependencyProvider;
import com.tordavio.app.events.UserReviewPreviewClicked;
import com.tordavio.app.interactor.reviews.IReviewsInteractor;
import com.tordavio.app.model.DbManager;
import com.tordavio.app.views.UserReviewView;

import de.greenrobot.event.EventBus;

import entity.Property.Property;
import entity.Property.Search.SearchProperty;

import helper.H;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.List;

public class MyReviewsPresenter {

    /**
     * Weak, so pending network callbacks do not keep a closed screen alive; every use checks get()
     * for null.
     */
    private WeakReference<UserReviewView> userView;
    /**
     * Package-visible so the members injector can assign it during the inject call in the
     * constructor.
     */
    IReviewsInteractor interactor;
    private DbManager dbManager;
    /**
     * Subscription to the cached-review read on the error path; disposed in onDestroy.
     */
    private Disposable sub;

    public MyReviewsPresenter(UserReviewView userView) {
        // Runs first so that interactor is set before any fetch can use it.
        DependencyProvider.getInstance().getAppComponent().inject(this);
        this.userView = new WeakReference<>(userView);
    }

    public void onResume() {
        EventBus.getDefault().register(this);
        fetchUserReview();
    }

    private void fetchUserReview() {
        BaseApp.getInstance().showLoading();
        API.getInstance(BaseApp.getInstance()).getUserReviews(new API.IGetRealTimeObject() {
            @Override
            public void getData(Object object) {
                UserReviewView view = userView.get();
                List userReviews = (List) object;
                // Cached even when the view is gone, so a later offline fallback sees the newest
                // list.
                interactor.saveUserReviews(userReviews);
                if (view != null) {
                    H.runOnUi(() -> {
                        view.showUserReview(userReviews);
                    });
                }
                BaseApp.getInstance().hideLoading();
            }

            @Override
            public void onError(String message) {
                BaseApp.getInstance().hideLoading();
                // fall back to the locally stored reviews
                sub = interactor.getUserReviews().observeOn(AndroidSchedulers.mainThread())
                        .subscribe(userReviews -> {
                            UserReviewView view = userView.get();
                            if (view != null) {
                                view.showUserReview(userReviews);
                            }
                        }, e -> {
                            UserReviewView view = userView.get();
                            if (view != null) {
                                view.showError();
                            }
                        });
            }
        });
    }

    public void onCreate() {
        dbManager = new DbManager();
    }

    public void onDestroy() {
        // sub stays null unless the error path ran, hence the check.
        if(sub != null) {
            sub.dispose();
        }
    }

    public void initView() {
        if(userView.get() != null) {
            // Needs dbManager, so onCreate must have run.
            userView.get().initAdapter(dbManager.getUser());
        }
    }

    /**
     * Shows loading and starts the chain. Loading is hidden only when getFavourites finishes or
     * either request fails.
     */
    public void onEvent(UserReviewPreviewClicked event) {
        BaseApp.getInstance().showLoading();
        API.getInstance(BaseApp.getInstance()).getPropertyDetails(event.getPropertyNumber(), "", new API.IGetRealTimeObject() {
            @Override
            public void getData(Object propertyDetails) {
                final Property property = (Property) propertyDetails;
                getFavourites(property);
            }

            @Override
            public void onError(String message) {
                BaseApp.getInstance().hideLoading();
                H.showDialog(message);
            }
        });
    }

    /**
     * Builds the search that the details screen receives, with the default night dates and this
     * property's number.
     */
    private void getFavourites(final Property property) {
        final SearchProperty searchProperty = new SearchProperty();
        searchProperty.setDefaultNightsDates();
        searchProperty.setPropertyId(property.getPropertyNumber());
        API.getInstance(BaseApp.getInstance()).getFavourites(new API.IGetRealTimeObject() {
            @Override
            public void getData(Object favourites) {
                BaseApp.getInstance().hideLoading();
                // initFavourites returns the same Property it was given, with favourite fields
                // filled in if it matched.
                final Property p = initFavourites((List<Property>) favourites, property);

                property.inheritFromSearchResults(p);

                PropertyDetailsActivity.goTo(property, searchProperty);
            }

            @Override
            public void onError(String message) {
                BaseApp.getInstance().hideLoading();
                H.showDialog(message);
            }
        });
    }

    /**
     * Scans every favourite and matches property numbers case-insensitively; for example "ab12"
     * matches "AB12". Each match copies the favourite id, note and dates, so with several matches
     * the last one wins. With no match or an empty list, the property is returned unchanged.
     */
    private Property initFavourites(List<Property> favourites, Property property) {
        for (Property favouriteProperty : favourites) {
            if (property.getPropertyNumber().equalsIgnoreCase(favouriteProperty.getPropertyNumber())) {
                property.setFavourite(true);
                property.setFavouriteId(favouriteProperty.getFavouriteId());
                property.setFavouriteNote(favouriteProperty.getFavouriteNote());
                property.setArrivalDate(favouriteProperty.getArrivalDate());
                property.setDepartureDate(favouriteProperty.getDepartureDate());
            }
        }
        return property;
    }

    public void onPause() {
        EventBus.getDefault().unregister(this);
    }
}
