/*
 * Sorts properties in place in ascending order of getArrivalDate, using its compareTo; the list
 * must be mutable.
 */
package com.tordavio.app.model;

import entity.Property.Property;

import java.util.Collections;
import java.util.List;

public class DateSortFunction implements SortFunction {
    @Override
    public void sort(List<Property> properties) {
        Collections.sort(properties, (o1, o2) ->
                o1.getArrivalDate().compareTo(o2.getArrivalDate()));
    }
}
