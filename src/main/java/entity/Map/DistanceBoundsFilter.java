package entity.Map;

import com.google.android.gms.maps.model.LatLng;

import entity.Map.Location.Distance.DistanceUtils;

/**
 * Distance-Based location filter
 * <p/>
 */
public class DistanceBoundsFilter implements BoundsFilter {
    // estimate the center point
    private final LatLng point;

    /**
     * Every call to filter measures the distance from this point.
     */
    public DistanceBoundsFilter(LatLng point) {
        this.point = point;
    }

    /**
     * The boundary is inclusive, so a coordinate exactly 3000 away from the center still passes.
     */
    @Override
    public boolean filter(LatLng coordinate) {
        // return true if the point is within 3 km from the center, false otherwise
       return DistanceUtils.distanceBetween(point, coordinate) <= 3000;
    }

    @Override
    public String toString() {
        return "DistanceBoundsFilter{" +
                "point=" + point +
                '}';
    }
}
