/*
 * Search form contract: location text and its input dialog, a date range, a night/month radio
 * toggle, and hiding or checking visibility.
 */
package com.tordavio.app.views;

import com.tordavio.app.presenters.SearchPresenter;

import java.util.Date;

public interface SearchView extends LoadingView {

    void setLocationText(String location);

    /**
     * The search mode uses the enum nested in SearchPresenter and arrives with the dates, so the
     * view gets both in one call.
     */
    void setDates(Date startDate, Date endDate, SearchPresenter.SEARCH_BY searchBy);

    void showLocationInputDialog();

    void closeLocationInputDialog();

    void setRadioNightMonthVisible(boolean visible);

    void hide();

    boolean isOnScreen();

    void showDialog(int resId);
}
