/*
 * Matches a property whose translated type equals this filter's name exactly; it starts activated,
 * so after Filters.init only properties with a non-null translated type pass.
 */
package com.tordavio.app.entity.filters;

import entity.Property.Property;

public class PropertyTypeFilter extends BaseFilter {

    private static final long serialVersionUID = -4720923461837712762L;

    public PropertyTypeFilter(String name) {
        super(name);
        setActivated(true);
    }

    @Override
    public boolean isPass(Property property) {
        if (property.getPropertyTypeTranslated() == null) {
            return false;
        }

        if (getName().equals(property.getPropertyTypeTranslated() )) {
            return true;
        }

        return false;
    }
}
