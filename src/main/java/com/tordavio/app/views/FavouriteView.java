/*
 * View contract for a favourites list. Name, date and city buttons are each set up with a type, a
 * label and a pressed flag. The view shows the list, refreshes one property, opens a favourite
 * dialog and opens property details with search criteria.
 */
package com.tordavio.app.views;

import entity.Property.Property;
import entity.Property.Search.SearchProperty;

import java.util.List;

public interface FavouriteView extends LoadingView {
    void initNameButton(String type, String label, boolean pressed);

    void initDateButton(String type, String label, boolean pressed);

    void initCityButton(String type, String label, boolean pressed);

    void showFavourites(List<Property> properties);

    void showFavoriteDialog(SearchProperty searchProperty, Property property);

    void refresh(Property property);

    void openPropertyDetails(Property property, SearchProperty searchCriteria);
}
