package service;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

/**
 * Last known location from a LocationManager provider ("network" or "gps").
 */
public class LocationHelper {

    private final Context context;
    private final LocationManager locationManager;

    public LocationHelper(Context context) {
        this.context = context;
        // May be null. isAbleToLocate checks for that.
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** True when location permission is granted and the provider is enabled. */
    public boolean isAbleToLocate(String provider) {
        // Only fine location permission is checked.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && locationManager != null && locationManager.isProviderEnabled(provider);
    }

    /** Null when the provider has no last known location. */
    @SuppressLint("MissingPermission")
    public PointInfo getLocation(String provider) {
        // Last known fix only. No new fix is requested, so it may be old.
        Location location = locationManager.getLastKnownLocation(provider);
        return location == null ? null : new PointInfo(location.getLatitude(), location.getLongitude());
    }
}
