/*
 * Sorts properties in place by getComparedPrice, cheapest first. BigDecimal.compareTo treats 10.0
 * and 10.00 as equal, and the stable sort keeps such ties in their current order.
 */
package com.tordavio.app.model;

import entity.Property.Property;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PriceSortFunction implements SortFunction
{
	@Override
	public void sort(List<Property> properties)
	{
		Collections.sort(properties, new Comparator<Property>()
		{
			@Override
			public int compare(Property lhs, Property rhs)
			{
				BigDecimal price_1 = lhs.getComparedPrice();
				BigDecimal price_2 = rhs.getComparedPrice();
				return price_1.compareTo(price_2);
			}
		});
	}
}
