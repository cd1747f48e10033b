/*
 * Wraps the Property whose map was clicked; only the constructor sets it, and the getter returns
 * it as is.
 */
package com.tordavio.app.events.details;

import entity.Property.Property;

public class PropertyMapClicked {

    private Property property;

    public PropertyMapClicked(Property property) {
        this.property = property;
    }

    public Property getProperty() {
        return property;
    }

}
