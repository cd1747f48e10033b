/*
 * Sort options for favourites, each pairing a label resource id with a SortFunction instance
 * created once with the constant and shared by every caller; getName passes the stored id to
 * H.getString on each call instead of caching the text.
 */
package com.tordavio.app.model;

import com.tordavio.app.R;

import helper.H;

public enum FavouriteSortMethod
{
	DATE(R.string.date, new DateSortFunction()),
	NAME(R.string.name, new NameSortFunction()),
	CITY_NAME(R.string.city, new CityNameSortFunction());

	private int nameResource;
	private SortFunction sortFunction;

	FavouriteSortMethod(int nameResource, SortFunction sortFunction)
	{
		this.nameResource = nameResource;
		this.sortFunction = sortFunction;
	}

	public String getName()
	{
		return H.getString(nameResource);
	}

	public SortFunction getSortFunction()
	{
		return sortFunction;
	}
}
