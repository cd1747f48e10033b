package entity.Map.Location.Distance;

import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.maps.model.LatLng;
import com.tordavio.app.BaseApp;

import entity.Map.Location.DormsLocation;

import rx.Observable;

import service.PointInfo;

/**
 * Distances between coordinates and the device's current location.
 */
public class DistanceUtils {

    /** Distance in metres. */
    public static double distanceBetween(LatLng from, LatLng to) {
        // One slot is enough: distanceBetween writes the distance into results[0], and bearings
        // only when the array is longer.
        float[] results = new float[1];
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, results);
        return results[0];
    }

    /** Distance in kilometres; unknown (max value) when either point is missing. */
    public static float getDistance(LatLng from, LatLng to) {
        if (from == null || to == null)
            return Float.MAX_VALUE;
        // For example, 2500 m gives 2.5.
        return (float) (distanceBetween(from, to) / 1000);
    }

    /** The last known location from network or GPS, or null when there is none. */
    public static LatLng getCurrentLocation() {
        PointInfo point = new DormsLocation(BaseApp.getInstance()).getCurrentLocation();
        return point == null ? null : new LatLng(point.getLatitude(), point.getLongitude());
    }

    /** Emits the current location, or null when there is none. */
    public static Observable<Location> getRxMyLocation() {
        // RxJava 1 lets fromCallable emit null, so subscribers must handle a null location.
        return Observable.fromCallable(() -> {
            LatLng latLng = getCurrentLocation();
            if (latLng == null)
                return null;
            // The provider name only labels the location; no provider is queried.
            Location location = new Location(LocationManager.PASSIVE_PROVIDER);
            location.setLatitude(latLng.latitude);
            location.setLongitude(latLng.longitude);
            return location;
        });
    }
}
