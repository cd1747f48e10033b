/*
 * Forwards each long-stay view call to all attached views, wrapping it in a command first so the
 * queue's strategy is consulted before and after delivery. Every command uses SkipStrategy, so
 * dates, rooms or loading changes sent while no view is attached are lost, not replayed on attach.
 * The command classes keep the arguments for apply, which repeats a call on one view.
 */
package com.tordavio.app.ui.payment.fragment.longstay;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.tordavio.app.model.longstay.Room;

import java.util.Date;
import java.util.List;

public class PropertyLongStayView$$State extends MvpViewState<PropertyLongStayView> implements PropertyLongStayView {
  @Override
  public void setDates(Date checkIn, Date checkOut) {
    SetDatesCommand setDatesCommand = new SetDatesCommand(checkIn, checkOut);
    // Under SkipStrategy, beforeApply leaves the queue empty, so the early return below discards
    // the call.
    mViewCommands.beforeApply(setDatesCommand);

    if (hasNotView()) {
      return;
    }

    // The same checkIn and checkOut objects go to every attached view.
    for (PropertyLongStayView viewState : mViews) {
      viewState.setDates(checkIn, checkOut);
    }

    // afterApply is reached only when at least one view was attached.
    mViewCommands.afterApply(setDatesCommand);
  }

  @Override
  public void showMonthPicker(Date checkIn, Date checkOut) {
    ShowMonthPickerCommand showMonthPickerCommand = new ShowMonthPickerCommand(checkIn, checkOut);
    mViewCommands.beforeApply(showMonthPickerCommand);

    if (hasNotView()) {
      return;
    }

    for (PropertyLongStayView viewState : mViews) {
      viewState.showMonthPicker(checkIn, checkOut);
    }

    mViewCommands.afterApply(showMonthPickerCommand);
  }

  @Override
  public void showRooms(List<Room> rooms) {
    // The rooms list is passed by reference, so every view and the command share one list.
    ShowRoomsCommand showRoomsCommand = new ShowRoomsCommand(rooms);
    mViewCommands.beforeApply(showRoomsCommand);

    if (hasNotView()) {
      return;
    }

    for (PropertyLongStayView viewState : mViews) {
      viewState.showRooms(rooms);
    }

    mViewCommands.afterApply(showRoomsCommand);
  }

  /**
   * showLoading and hideLoading come from LoadingView and follow the same path; a hide sent while
   * detached is lost like any other call.
   */
  @Override
  public void showLoading() {
    ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
    mViewCommands.beforeApply(showLoadingCommand);

    if (hasNotView()) {
      return;
    }

    for (PropertyLongStayView viewState : mViews) {
      viewState.showLoading();
    }

    mViewCommands.afterApply(showLoadingCommand);
  }

  @Override
  public void hideLoading() {
    HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
    mViewCommands.beforeApply(hideLoadingCommand);

    if (hasNotView()) {
      return;
    }

    for (PropertyLongStayView viewState : mViews) {
      viewState.hideLoading();
    }

    mViewCommands.afterApply(hideLoadingCommand);
  }

  /**
   * Command classes store their arguments in final fields. The name string passed to super
   * identifies the method for the strategy.
   */
  public class ShowMonthPickerCommand extends ViewCommand<PropertyLongStayView> {
    public final Date checkIn;

    public final Date checkOut;

    ShowMonthPickerCommand(Date checkIn, Date checkOut) {
      super("showMonthPicker", SkipStrategy.class);
      this.checkIn = checkIn;
      this.checkOut = checkOut;
    }

    @Override
    public void apply(PropertyLongStayView viewState) {
      viewState.showMonthPicker(checkIn, checkOut);
    }
  }

  public class ShowRoomsCommand extends ViewCommand<PropertyLongStayView> {
    public final List<Room> rooms;

    ShowRoomsCommand(List<Room> rooms) {
      super("showRooms", SkipStrategy.class);
      this.rooms = rooms;
    }

    @Override
    public void apply(PropertyLongStayView viewState) {
      viewState.showRooms(rooms);
    }
  }

  public class SetDatesCommand extends ViewCommand<PropertyLongStayView> {
    public final Date checkIn;

    public final Date checkOut;

    SetDatesCommand(Date checkIn, Date checkOut) {
      super("setDates", SkipStrategy.class);
      this.checkIn = checkIn;
      this.checkOut = checkOut;
    }

    @Override
    public void apply(PropertyLongStayView viewState) {
      viewState.setDates(checkIn, checkOut);
    }
  }

  /**
   * Loading commands have no arguments, only a name and a strategy.
   */
  public class ShowLoadingCommand extends ViewCommand<PropertyLongStayView> {
    ShowLoadingCommand() {
      super("showLoading", SkipStrategy.class);
    }

    @Override
    public void apply(PropertyLongStayView viewState) {
      viewState.showLoading();
    }
  }

  public class HideLoadingCommand extends ViewCommand<PropertyLongStayView> {
    HideLoadingCommand() {
      super("hideLoading", SkipStrategy.class);
    }

    @Override
    public void apply(PropertyLongStayView viewState) {
      viewState.hideLoading();
    }
  }
}
