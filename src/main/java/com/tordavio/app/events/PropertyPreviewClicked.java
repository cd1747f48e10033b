package com.tordavio.app.events;

import entity.Property.Property;

/**
 * Event carrying the property whose preview was clicked.
 */
public class PropertyPreviewClicked {

    /**
     * Set once in the constructor; the event carries nothing else.
     */
    private final Property property;

    public PropertyPreviewClicked(Property property) {
        this.property = property;
    }

    public Property getProperty() {
        return property;
    }

}
