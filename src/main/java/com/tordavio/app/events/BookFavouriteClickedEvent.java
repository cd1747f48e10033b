package com.tordavio.app.events;

import entity.Property.Property;

/**
 * Event carrying the favourite property the user chose to book.
 */
public class BookFavouriteClickedEvent {

    /**
     * Set once in the constructor; the event carries nothing else.
     */
    private final Property property;

    public BookFavouriteClickedEvent(Property property) {
        this.property = property;
    }

    public Property getProperty() {
        return property;
    }

}
