package com.tordavio.app.entity.filters;

import entity.Property.Property;

public class TypeFilter extends BaseFilter {

    private static final long serialVersionUID = -6634771050867163322L;

    @Override
    public boolean isPass(Property p) {
        // Throws when the property's translated type is null. The null name from the constructor
        // never equals anything.
        return p.getPropertyTypeTranslated().equalsIgnoreCase(getName());
    }

    protected TypeFilter() {
        super(null);
    }
}
