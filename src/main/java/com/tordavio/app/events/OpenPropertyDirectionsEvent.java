/*
 * Wraps the Property whose directions are requested; only the constructor sets the field.
 */
package com.tordavio.app.events;

import entity.Property.Property;

public class OpenPropertyDirectionsEvent {

    private Property property;

    public OpenPropertyDirectionsEvent(Property property) {
        this.property = property;
    }

    public Property getProperty() {
        return property;
    }

}
