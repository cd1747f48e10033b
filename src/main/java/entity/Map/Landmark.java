/*
 * Holds one landmark read by factoryList from a JSON array, with its coordinates kept as a
 * serializable GeoLocation. getLocation converts those coordinates to a LatLng. getLocationName
 * returns the same name as getName.
 */
package entity.Map;

import com.google.android.gms.maps.model.LatLng;

import entity.Generic.GeoLocation;

import helper.H;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * A city landmark (train_station, airport, city_center or other); properties refer to it by id.
 */
public class Landmark implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String type;
    private GeoLocation geoLocation;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLocationName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public GeoLocation getGeoLocation() {
        return geoLocation;
    }

    public LatLng getLocation() {
        // Only a Landmark filled by factoryList has a geoLocation; a Landmark built any other way
        // has none here.
        return geoLocation.toLatLng();
    }

    /**
     * Reads [{id, name, type, latitude, longitude}]; a failing entry stops parsing, keeping the
     * landmarks read before it.
     */
    public static List<Landmark> factoryList(Object json) {
        List<Landmark> list = new ArrayList<>();
        try {
            for (JSONObject obj : (Iterable<JSONObject>) (JSONArray) json) {
                Landmark landmark = new Landmark();
                landmark.id = H.toString(obj, "id");
                landmark.name = H.toString(obj, "name");
                landmark.type = H.toString(obj, "type");
                // Arguments go longitude first to match GeoLocation's constructor. An exception
                // here jumps to the catch below, dropping this landmark and every later one.
                landmark.geoLocation = new GeoLocation(H.toBigDecimal(obj, "longitude").doubleValue(),
                        H.toBigDecimal(obj, "latitude").doubleValue());
                // Added only once all four fields have been read, so the list never holds a
                // half-filled landmark.
                list.add(landmark);
            }
        } catch (Exception e) {
            H.logE(e);
        }
        return list;
    }
}
