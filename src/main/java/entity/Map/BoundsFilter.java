package entity.Map;

import com.google.android.gms.maps.model.LatLng;

/**
 * Location filter interface
 * possible filters: bounds, distance-based
 * <p/>
 */
public interface BoundsFilter {
    /**
     * Conditionally filter location coordinate based on the implementation
     *
     * @param coordinate location coordinate to be filtered
     * @return filter condition
     */
    boolean filter(LatLng coordinate);
}
