/*
 * Carries the SearchProperty a search should run with; the final field keeps the event on the same
 * object, though that object's own contents can still change.
 */
package com.tordavio.app.events;

import entity.Property.Search.SearchProperty;

public class StartSearchEvent {

    private final SearchProperty searchProperty;

    public StartSearchEvent(SearchProperty searchProperty) {
        this.searchProperty = searchProperty;
    }

    public SearchProperty getSearchProperty() {
        return searchProperty;
    }

}
