package com.tordavio.app.events;

import entity.Property.Property;

/**
 * Event carrying the property whose order the user chose to book.
 */
public class OrderBookNowClickedEvent {

    /**
     * Set once in the constructor; the event carries nothing else.
     */
    private final Property property;

    public OrderBookNowClickedEvent(Property property) {
        this.property = property;
    }

    public Property getProperty() {
        return property;
    }

}
