/*
 * Stands between the presenter and any attached PropertyOrderView. Each interface method wraps its
 * arguments in a command, gives it to the queue's beforeApply, forwards the call to every attached
 * view, then gives it to afterApply. All commands are built with SkipStrategy, under which Moxy
 * keeps nothing in the queue. A call made while no view is attached is therefore lost, and a view
 * that attaches later is not sent any earlier call. The inner command classes store the arguments
 * in final fields and repeat the same view call from apply.
 */
package com.tordavio.app.ui.payment.fragment.order;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.tordavio.app.entity.Order;
import com.tordavio.app.entity.PaymentType;
import com.tordavio.app.entity.Room;

import java.math.BigDecimal;
import java.util.Date;

public class PropertyOrderView$$State extends MvpViewState<PropertyOrderView> implements PropertyOrderView {

    @Override
    public void showOrder(Order order) {
        ShowOrderCommand showOrderCommand = new ShowOrderCommand(order);
        mViewCommands.beforeApply(showOrderCommand);

        if (hasNotView()) return;

        for (PropertyOrderView view: mViews) {
            view.showOrder(order);
        }

        mViewCommands.afterApply(showOrderCommand);
    }


    @Override
    public void setDates(Date checkIn, Date checkOut) {
        SetDatesCommand setDatesCommand = new SetDatesCommand(checkIn, checkOut);
        mViewCommands.beforeApply(setDatesCommand);

        if (hasNotView()) return;

        for (PropertyOrderView view: mViews) {
            view.setDates(checkIn, checkOut);
        }

        mViewCommands.afterApply(setDatesCommand);
    }


    @Override
    public void updateFooter(BigDecimal totalPrice, BigDecimal totalPayNowPrice, int nights, int guests) {
        UpdateFooterCommand updateFooterCommand = new UpdateFooterCommand(totalPrice, totalPayNowPrice, nights, guests);
        mViewCommands.beforeApply(updateFooterCommand);

        if (hasNotView()) return;

        for (PropertyOrderView view: mViews) {
            view.updateFooter(totalPrice, totalPayNowPrice, nights, guests);
        }

        mViewCommands.afterApply(updateFooterCommand);
    }


    @Override
    public void showCalendar(Date checkIn, Date checkOut) {
        ShowCalendarCommand showCalendarCommand = new ShowCalendarCommand(checkIn, checkOut);
        mViewCommands.beforeApply(showCalendarCommand);

        if (hasNotView()) return;

        for (PropertyOrderView view: mViews) {
            view.showCalendar(checkIn, checkOut);
        }

        mViewCommands.afterApply(showCalendarCommand);
    }


    @Override
    public void hideAll() {
        HideAllCommand hideAllCommand = new HideAllCommand();
        mViewCommands.beforeApply(hideAllCommand);

        if (hasNotView()) return;

        for (PropertyOrderView view: mViews) {
            view.hideAll();
        }

        mViewCommands.afterApply(hideAllCommand);
    }


    @Override
    public void moveView(boolean moveUp) {
        MoveViewCommand moveViewCommand = new MoveViewCommand(moveUp);
        mViewCommands.beforeApply(moveViewCommand);

        if (hasNotView()) return;

        for (PropertyOrderView view: mViews) {
            view.moveView(moveUp);
        }

        mViewCommands.afterApply(moveViewCommand);
    }


    @Override
    public void showGuestsDialog(Room selectedRoom, PaymentType selectedPaymentType, boolean isPricePerRoom, int nights, String titlePrice) {
        ShowGuestsDialogCommand showGuestsDialogCommand = new ShowGuestsDialogCommand(selectedRoom, selectedPaymentType, isPricePerRoom, nights, titlePrice);
        mViewCommands.beforeApply(showGuestsDialogCommand);

        if (hasNotView()) return;

        for (PropertyOrderView view: mViews) {
            view.showGuestsDialog(selectedRoom, selectedPaymentType, isPricePerRoom, nights, titlePrice);
        }

        mViewCommands.afterApply(showGuestsDialogCommand);
    }


    @Override
    public void updateRoomsList() {
        UpdateRoomsListCommand updateRoomsListCommand = new UpdateRoomsListCommand();
        mViewCommands.beforeApply(updateRoomsListCommand);

        if (hasNotView()) return;

        for (PropertyOrderView view: mViews) {
            view.updateRoomsList();
        }

        mViewCommands.afterApply(updateRoomsListCommand);
    }


    @Override
    public void showDialog(int resId) {
        ShowDialogCommand showDialogCommand = new ShowDialogCommand(resId);
        mViewCommands.beforeApply(showDialogCommand);

        if (hasNotView()) return;

        for (PropertyOrderView view: mViews) {
            view.showDialog(resId);
        }

        mViewCommands.afterApply(showDialogCommand);
    }


    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        mViewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (PropertyOrderView view: mViews) {
            view.showLoading();
        }

