/*
 * Sorts properties in place by overall rating, highest first.
 */
package com.tordavio.app.model;

import entity.Property.Property;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RatingSortFunction implements SortFunction
{
	@Override
	public void sort(List<Property> properties)
	{
		Collections.sort(properties, new Comparator<Property>()
		{
			@Override
			public int compare(Property lhs, Property rhs)
			{
				Integer ratingOverall_1 = lhs.getPropertyRatings().getOverall();
				Integer ratingOverall_2 = rhs.getPropertyRatings().getOverall();
				// The arguments are swapped to get descending order: with ratings 8 and 6, compare
				// returns 6.compareTo(8) < 0, so 8 comes first.
				return ratingOverall_2.compareTo(ratingOverall_1);
			}
		});
	}
}
