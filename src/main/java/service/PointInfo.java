/*
 * Immutable latitude and longitude pair in degrees, set once by the constructor and read through
 * its two getters.
 */
package service;

/**
 * A located point: latitude and longitude in degrees.
 */
public class PointInfo {

    private final double latitude;
    private final double longitude;

    public PointInfo(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
