package com.tordavio.app.entity.filters;

import entity.Property.Amenity;
import entity.Property.Property;

public class AmenityFilter extends BaseFilter {

    private static final long serialVersionUID = 1L;

    public AmenityFilter(String name) {
        super(name);
    }

    /**
     * Ignores case, as Filters merges names that differ only in case into one filter.
     */
    @Override
    public boolean isPass(Property property) {
        // Null entries are skipped and the first match passes, so a property with no amenities
        // never passes.
        for (Amenity amenity : property.getAmenitiesForProperty()) {
            if (amenity != null && getName().equalsIgnoreCase(amenity.getName())) {
                return true;
            }
        }
        return false;
    }
}
