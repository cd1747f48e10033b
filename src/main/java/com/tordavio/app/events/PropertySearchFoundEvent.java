package com.tordavio.app.events;

import entity.Property.Property;
import entity.Property.Search.SearchProperty;

/**
 * Event pairing a search request with the single property found for it.
 */
public class PropertySearchFoundEvent {

    /**
     * Both are fixed at construction, so a subscriber can tell which search this single property
     * answers.
     */
    private final SearchProperty searchProperty;
    private final Property property;

    public PropertySearchFoundEvent(SearchProperty searchProperty, Property property) {
        this.searchProperty = searchProperty;
        this.property = property;
    }

    public SearchProperty getSearchProperty() {
        return searchProperty;
    }

    public Property getProperty() {
        return property;
    }

}
