/*
 * A type filter that passes only properties whose isPrivateRooms is true; its display name is the
 * localized private rooms string.
 */
package com.tordavio.app.entity.filters;

import com.tordavio.app.R;

import entity.Property.Property;

import helper.H;

public class PrivateRoomsFilter extends TypeFilter {

    private static final long serialVersionUID = 1L;

    @Override
    public boolean isPass(Property p) {
        return p.isPrivateRooms();
    }

    @Override
    public String getName() {
        return H.getString(R.string.private_rooms);
    }
}
