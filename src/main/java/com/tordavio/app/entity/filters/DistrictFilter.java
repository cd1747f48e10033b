/*
 * Matches a property when one of its districts has exactly this filter's name; Filters builds one
 * of these per district name found and keeps a property if any active one passes.
 */
package com.tordavio.app.entity.filters;

import android.text.TextUtils;

import entity.Generic.Districts.District;
import entity.Property.Property;

public class DistrictFilter extends BaseFilter {

    private static final long serialVersionUID = 7808905655563635259L;

    public DistrictFilter(String name) {
        super(name);
    }

    @Override
    public boolean isPass(Property property) {
        if (property == null) {
            return false;
        }

        if (property.getDistricts() == null || property.getDistricts().isEmpty()) {
            return false;
        }

        // Null districts, unnamed districts and an empty filter name are skipped, so a filter
        // named "" matches nothing; "Old Town" passes ["old town", "Old Town"] on the second
        // entry.
        for (District district : property.getDistricts()) {
            if (district == null || TextUtils.isEmpty(this.getName()) || TextUtils.isEmpty(district.getName())) {
                continue;
            }
            if (district.getName().equals(this.getName())) {
                return true;
            }
        }

        return false;
    }

}
