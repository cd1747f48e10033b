/*
 * Matches a property when any of its landmarks has exactly this filter's name; Filters creates one
 * of these per landmark name and keeps a property if any active one passes.
 */
package com.tordavio.app.entity.filters;

import android.text.TextUtils;

import entity.Map.Landmark;
import entity.Property.Property;

public class LandmarkFilter extends BaseFilter {

    private static final long serialVersionUID = -3258726299913817977L;

    public LandmarkFilter(String name) {
        super(name);
    }

    @Override
    public boolean isPass(Property property) {
        if (property == null) {
            return false;
        }

        if (property.getLandmarks() == null || property.getLandmarks().isEmpty()) {
            return false;
        }

        // The comparison is case-sensitive: a filter "Harbour" fails a property whose only
        // landmark is "harbour". Null or unnamed landmarks are passed over.
        for (Landmark landmark : property.getLandmarks()) {
            if (landmark == null || TextUtils.isEmpty(this.getName()) || TextUtils.isEmpty(landmark.getName())) {
                continue;
            }
            if (landmark.getName().equals(this.getName())) {
                return true;
            }
        }

        return false;
    }
}
