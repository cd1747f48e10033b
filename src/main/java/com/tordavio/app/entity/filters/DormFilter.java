/*
 * A type filter that passes only properties whose isDorms is true; its display name is the
 * localized dorms string.
 */
package com.tordavio.app.entity.filters;

import com.tordavio.app.R;

import entity.Property.Property;

import helper.H;

public class DormFilter extends TypeFilter {

    private static final long serialVersionUID = 1L;

    @Override
    public boolean isPass(Property p) {
        return p.isDorms();
    }

    @Override
    public String getName() {
        return H.getString(R.string.dorms);
    }
}
