/*
 * Stands between the inquiry presenter and its attached views. Each InquiryView call is wrapped in
 * a command object, offered to the command queue, forwarded to every attached view, then reported
 * back to the queue. All commands use SkipStrategy, so the queue keeps none of them, and a call
 * made while no view is attached is lost rather than replayed later. The nested command classes
 * hold the arguments so a call can be repeated on a single view through apply.
 */
package com.tordavio.app.ui.payment.fragment.inquire;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.tordavio.app.fragments.booking.WebViewFragment;

import entity.User.User;

public class InquiryView$$State extends MvpViewState<InquiryView> implements InquiryView {
  @Override
  public void initUser(User defaultBooker) {
    InitUserCommand initUserCommand = new InitUserCommand(defaultBooker);
    // beforeApply lets the command's strategy update the queue. Under SkipStrategy it stores
    // nothing.
    mViewCommands.beforeApply(initUserCommand);

    // With no view attached the method returns here. Because nothing was queued, an initUser call
    // made before the form attaches never fills the form.
    if (hasNotView()) {
      return;
    }

    // mViews may hold several views, and each one receives the same arguments.
    for (InquiryView viewState : mViews) {
      viewState.initUser(defaultBooker);
    }

    // afterApply runs only after delivery, which matters for strategies that drop a command once
    // it is shown. The early return above skips it.
    mViewCommands.afterApply(initUserCommand);
  }

  @Override
  public void showDefaultNationality() {
    ShowDefaultNationalityCommand showDefaultNationalityCommand = new ShowDefaultNationalityCommand();
    mViewCommands.beforeApply(showDefaultNationalityCommand);

    if (hasNotView()) {
      return;
    }

    for (InquiryView viewState : mViews) {
      viewState.showDefaultNationality();
    }

    mViewCommands.afterApply(showDefaultNationalityCommand);
  }

  @Override
  public void showCountryPicker() {
    ShowCountryPickerCommand showCountryPickerCommand = new ShowCountryPickerCommand();
    mViewCommands.beforeApply(showCountryPickerCommand);

    if (hasNotView()) {
      return;
    }

    for (InquiryView viewState : mViews) {
      viewState.showCountryPicker();
    }

    mViewCommands.afterApply(showCountryPickerCommand);
  }

  @Override
  public void setSelectedUniversity(String university) {
    SetSelectedUniversityCommand setSelectedUniversityCommand = new SetSelectedUniversityCommand(university);
    mViewCommands.beforeApply(setSelectedUniversityCommand);

    if (hasNotView()) {
      return;
    }

    for (InquiryView viewState : mViews) {
      viewState.setSelectedUniversity(university);
    }

    mViewCommands.afterApply(setSelectedUniversityCommand);
  }

  @Override
  public void showSuccessfulInquiry(String message) {
    ShowSuccessfulInquiryCommand showSuccessfulInquiryCommand = new ShowSuccessfulInquiryCommand(message);
    mViewCommands.beforeApply(showSuccessfulInquiryCommand);

    if (hasNotView()) {
      return;
    }

    for (InquiryView viewState : mViews) {
      viewState.showSuccessfulInquiry(message);
    }

    mViewCommands.afterApply(showSuccessfulInquiryCommand);
  }

  @Override
  public void setCardType(String cardType) {
    SetCardTypeCommand setCardTypeCommand = new SetCardTypeCommand(cardType);
    mViewCommands.beforeApply(setCardTypeCommand);

    if (hasNotView()) {
      return;
    }

    for (InquiryView viewState : mViews) {
      viewState.setCardType(cardType);
    }

    mViewCommands.afterApply(setCardTypeCommand);
  }

  @Override
  public void goToSecureCheck(String link, WebViewFragment.BOOKING_TYPE type) {
    // The link and the booking type travel together in one command, so apply always replays them
    // as a pair.
    GoToSecureCheckCommand goToSecureCheckCommand = new GoToSecureCheckCommand(link, type);
    mViewCommands.beforeApply(goToSecureCheckCommand);

    if (hasNotView()) {
      return;
    }

    for (InquiryView viewState : mViews) {
      viewState.goToSecureCheck(link,type);
    }

    mViewCommands.afterApply(goToSecureCheckCommand);
  }

  /**
   * Each command records the method name and its strategy class for the queue, and keeps its
   * arguments in final fields for apply.
   */
  public class InitUserCommand extends ViewCommand<InquiryView> {
    public final User defaultBooker;

    InitUserCommand(User defaultBooker) {
      super("initUser", SkipStrategy.class);
      this.defaultBooker = defaultBooker;
    }

    /**
     * apply repeats the original call on one given view with the stored argument.
     */
    @Override
    public void apply(InquiryView viewState) {
      viewState.initUser(defaultBooker);
    }
  }

  /**
   * Commands for methods without parameters carry nothing but their name and strategy.
   */
  public class ShowDefaultNationalityCommand extends ViewCommand<InquiryView> {
    ShowDefaultNationalityCommand() {
      super("showDefaultNationality", SkipStrategy.class);
    }

    @Override
    public void apply(InquiryView viewState) {
      viewState.showDefaultNationality();
    }
  }

  public class ShowCountryPickerCommand extends ViewCommand<InquiryView> {
    ShowCountryPickerCommand() {
      super("showCountryPicker", SkipStrategy.class);
    }

    @Override
    public void apply(InquiryView viewState) {
      viewState.showCountryPicker();
    }
  }

  public class SetSelectedUniversityCommand extends ViewCommand<InquiryView> {
    public final String university;

    SetSelectedUniversityCommand(String university) {
      super("setSelectedUniversity", SkipStrategy.class);
      this.university = university;
    }

    @Override
    public void apply(InquiryView viewState) {
      viewState.setSelectedUniversity(university);
    }
  }

  public class ShowSuccessfulInquiryCommand extends ViewCommand<InquiryView> {
    public final String message;

    ShowSuccessfulInquiryCommand(String message) {
      super("showSuccessfulInquiry", SkipStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(InquiryView viewState) {
      viewState.showSuccessfulInquiry(message);
    }
  }

  public class SetCardTypeCommand extends ViewCommand<InquiryView> {
    public final String cardType;

    SetCardTypeCommand(String cardType) {
      super("setCardType", SkipStrategy.class);
      this.cardType = cardType;
    }

    @Override
    public void apply(InquiryView viewState) {
      viewState.setCardType(cardType);
    }
  }

  /**
   * Stores the URL and the booking type exactly as passed; neither is checked here.
   */
  public class GoToSecureCheckCommand extends ViewCommand<InquiryView> {
    public final String link;
    public final WebViewFragment.BOOKING_TYPE type;

    GoToSecureCheckCommand(String link, WebViewFragment.BOOKING_TYPE type) {
      super("goToSecureCheck", SkipStrategy.class);
      this.link = link;
      this.type = type;
    }

    @Override
    public void apply(InquiryView viewState) {
      viewState.goToSecureCheck(link, type);
    }
  }
}
