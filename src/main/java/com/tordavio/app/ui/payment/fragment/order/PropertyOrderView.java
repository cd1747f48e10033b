/*
 * Defines the screen operations the order presenter drives: showing an order, its footer and
 * dates, the calendar, a guests dialog, message dialogs, a layout shift and a room-list refresh.
 * Loading control comes from LoadingView. Each method declared here is marked SkipStrategy, so
 * Moxy delivers a call only to views attached at that moment.
 */
package com.tordavio.app.ui.payment.fragment.order;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;
import com.tordavio.app.entity.Order;
import com.tordavio.app.entity.PaymentType;
import com.tordavio.app.entity.Room;
import com.tordavio.app.views.LoadingView;

import java.math.BigDecimal;
import java.util.Date;

public interface PropertyOrderView extends LoadingView, MvpView {

    /**
     * A different strategy set here must also be used in the state class, whose commands pass
     * SkipStrategy themselves.
     */
    @StateStrategyType(SkipStrategy.class)
    void showOrder(Order order);
    @StateStrategyType(SkipStrategy.class)
    void setDates(Date checkIn, Date checkOut);
    @StateStrategyType(SkipStrategy.class)
    void updateFooter(BigDecimal totalPrice, BigDecimal totalPayNowPrice, int nights, int guests);

    @StateStrategyType(SkipStrategy.class)
    void showCalendar(Date checkIn, Date checkOut);
    @StateStrategyType(SkipStrategy.class)
    void hideAll();
    @StateStrategyType(SkipStrategy.class)
    void moveView(boolean moveUp);
    @StateStrategyType(SkipStrategy.class)
    void showGuestsDialog(Room selectedRoom, PaymentType selectedPaymentType, boolean isPricePerRoom, int nights, String titlePrice);
    @StateStrategyType(SkipStrategy.class)
    void updateRoomsList();
    @StateStrategyType(SkipStrategy.class)
    void showDialog(int resId);
}
