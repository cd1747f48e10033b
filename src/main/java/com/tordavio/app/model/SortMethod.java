/*
 * Property sort options shown as checkable items. Each constant carries a label resource, an icon
 * resource, a SortFunction and a checked flag; because enum constants are singletons, that flag is
 * shared app-wide. actionOnSetChecked keeps at most one constant checked and posts a
 * SortMethodSelectedEvent on the default EventBus. getCheckedMethod falls back to RECOMMENDED or
 * PRICE when nothing is checked.
 */
package com.tordavio.app.model;

import com.tordavio.app.R;
import com.tordavio.app.dialog.Checkable;
import com.tordavio.app.events.SortMethodSelectedEvent;

import de.greenrobot.event.EventBus;

import helper.H;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum SortMethod implements Checkable
{
	PRICE(R.string.sort_method_price, 0, new PriceSortFunction()),
	RATING(R.string.sort_method_rating, 0, new RatingSortFunction()),
	NAME(R.string.property_name, R.drawable.sort_az, new NameSortFunction()),
	LOCATION(R.string.sort_method_location, 0, new LocationSortFunction()),
	RECOMMENDED(R.string.recommended, 0, new RecommendedSortFunction());

	private int nameResource;
	/**
	 * Only NAME has a nonzero icon id, and actionOnSetChecked switches it between sort_az and
	 * sort_za, so this is mutable shared state.
	 */
	private int iconResource;
	private SortFunction sortFunction;
	private boolean checked;

	SortMethod(int nameResource, int iconResource, SortFunction sortFunction)
	{
		this.nameResource = nameResource;
		this.iconResource = iconResource;
		this.sortFunction = sortFunction;
	}

	@Override
	public String getName()
	{
		return H.getCurrentActivityString(nameResource);
	}

	/**
	 * Returns the icon resource id as a decimal string, e.g. "0" for every constant except NAME.
	 */
	@Override
	public String getDescription()
	{
        return String.valueOf(iconResource);
	}

	@Override
	public boolean isChecked()
	{
		return checked;
	}

	private void setChecked(boolean checked)
	{
		this.checked = checked;
	}

	/**
	 * If this item is already checked, selecting it again posts the event again. Otherwise it
	 * becomes the only checked item.
	 */
	@Override
	public void actionOnSetChecked()
	{
		if (checked)
		{
			if(sortFunction instanceof NameSortFunction)
			{
				// Selecting name sort again toggles between A-Z and Z-A
				if(iconResource == R.drawable.sort_az)
				{
					iconResource = R.drawable.sort_za;
					// The event's boolean is true only right after switching to the Z-A icon.
					// Every other path posts false.
					EventBus.getDefault().post(new SortMethodSelectedEvent(this, true));
				}
				else if (iconResource == R.drawable.sort_za)
				{
					iconResource = R.drawable.sort_az;
					EventBus.getDefault().post(new SortMethodSelectedEvent(this, false));
				}
			}
			else
			{
				EventBus.getDefault().post(new SortMethodSelectedEvent(this, false));
			}
		}
		else
		{
			// Clearing every constant first leaves exactly one checked once this branch finishes.
			for (SortMethod item : values())
			{
				item.setChecked(false);
			}
			checked = true;
			// A fresh pick sorts A-Z, so the name icon starts from A-Z again.
			if (sortFunction instanceof NameSortFunction)
				iconResource = R.drawable.sort_az;
			EventBus.getDefault().post(new SortMethodSelectedEvent(this, false));
		}

		H.logD(getName() + " sort method selected");
	}

	public SortFunction getSortFunction()
	{
		return sortFunction;
	}

	public static void reset()
	{
		for (SortMethod method : values())
		{
			method.setChecked(false);
		}
	}

	/**
	 * Returns the first checked constant in declaration order. When none is checked, it checks and
	 * returns RECOMMENDED or PRICE, so calling it changes state.
	 */
	public static SortMethod getCheckedMethod(boolean isSortByRecom)
	{
		for (SortMethod method : values())
		{
			if (method.isChecked())
				return method;
		}
		if (isSortByRecom)
		{
			RECOMMENDED.setChecked(true);
			return RECOMMENDED;
		}
		else
		{
			PRICE.setChecked(true);
			return PRICE;
		}
	}

	public static List<Checkable> getDisplayMethods(boolean isSortByRecom)
	{
		// Arrays.asList gives a fixed-size list, so it is copied into an ArrayList to allow
		// removing RECOMMENDED when recommendation sorting is off.
		List<Checkable> list = new ArrayList<>(Arrays.asList(values()));
		if (!isSortByRecom)
			list.remove(RECOMMENDED);
		return list;
	}
}
