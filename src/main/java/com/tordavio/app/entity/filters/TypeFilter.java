package com.tordavio.app.entity.filters;

import entity.Property.Property;

public class TypeFilter extends BaseFilter {

    private static final long serialVersionUID = -6634771050867163322L;

    @Override
    public boolean isPass(Property p) {
        // A property with no translated type fails, as in PropertyTypeFilter. The null name from
        // the constructor never equals anything.
        return p.getPropertyTypeTranslated() != null && p.getPropertyTypeTranslated().equalsIgnoreCase(getName());
    }

    protected TypeFilter() {
        super(null);
    }
}
