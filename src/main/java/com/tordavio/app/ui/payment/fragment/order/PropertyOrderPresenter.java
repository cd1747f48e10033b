/*
 * Drives the order step of a property booking. It holds the property, the search with its dates, a
 * cached order and the last tapped room, and sends results to the view through Moxy's view state.
 * Attaching a view registers the presenter on the default EventBus and shows the stored dates;
 * detaching unregisters it. requestOrder either opens the calendar, reuses the cached order or
 * loads a new one from the payment interactor, and each branch that shows an order also refreshes
 * the footer. Bus events for new dates, room taps and guest choices change the search or the order
 * and then refresh the totals.
 */
package com.tordavio.app.ui.payment.fragment.order;

import com.arellomobile.mvp.InjectViewState;
import com.tordavio.app.BaseApp;
import com.tordavio.app.R;
import com.tordavio.app.di.DependencyProvider;
import com.tordavio.app.entity.Order;
import com.tordavio.app.entity.PaymentType;
import com.tordavio.app.entity.Room;
import com.tordavio.app.events.DatesChosenEvent;
import com.tordavio.app.events.order.GuestPerRoomAddEvent;
import com.tordavio.app.events.order.OrderPlusClickedEvent;
import com.tordavio.app.interactor.payment.IPaymentInteractor;
import com.tordavio.app.ui.BasePresenter;

import javax.inject.Inject;

import de.greenrobot.event.EventBus;

import entity.Generic.Currency;
import entity.Property.Property;
import entity.Property.Search.SearchProperty;

import helper.DT;
import helper.H;

@InjectViewState
public class PropertyOrderPresenter extends BasePresenter<PropertyOrderView> {

    /**
     * Must stay non-private, because the members injector in this package writes it directly.
     */
    @Inject
    IPaymentInteractor paymentInteractor;

    private Property property;
    /**
     * Null until a load succeeds and again after resetOrder; requestOrder reuses it only while it
     * has guests and was priced in the current currency.
     */
    private Order order;
    /**
     * Shared search object; this presenter rewrites its dates when the user picks new ones or when
     * the arrival has already passed.
     */
    private SearchProperty searchProperty;
    /**
     * Set by a plus click; the guest-count handler reads it, so a plus click has to come before
     * any guest choice.
     */
    private Room selectedRoom;

    public PropertyOrderPresenter(Property property, SearchProperty searchProperty){
        this.property = property;
        this.searchProperty = searchProperty;
        // Injection runs here so that paymentInteractor is ready before attachView or requestOrder
        // can use it.
        DependencyProvider.getInstance().getPaymentComponent().inject(this);
    }

    @Override
    public void attachView(PropertyOrderView view) {
        super.attachView(view);
        // From here on, the onEvent methods receive posts, which EventBus matches by the onEvent
        // name and the parameter type.
        EventBus.getDefault().register(this);
        initDates();
    }

    @Override
    public void detachView(PropertyOrderView view) {
        // Stops bus delivery before the view leaves, so later events no longer reach this
        // presenter.
        EventBus.getDefault().unregister(this);
        super.detachView(view);
    }

    private void resetOrder(){
        order = null;
        // Clearing both the field and the interactor's copy makes the next requestOrder take the
        // loading branch.
        paymentInteractor.removeCurrentOrder();
    }

    public void requestOrder(){
        getViewState().hideAll();
        // Example: an arrival dated yesterday resets the search to the default nights and opens
        // the calendar, with no load.
        if (DT.isDateInThePast(searchProperty.getArrivalDate())){
            searchProperty.setDefaultNightsDates();
            getViewState().showCalendar(searchProperty.getArrivalDate(), searchProperty.getDepartureDate());
        } else if (order!=null && order.getTotalGuests()>0 && order.getOrderCurrency().equals(Currency.getCurrency().getCode())){
            getViewState().showOrder(order);
            updateTotalOrder();
        } else {
            getViewState().showLoading();
            // The subscription goes to the base presenter to be held until destroy; on success the
            // order is cached before it is shown and totalled.
            holdSubscriptionUntilDestroy(paymentInteractor.requestNewOrder(searchProperty, property)
                    .subscribe(newOrder -> {
                        order = newOrder;
                        getViewState().hideLoading();
                        getViewState().showOrder(order);
                        updateTotalOrder();
                    }, e->{
                        // On failure the app-wide loader is hidden, the view is cleared and a
                        // not-found dialog is shown; the cached order is left as it was.
                        BaseApp.getInstance().hideLoading();
                        getViewState().hideAll();
                        H.logE(e.getMessage());
                        getViewState().showDialog(R.string.no_properties_found);
                    }));
        }
    }

    public void onEvent(OrderPlusClickedEvent event){
        selectedRoom = event.getRoom();
        // Reads isPricePerRoom and the night count from order, so an order must already be loaded
        // when this event arrives.
        getViewState().showGuestsDialog(event.getRoom(), event.getPaymentType(), order.isPricePerRoom(), order.getNightsCount(), event.getTitlePrice());
    }

    public void onEvent(GuestPerRoomAddEvent event){

        // The picked row counts blocks: a private room counts every bed, e.g. 2 rooms with
        // occupancy 4 gives 8 guests; a dorm counts its blocks of beds, e.g. 2 blocks of 2 give 4.
        int guestCount = event.getGuestCount() * (selectedRoom.isPrivate() ? selectedRoom.getOccupancy() : selectedRoom.getBlockBeds());
        // Only the chosen payment type keeps guests and every other type of the room is set to
        // zero. Example: with types A and B, choosing B with 8 guests gives A=0 and B=8. If the
        // room id differs, nothing changes, but the totals and the list still refresh.
        if (event.getRoomId().equals(selectedRoom.getId()))
            for (PaymentType pt : selectedRoom.getPaymentTypes())
                if (pt.getId().equals(event.getPropertyTypeId()))
                    pt.setSelectedGuestCount(guestCount);
                else
                    pt.setSelectedGuestCount(0);

        updateTotalOrder();
        getViewState().updateRoomsList();
    }

    private void updateTotalOrder(){
        H.logD("calculating total order");
        // Moves the view up only once the order has a guest; the deposit is priced in the current
        // currency and the nights come from the search.
        getViewState().moveView(order.getTotalGuests()>0);
        getViewState().updateFooter(order.getTotalPrice(), order.getTotalPriceDeposit(Currency.getCurrency().getCode()), searchProperty.getNumNightsP(), order.getTotalGuests());
    }


    public void onEvent(DatesChosenEvent event){
        H.logD("dates chosen events in order presenter:"+event.getCheckIn()+" "+event.getCheckOut());
        getViewState().setDates(event.getCheckIn(), event.getCheckOut());
        searchProperty.setArrivalDate(event.getCheckIn());
        searchProperty.setDepartureDate(event.getCheckOut());
        // The dates are stored and the cached order dropped before the request, so the reload uses
        // the new range instead of the old order.
        resetOrder();
        requestOrder();
    }

    private void initDates(){
        getViewState().setDates(searchProperty.getArrivalDate(), searchProperty.getDepartureDate());
    }

    public void showCalendar(){
        getViewState().showCalendar(searchProperty.getArrivalDate(), searchProperty.getDepartureDate());
    }

    public void setOrderPricePerRoom(boolean value){
        // Needs a loaded order; the flag is set locally first and then passed to the interactor.
        order.setPricePerRoom(value);
        paymentInteractor.updateOrder(order);
    }
}
