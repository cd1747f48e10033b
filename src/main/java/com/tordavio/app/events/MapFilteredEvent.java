/*
 * Passes on a list of Property results after map filtering; the getter returns the same list
 * instance, so a change made through it is seen by every holder.
 */
package com.tordavio.app.events;

import entity.Property.Property;

import java.util.List;

public class MapFilteredEvent {

    private List<Property> properties;

    public MapFilteredEvent(List<Property> properties) {
        this.properties = properties;
    }

    public List<Property> getProperties() {
        return properties;
    }

}
