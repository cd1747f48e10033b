/*
 * Sorts properties in place alphabetically by name, ignoring punctuation, spaces and case.
 */
package com.tordavio.app.model;

import entity.Property.Property;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NameSortFunction implements SortFunction
{
	@Override
	public void sort(List<Property> properties)
	{
		Collections.sort(properties, new Comparator<Property>()
		{
			@Override
			public int compare(Property lhs, Property rhs)
			{
				// Keeping only ASCII letters and digits makes "St. Ann's" compare as "stanns", so
				// accented letters are dropped as well; each name must be non-null.
				String name_1 = lhs.getPropertyName().replaceAll("[^a-zA-Z0-9]", "").toLowerCase();
				String name_2 = rhs.getPropertyName().replaceAll("[^a-zA-Z0-9]", "").toLowerCase();
				return name_1.compareToIgnoreCase(name_2);
			}
		});
	}
}
