/*
 * Keeps the personal-information screen's views in step with its presenter: each view method is
 * wrapped in a command object, given to the command queue's beforeApply, and then, if any view is
 * attached, forwarded to every attached view before afterApply is called. Every command here uses
 * SkipStrategy, which in Moxy means the command is not kept for replay. So a call made while no
 * view is attached is dropped, and a view that attaches later does not receive it. The nested
 * command classes hold each call's arguments so the queue can apply them to a view.
 */
package com.tordavio.app.ui.payment.fragment.personalinfo;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

import entity.User.User;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Implements the view interface itself, so a presenter can call it as if it were the view while it
 * fans each call out to the views in mViews.
 */
public class PersonalInformationView$$State extends MvpViewState<PersonalInformationView> implements PersonalInformationView {
    public PersonalInformationView$$State() {
    }

    /**
     * The same sequence is used by every method below: build the command, call beforeApply, return
     * early if no view is attached, call the real view method on each attached view, then call
     * afterApply.
     */
    public void initUser(User user) {
        PersonalInformationView$$State.InitUserCommand initUserCommand = new PersonalInformationView$$State.InitUserCommand(user);
        // beforeApply runs before the view check, so the queue applies the command's strategy even
        // when no view is attached; with SkipStrategy nothing is kept.
        this.mViewCommands.beforeApply(initUserCommand);
        // With no attached view the method returns here, so afterApply is skipped and the user is
        // never delivered.
        if(this.hasNotView()) {
            return;
        }

        // Each attached view gets the same User reference in the order mViews iterates them; none
        // of them gets a copy.
        Iterator iterator = this.mViews.iterator();

        while(iterator.hasNext()) {
            PersonalInformationView mViewElement = (PersonalInformationView)iterator.next();

            mViewElement.initUser(user);
        }

        // afterApply is reached only after every attached view has handled the call.
        this.mViewCommands.afterApply(initUserCommand);
    }

    public void initSmsConfirmation(String selectedSmsConfirmation) {
        PersonalInformationView$$State.InitSmsConfirmationCommand initSmsConfirmationCommand = new PersonalInformationView$$State.InitSmsConfirmationCommand(selectedSmsConfirmation);
        this.mViewCommands.beforeApply(initSmsConfirmationCommand);
        if(this.hasNotView()) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        while(iterator.hasNext()) {
            PersonalInformationView mViewElement = (PersonalInformationView)iterator.next();

            mViewElement.initSmsConfirmation(selectedSmsConfirmation);
        }

        this.mViewCommands.afterApply(initSmsConfirmationCommand);
    }

    public void setSelectedSmsConfirmation(String selectedSmsConfirmation) {
        PersonalInformationView$$State.SetSelectedSmsConfirmationCommand setSelectedSmsConfirmationCommand = new PersonalInformationView$$State.SetSelectedSmsConfirmationCommand(selectedSmsConfirmation);
        this.mViewCommands.beforeApply(setSelectedSmsConfirmationCommand);
        if(this.hasNotView()) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        while(iterator.hasNext()) {
            PersonalInformationView mViewElement = (PersonalInformationView)iterator.next();

            mViewElement.setSelectedSmsConfirmation(selectedSmsConfirmation);
        }

        this.mViewCommands.afterApply(setSelectedSmsConfirmationCommand);
    }

    /**
     * The same list instance goes to each view and into the command, so a change a view makes to
     * it is seen by the others.
     */
    public void showSmsPicker(final ArrayList<String> sms, String smsConfirmation) {
        PersonalInformationView$$State.ShowSmsPickerCommand showSmsPickerCommand = new PersonalInformationView$$State.ShowSmsPickerCommand(sms, smsConfirmation);
        this.mViewCommands.beforeApply(showSmsPickerCommand);
        if(this.hasNotView()) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        while(iterator.hasNext()) {
            PersonalInformationView mViewElement = (PersonalInformationView)iterator.next();

            mViewElement.showSmsPicker(sms, smsConfirmation);
        }

        this.mViewCommands.afterApply(showSmsPickerCommand);
    }

    public void setSelectedCheckInTime(String selectedCheckInTime) {
        PersonalInformationView$$State.SetSelectedCheckInTimeCommand setSelectedCheckInTimeCommand = new PersonalInformationView$$State.SetSelectedCheckInTimeCommand(selectedCheckInTime);
        this.mViewCommands.beforeApply(setSelectedCheckInTimeCommand);
        if(this.hasNotView()) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        while(iterator.hasNext()) {
            PersonalInformationView mViewElement = (PersonalInformationView)iterator.next();

            mViewElement.setSelectedCheckInTime(selectedCheckInTime);
        }

        this.mViewCommands.afterApply(setSelectedCheckInTimeCommand);
    }

    public void showDefaultNationality() {
        PersonalInformationView$$State.ShowDefaultNationalityCommand showDefaultNationalityCommand = new PersonalInformationView$$State.ShowDefaultNationalityCommand();
        this.mViewCommands.beforeApply(showDefaultNationalityCommand);
        if(this.hasNotView()) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        while(iterator.hasNext()) {
            PersonalInformationView mViewElement = (PersonalInformationView)iterator.next();

            mViewElement.showDefaultNationality();
        }

        this.mViewCommands.afterApply(showDefaultNationalityCommand);
    }

