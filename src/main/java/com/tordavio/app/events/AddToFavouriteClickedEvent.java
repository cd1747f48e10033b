/*
 * Holds the Property that a favourite-add click refers to, set once through the constructor and
 * read back unchanged.
 */
package com.tordavio.app.events;

import entity.Property.Property;

public class AddToFavouriteClickedEvent {

    private final Property property;

    public AddToFavouriteClickedEvent(Property property) {
        this.property = property;
    }

    public Property getProperty() {
        return property;
    }

}
