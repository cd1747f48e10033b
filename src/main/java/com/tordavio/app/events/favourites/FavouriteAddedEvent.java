/*
 * Carries the Property just added to favourites in a final field, so the event keeps that
 * reference for its whole life.
 */
package com.tordavio.app.events.favourites;

import entity.Property.Property;

public class FavouriteAddedEvent {

    private final Property selectedProperty;

    public FavouriteAddedEvent(Property selectedProperty) {
        this.selectedProperty = selectedProperty;
    }

    public Property getSelectedProperty() {
        return selectedProperty;
    }

}
