/*
 * Sorts properties in place by location rating, highest first, by wrapping an ascending Integer
 * comparison in Collections.reverseOrder.
 */
package com.tordavio.app.model;

import entity.Property.Property;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LocationSortFunction implements SortFunction
{

    @Override
    public void sort(List<Property> properties)
    {
        Collections.sort(properties, Collections.reverseOrder(new Comparator<Property>()

        {
            @Override
            public int compare(Property lhs, Property rhs)
            {
                // Both properties need ratings with a non-null location value, because
                // Integer.compareTo unboxes them; with values 9 and 7, 9 sorts first.
                Integer location_1 = lhs.getPropertyRatings().getLocation();
                Integer location_2 = rhs.getPropertyRatings().getLocation();
                return location_1.compareTo(location_2);
            }
        }));
    }
}
