package com.tordavio.app.entity;

import java.io.Serializable;

/**
 * A free amenity of a payment type; icon is the hex code point of its icon-font glyph.
 */
public class AmenityWithIcon implements Serializable {

    /**
     * Keep this at 1L unless the serialized fields change incompatibly.
     */
    private static final long serialVersionUID = 1L;

    private final String title;
    private final String icon;

    public AmenityWithIcon(String title, String icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }
}
