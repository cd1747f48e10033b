package com.tordavio.app.helper;

import com.google.android.gms.maps.model.LatLng;

import entity.Map.AnyBoundsFilter;
import entity.Map.BoundsFilter;
import entity.Map.DistanceBoundsFilter;
import entity.Property.Properties;
import entity.Property.Property;
import entity.Property.Search.SearchProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Picks the filter for the properties that frame the map: a city or nearby search keeps those
 * close to the centre of the results, so far outliers do not zoom the map out; any other search
 * keeps all.
 */
public class BoundsHelper {

    private final SearchProperty.SearchSource searchSource;
    private final Properties properties;

    public BoundsHelper(SearchProperty.SearchSource searchSource, Properties properties) {
        this.searchSource = searchSource;
        this.properties = properties;
    }

    public BoundsFilter getFilter() {
        LatLng center = getCenter();
        // The distance filter needs a centre. When no property has a location, or the source is
        // neither CITY nor GEOCODES, every property frames the map.
        if (center != null && (searchSource == SearchProperty.SearchSource.CITY || searchSource == SearchProperty.SearchSource.GEOCODES))
            return new DistanceBoundsFilter(center);
        return new AnyBoundsFilter();
    }

    /** Median latitude and longitude, which outliers do not pull away from the cluster. */
    private LatLng getCenter() {
        List<Double> latitudes = new ArrayList<>();
        List<Double> longitudes = new ArrayList<>();
        for (Property property : properties.getProperties()) {
            LatLng location = property.getLocation();
            // Properties without a location are skipped; if none has one, the centre is null.
            if (location != null) {
                latitudes.add(location.latitude);
                longitudes.add(location.longitude);
            }
        }
        if (latitudes.isEmpty())
            return null;
        Collections.sort(latitudes);
        Collections.sort(longitudes);
        // Latitudes and longitudes are sorted separately, so the centre need not be any property's
        // own location. For example, (10,20), (11,80) and (50,21) give latitudes 10,11,50 and
        // longitudes 20,21,80, so the centre is (11,21). With an even count, size/2 takes the
        // upper middle value and nothing is averaged.
        return new LatLng(latitudes.get(latitudes.size() / 2), longitudes.get(longitudes.size() / 2));
    }
}
