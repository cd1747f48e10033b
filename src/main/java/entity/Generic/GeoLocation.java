/*
 * Holds an immutable coordinate pair as plain doubles so it can be Java-serialized, and builds a
 * Maps LatLng from it on demand.
 */
package entity.Generic;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;

/**
 * A serializable coordinate; LatLng itself cannot travel in bundles.
 */
public class GeoLocation implements Serializable {

    private static final long serialVersionUID = 1L;

    private final double longitude;
    private final double latitude;

    /**
     * Longitude comes first here, while LatLng takes latitude first. toLatLng swaps the order
     * back.
     */
    public GeoLocation(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public LatLng toLatLng() {
        return new LatLng(latitude, longitude);
    }
}
