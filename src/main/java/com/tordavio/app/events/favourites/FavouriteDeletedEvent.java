/*
 * Carries the Property just removed from favourites in a final field, so the event keeps that
 * reference for its whole life.
 */
package com.tordavio.app.events.favourites;

import entity.Property.Property;

public class FavouriteDeletedEvent {

    private final Property selectedProperty;

    public FavouriteDeletedEvent(Property selectedProperty) {
        this.selectedProperty = selectedProperty;
    }

    public Property getSelectedProperty() {
        return selectedProperty;
    }

}
