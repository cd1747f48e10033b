/*
 * Search results contract on top of loading state: paged property display, refine-search panel
 * control, a favourites dialog, a login redirect and dialogs by resource id.
 */
package com.tordavio.app.views;

import entity.Property.Property;
import entity.Property.Search.SearchProperty;

import java.util.List;

public interface SearchResultView extends LoadingView {

    /**
     * The two flags place this batch within the paged results. When a single page holds
     * everything, both flags are true.
     */
    void showResults(List<Property> properties, boolean isFirstPage, boolean isLastPage);

    void updateResults(List<Property> properties, boolean isFirstPage, boolean isLastPage);

    void showToastHostels(int count);

    void openPropertyDetails(Property property, SearchProperty searchProperty);

    void hideRefineSearch();

    boolean isRefineSearchOnScreen();

    void enableBottomBarButtons();

    void clearProperties();

    void disablePagination();

    void showFavoriteDialog(SearchProperty searchProperty, Property property);

    void goToLogin();

    void showDialog(int resId);
}
