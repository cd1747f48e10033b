package entity.Map;

import com.google.android.gms.maps.model.LatLng;

/**
 * Pass-all location filter: every coordinate shapes the bounds.
 */
public class AnyBoundsFilter implements BoundsFilter {

    @Override
    public boolean filter(LatLng coordinate) {
        // Accepts every coordinate, so no point is left out.
        return true;
    }

    @Override
    public String toString() {
        return "AnyBoundsFilter{}";
    }
}
