/*
 * Strategy used by the sort enums: each implementation reorders the given list in place and
 * returns nothing.
 */
package com.tordavio.app.model;

import entity.Property.Property;

import java.util.List;

public interface SortFunction
{
	public void sort(List<Property> properties);
}
