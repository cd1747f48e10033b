/*
 * Pairs a SearchProperty with the Country found for it, so one handler receives both together;
 * each is stored as given, and its getter hands back that same reference.
 */
package com.tordavio.app.events;

import com.tordavio.app.model.country.Country;

import entity.Property.Search.SearchProperty;

public class CountryFoundEvent {

    private SearchProperty searchProperty;
    private Country country;

    public CountryFoundEvent(SearchProperty searchProperty, Country country) {
        this.searchProperty = searchProperty;
        this.country = country;
    }

    public SearchProperty getSearchProperty() {
        return searchProperty;
    }

    public Country getCountry() {
        return country;
    }

}
