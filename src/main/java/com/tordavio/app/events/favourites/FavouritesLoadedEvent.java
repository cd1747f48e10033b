/*
 * Delivers the loaded favourites list together with the selected Property; both fields are final
 * references, but the list is returned as is, so any holder can still change its contents.
 */
package com.tordavio.app.events.favourites;

import entity.Property.Property;

import java.util.List;

public class FavouritesLoadedEvent {

    private final List<Property> favourites;
    private final Property selectedProperty;

    public FavouritesLoadedEvent(List<Property> favourites, Property selectedProperty) {
        this.favourites = favourites;
        this.selectedProperty = selectedProperty;
    }

    public List<Property> getFavourites() {
        return favourites;
    }

    public Property getSelectedProperty() {
        return selectedProperty;
    }

}
