/*
 * Lists what the inquiry screen's presenter can ask of its view: fill in the default booker, show
 * the default nationality or a country picker, set the chosen university and card type, report a
 * successful inquiry, and open a secure check page. Every method is marked SkipStrategy, so none
 * is replayed when a view reattaches.
 */
package com.tordavio.app.ui.payment.fragment.inquire;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;
import com.tordavio.app.fragments.booking.WebViewFragment;

import entity.User.User;

public interface InquiryView extends MvpView {

    @StateStrategyType(SkipStrategy.class)
    void initUser(User defaultBooker);

    @StateStrategyType(SkipStrategy.class)
    void showDefaultNationality();

    @StateStrategyType(SkipStrategy.class)
    void showCountryPicker();

    @StateStrategyType(SkipStrategy.class)
    void setSelectedUniversity(String university);

    @StateStrategyType(SkipStrategy.class)
    void showSuccessfulInquiry(String message);

    @StateStrategyType(SkipStrategy.class)
    void setCardType(String cardType);

    @StateStrategyType(SkipStrategy.class)
    void goToSecureCheck(String url, WebViewFragment.BOOKING_TYPE type);

}
