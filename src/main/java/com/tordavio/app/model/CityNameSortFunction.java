/*
 * Sorts properties in place by city name after removing every character outside A-Z, a-z and 0-9.
 * For example, "St. Louis" compares as "stlouis" and sorts after "Saint-Denis", which compares as
 * "saintdenis".
 */
package com.tordavio.app.model;

import entity.Property.Property;

import java.util.Collections;
import java.util.List;

public class CityNameSortFunction implements SortFunction {
    @Override
    public void sort(List<Property> properties) {
        Collections.sort(properties, (o1, o2) ->
                o1.getCity().replaceAll("[^a-zA-Z0-9]", "").toLowerCase().compareToIgnoreCase(o2.getCity().replaceAll("[^a-zA-Z0-9]", "").toLowerCase()));
    }
}
