/*
 * Drives the long-stay screen. On attach it shows the dates held in the search and starts
 * listening for DatesChosenEvent. A chosen range is written back into the search and triggers an
 * availability request for the property. The request's LongStay result is stored on both the
 * property and the search before its rooms reach the view.
 */
package com.tordavio.app.ui.payment.fragment.longstay;

import api.API;

import com.tordavio.app.BaseApp;
import com.tordavio.app.di.DependencyProvider;
import com.tordavio.app.events.DatesChosenEvent;
import com.tordavio.app.model.longstay.LongStay;
import com.tordavio.app.ui.BasePresenter;

import de.greenrobot.event.EventBus;

import entity.Property.Property;
import entity.Property.Search.SearchProperty;

import helper.H;

public class PropertyLongStayPresenter extends BasePresenter<PropertyLongStayView> {

    /**
     * Both objects are shared and changed in place: onEvent writes new dates into searchProperty,
     * and each availability result is set on both objects.
     */
    private final Property property;
    private final SearchProperty searchProperty;

    public PropertyLongStayPresenter(Property property, SearchProperty searchProperty) {
        this.property = property;
        this.searchProperty = searchProperty;
        // Dependencies are injected during construction, before any view can attach.
        DependencyProvider.getInstance().getPaymentComponent().inject(this);
    }

    @Override
    public void attachView(PropertyLongStayView view) {
        super.attachView(view);
        // Events arrive only between this registration and the unregister in detachView.
        EventBus.getDefault().register(this);
        initDates();
    }

    @Override
    public void detachView(PropertyLongStayView view) {
        EventBus.getDefault().unregister(this);
        super.detachView(view);
    }

    public void onEvent(DatesChosenEvent event) {
        // Order matters: the view shows the new dates, the search takes them, and only then is
        // availability requested with the updated search.
        H.logD("dates chosen events in order presenter:" + event.getCheckIn() + " " + event.getCheckOut());
        getViewState().setDates(event.getCheckIn(), event.getCheckOut());
        searchProperty.setArrivalDate(event.getCheckIn());
        searchProperty.setDepartureDate(event.getCheckOut());
        getLongStayAvailability();
    }

    private void initDates() {
        getViewState().setDates(searchProperty.getArrivalDate(), searchProperty.getDepartureDate());
    }

    public void showCalendar() {
        getViewState().showMonthPicker(searchProperty.getArrivalDate(), searchProperty.getDepartureDate());
    }

    public void getLongStayAvailability() {
        H.showLoading();
        API.getInstance(BaseApp.getInstance()).getPropertyLongStayAvailability(property, searchProperty, new API.IGetRealTimeObject() {
            @Override
            public void getData(Object object) {
                H.hideLoading();
                LongStay fullDetails = (LongStay) object;
                property.setLongStayDetails(fullDetails);
                searchProperty.setLongStayDetails(fullDetails);
                // The rooms are read back from the property just updated and handed to the view
                // through H.runOnUi.
                H.runOnUi(() -> getViewState().showRooms(property.getLongStayDetails().getRooms()));
            }

            @Override
            public void onError(String error) {
                H.hideLoading();
                H.runOnUi(() -> H.showDialog(error));
            }
        });
    }
}