    public void showCountryPicker() {
        PersonalInformationView$$State.ShowCountryPickerCommand showCountryPickerCommand = new PersonalInformationView$$State.ShowCountryPickerCommand();
        this.mViewCommands.beforeApply(showCountryPickerCommand);
        if(this.hasNotView()) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        while(iterator.hasNext()) {
            PersonalInformationView mViewElement = (PersonalInformationView)iterator.next();

            mViewElement.showCountryPicker();
        }

        this.mViewCommands.afterApply(showCountryPickerCommand);
    }

    /**
     * The boolean is passed through unchanged; a false call is delivered and dropped under the
     * same rules as a true one.
     */
    public void showExtraInfoLyt(boolean show) {
        PersonalInformationView$$State.ShowExtraInfoLytCommand showExtraInfoLytCommand = new PersonalInformationView$$State.ShowExtraInfoLytCommand(show);
        this.mViewCommands.beforeApply(showExtraInfoLytCommand);
        if(this.hasNotView()) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        while(iterator.hasNext()) {
            PersonalInformationView mViewElement = (PersonalInformationView)iterator.next();

            mViewElement.showExtraInfoLyt(show);
        }

        this.mViewCommands.afterApply(showExtraInfoLytCommand);
    }

    /**
     * The string given to super names the command in the queue, and the strategy class decides
     * whether the queue stores it.
     */
    public class ShowExtraInfoLytCommand extends ViewCommand<PersonalInformationView> {
        public final boolean show;

        ShowExtraInfoLytCommand(boolean show) {
            // SkipStrategy keeps the command out of the replay queue, so a view that reattaches
            // will not have the layout shown or hidden again.
            super("showExtraInfoLyt", SkipStrategy.class);
            this.show = show;
        }

        /**
         * Called by the queue with one view; it repeats the original call using the stored
         * argument.
         */
        @Override
        public void apply(PersonalInformationView mvpView) {
            mvpView.showExtraInfoLyt(this.show);
        }
    }

    public class ShowCountryPickerCommand extends ViewCommand<PersonalInformationView> {
        ShowCountryPickerCommand() {
            super("showCountryPicker", SkipStrategy.class);
        }

        @Override
        public void apply(PersonalInformationView mvpView) {
            mvpView.showCountryPicker();
        }
    }

    public class ShowDefaultNationalityCommand extends ViewCommand<PersonalInformationView> {
        ShowDefaultNationalityCommand() {
            super("showDefaultNationality", SkipStrategy.class);
        }

        @Override
        public void apply(PersonalInformationView mvpView) {
            mvpView.showDefaultNationality();
        }
    }

    public class SetSelectedCheckInTimeCommand extends ViewCommand<PersonalInformationView> {
        /**
         * The field name differs from the constructor parameter, but it holds the same check-in
         * time string.
         */
        public final String selectedItem;

        SetSelectedCheckInTimeCommand(String selectedCheckInTime) {
            super("setSelectedCheckInTime", SkipStrategy.class);
            this.selectedItem = selectedCheckInTime;
        }

        @Override
        public void apply(PersonalInformationView mvpView) {
            mvpView.setSelectedCheckInTime(this.selectedItem);
        }
    }

    public class ShowSmsPickerCommand extends ViewCommand<PersonalInformationView> {
        /**
         * values and currentValue map to the sms list and the current confirmation passed to
         * showSmsPicker, in that order.
         */
        public final ArrayList<String> values;
        public final String currentValue;

        ShowSmsPickerCommand(ArrayList<String> sms, String smsConfirmation) {
            super("showSmsPicker", SkipStrategy.class);
            this.values = sms;
            this.currentValue = smsConfirmation;
        }

        @Override
        public void apply(PersonalInformationView mvpView) {
            mvpView.showSmsPicker(this.values, this.currentValue);
        }
    }

    public class SetSelectedSmsConfirmationCommand extends ViewCommand<PersonalInformationView> {
        public final String selectedItem;

        SetSelectedSmsConfirmationCommand(String selectedSmsConfirmation) {
            super("setSelectedSmsConfirmation", SkipStrategy.class);
            this.selectedItem = selectedSmsConfirmation;
        }

        @Override
        public void apply(PersonalInformationView mvpView) {
            mvpView.setSelectedSmsConfirmation(this.selectedItem);
        }
    }

    public class InitSmsConfirmationCommand extends ViewCommand<PersonalInformationView> {
        /**
         * Despite its plural name, this holds the single selected confirmation string from
         * initSmsConfirmation.
         */
        public final String smsConfirmations;

        InitSmsConfirmationCommand(String selectedSmsConfirmation) {
            super("initSmsConfirmation", SkipStrategy.class);
            this.smsConfirmations = selectedSmsConfirmation;
        }

        @Override
        public void apply(PersonalInformationView mvpView) {
            mvpView.initSmsConfirmation(this.smsConfirmations);
        }
    }

    /**
     * Holds the User passed to initUser so the queue can apply it to one view.
     */
    public class InitUserCommand extends ViewCommand<PersonalInformationView> {
        public final User user;

        InitUserCommand(User user) {
            super("initUser", SkipStrategy.class);
            this.user = user;
        }

        @Override
        public void apply(PersonalInformationView mvpView) {
            mvpView.initUser(this.user);
        }
    }

}
