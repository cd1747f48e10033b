/*
 * Contract the long-stay presenter drives: set or pick check-in and check-out dates and show
 * available rooms, plus the loading calls from LoadingView. Each method declared here uses
 * SkipStrategy and is never replayed on reattach.
 */
package com.tordavio.app.ui.payment.fragment.longstay;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;
import com.tordavio.app.model.longstay.Room;
import com.tordavio.app.views.LoadingView;

import java.util.Date;
import java.util.List;

public interface PropertyLongStayView extends LoadingView, MvpView {

    @StateStrategyType(SkipStrategy.class)
    void showMonthPicker(Date checkIn, Date checkOut);

    @StateStrategyType(SkipStrategy.class)
    void showRooms(List<Room> rooms);

    @StateStrategyType(SkipStrategy.class)
    void setDates(Date checkIn, Date checkOut);

}
