package entity.Map.Location;

import android.content.Context;

import helper.Root;

import service.LocationHelper;
import service.PointInfo;

/**
 * Dorms location object
 * <p/>
 */
public class DormsLocation extends Root {
    public DormsLocation(Context context) {
        super(context);
    }

    /**
     * Get dorms current location from either network or gps, and only return one point
     *
     * @return current point coordinates
     */
    public PointInfo getCurrentLocation() {
        // A new helper is created on every call.
        LocationHelper locationHelper = new LocationHelper(getContext());
        boolean isAbleToDetectNetwork = locationHelper.isAbleToLocate("network");
        boolean isAbleToDetectGps = locationHelper.isAbleToLocate("gps");
        // Network is preferred whenever it is available, even if GPS is too. The result is null
        // only when neither provider can locate.
        return isAbleToDetectNetwork ?
                locationHelper.getLocation("network") :
                isAbleToDetectGps ?
                        locationHelper.getLocation("gps") :
                        null;
    }
}
