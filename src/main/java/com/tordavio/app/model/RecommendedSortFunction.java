/*
 * Orders properties with recommended ones first and, within each group, by ascending compared
 * price.
 */
package com.tordavio.app.model;

import entity.Property.Property;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RecommendedSortFunction implements SortFunction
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

		// Collections.sort is stable, so this second pass keeps the price order from the first
		// pass within each group. Prices 50 (not recommended), 80 (recommended) and 60
		// (recommended) end as 60, 80, 50.
		Collections.sort(properties, new Comparator<Property>()
		{
			@Override
			public int compare(Property lhs, Property rhs)
			{
				Boolean recommended_1 = lhs.isRecommended();
				Boolean recommended_2 = rhs.isRecommended();
				// Boolean orders false before true, so comparing rhs to lhs puts recommended
				// properties first.
				return recommended_2.compareTo(recommended_1);
			}
		});
	}
}
