package com.tordavio.app.events;

import entity.Property.Properties;
import entity.Property.Search.SearchProperty;

/**
 * Event pairing a search request with one page of properties found for it.
 */
public class PropertiesFoundEvent {

    /**
     * Both are fixed at construction, so a subscriber can tell which search this page of
     * properties answers.
     */
    private final SearchProperty searchProperty;
    private final Properties properties;

    public PropertiesFoundEvent(SearchProperty searchProperty, Properties properties) {
        this.searchProperty = searchProperty;
        this.properties = properties;
    }

    public SearchProperty getSearchProperty() {
        return searchProperty;
    }

    public Properties getProperties() {
        return properties;
    }

}
