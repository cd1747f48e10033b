/*
 * Lists the calls a presenter can make on the personal-information screen, covering the user
 * fields, nationality, check-in time and the choice of SMS confirmation.
 */
package com.tordavio.app.ui.payment.fragment.personalinfo;

import com.arellomobile.mvp.MvpView;

import entity.User.User;

import java.util.ArrayList;

public interface PersonalInformationView extends MvpView {
    void showExtraInfoLyt(boolean show);

    void showCountryPicker();

    void showDefaultNationality();

    void setSelectedCheckInTime(String selectedCheckInTime);

    /**
     * The list holds the selectable values and the string is the current choice.
     */
    void showSmsPicker(ArrayList<String> sms, String smsConfirmation);

    void setSelectedSmsConfirmation(String selectedSmsConfirmation);

    void initSmsConfirmation(String selectedSmsConfirmation);

    void initUser(User user);
}