        mViewCommands.afterApply(showLoadingCommand);
    }


    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        mViewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) return;

        for (PropertyOrderView view: mViews) {
            view.hideLoading();
        }

        mViewCommands.afterApply(hideLoadingCommand);
    }

    /**
     * Holds one showOrder call; the tag and SkipStrategy passed to the super constructor tell the
     * queue how to treat the command.
     */
    public class ShowOrderCommand extends ViewCommand<PropertyOrderView> {
        public final Order order;

        ShowOrderCommand(Order order) {
            super("showOrder", SkipStrategy.class);
            this.order = order;
        }

        /**
         * Repeats the stored call on a single view; it runs only if the queue replays the command.
         */
        @Override
        public void apply(PropertyOrderView mvpView) {
            mvpView.showOrder(order);
        }
    }


    public class SetDatesCommand extends ViewCommand<PropertyOrderView> {
        public final Date checkIn;
        public final Date checkOut;

        SetDatesCommand(Date checkIn, Date checkOut) {
            super("setDates", SkipStrategy.class);
            this.checkIn = checkIn;
            this.checkOut = checkOut;
        }

        @Override
        public void apply(PropertyOrderView mvpView) {
            mvpView.setDates(checkIn, checkOut);
        }
    }


    /**
     * Stores the footer arguments exactly as they were at call time, so a replay would show those
     * figures and not later totals.
     */
    public class UpdateFooterCommand extends ViewCommand<PropertyOrderView> {
        public final BigDecimal totalPrice;
        public final BigDecimal totalPayNowPrice;
        public final int nights;
        public final int guests;

        UpdateFooterCommand(BigDecimal totalPrice, BigDecimal totalPayNowPrice, int nights, int guests) {
            super("updateFooter", SkipStrategy.class);
            this.totalPrice = totalPrice;
            this.totalPayNowPrice = totalPayNowPrice;
            this.nights = nights;
            this.guests = guests;
        }

        @Override
        public void apply(PropertyOrderView mvpView) {
            mvpView.updateFooter(totalPrice, totalPayNowPrice, nights, guests);
        }
    }


    public class ShowCalendarCommand extends ViewCommand<PropertyOrderView> {
        public final Date checkIn;
        public final Date checkOut;

        ShowCalendarCommand(Date checkIn, Date checkOut) {
            super("showCalendar", SkipStrategy.class);
            this.checkIn = checkIn;
            this.checkOut = checkOut;
        }

        @Override
        public void apply(PropertyOrderView mvpView) {
            mvpView.showCalendar(checkIn, checkOut);
        }
    }


    public class HideAllCommand extends ViewCommand<PropertyOrderView> {
        HideAllCommand() {
            super("hideAll", SkipStrategy.class);
        }

        @Override
        public void apply(PropertyOrderView mvpView) {
            mvpView.hideAll();
        }
    }


    public class MoveViewCommand extends ViewCommand<PropertyOrderView> {
        public final boolean moveUp;

        MoveViewCommand(boolean moveUp) {
            super("moveView", SkipStrategy.class);
            this.moveUp = moveUp;
        }

        @Override
        public void apply(PropertyOrderView mvpView) {
            mvpView.moveView(moveUp);
        }
    }


    /**
     * Holds the five values for the guests dialog, including the formatted price title string as
     * the presenter received it from the event.
     */
    public class ShowGuestsDialogCommand extends ViewCommand<PropertyOrderView> {
        public final Room selectedRoom;
        public final PaymentType selectedPaymentType;
        public final boolean isPricePerRoom;
        public final int nights;
        public final String titlePrice;

        ShowGuestsDialogCommand(Room selectedRoom, PaymentType selectedPaymentType, boolean isPricePerRoom, int nights, String titlePrice) {
            super("showGuestsDialog", SkipStrategy.class);
            this.selectedRoom = selectedRoom;
            this.selectedPaymentType = selectedPaymentType;
            this.isPricePerRoom = isPricePerRoom;
            this.nights = nights;
            this.titlePrice = titlePrice;
        }

        @Override
        public void apply(PropertyOrderView mvpView) {
            mvpView.showGuestsDialog(selectedRoom, selectedPaymentType, isPricePerRoom, nights, titlePrice);
        }
    }


    public class UpdateRoomsListCommand extends ViewCommand<PropertyOrderView> {
        UpdateRoomsListCommand() {
            super("updateRoomsList", SkipStrategy.class);
        }

        @Override
        public void apply(PropertyOrderView mvpView) {
            mvpView.updateRoomsList();
        }
    }


    /**
     * Holds only the resource id; the view resolves the text when it shows the dialog.
     */
    public class ShowDialogCommand extends ViewCommand<PropertyOrderView> {
        public final int resId;

        ShowDialogCommand(int resId) {
            super("showDialog", SkipStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(PropertyOrderView mvpView) {
            mvpView.showDialog(resId);
        }
    }


    public class ShowLoadingCommand extends ViewCommand<PropertyOrderView> {
        ShowLoadingCommand() {
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(PropertyOrderView mvpView) {
            mvpView.showLoading();
        }
    }


    /**
     * Holds no data; its tag matches the hideLoading method name, like every other command here.
     */
    public class HideLoadingCommand extends ViewCommand<PropertyOrderView> {
        HideLoadingCommand() {
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(PropertyOrderView mvpView) {
            mvpView.hideLoading();
        }
    }
}
