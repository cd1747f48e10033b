/*
 * Property details contract for toolbar, login, map, review, directions and favourite actions, and
 * for pushing back an updated property.
 */
package com.tordavio.app.views;

import entity.Property.Property;

public interface PropertyDetailsView {
    void collapseToolbar();

    void showLoginActivity();

    void showPropertyOnMap();

    void showReview();

    void showDirections();

    void showFavouriteDialog();

    void propertyUpdate(Property updatedProperty);
}
