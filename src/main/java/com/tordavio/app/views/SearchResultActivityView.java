/*
 * Host contract for search results that swaps fragments, closes a chooser and sets the action
 * bar's city and date text.
 */
package com.tordavio.app.views;

import androidx.fragment.app.Fragment;

public interface SearchResultActivityView extends LoadingView {

    void showFragment(Fragment fragment);

    void closeChooser();

    void updateActionBar(String city, String dateInfo);
}
