/*
 * Holds the searched city's name, country and coordinates. The inner JSON helper, reached through
 * getJsonPropertyList, writes a city_info object straight into these fields with fromJson.
 */
package entity.Property;

import entity.Generic.GeoLocation;

import helper.H;

import java.io.Serializable;

import org.json.simple.JSONObject;

/**
 * The searched city, filled from the reply's city_info through getJsonPropertyList().
 */
public class CityInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String city;
    private String country;
    private GeoLocation geoLocation;

    private final JSON json = new JSON();

    /**
     * An inner class, not a static one, so fromJson assigns the fields of the CityInfo that owns
     * this helper.
     */
    public class JSON implements Serializable {

        private static final long serialVersionUID = 1L;

        public void fromJson(JSONObject obj) {
            city = H.toString(obj, "city_name");
            country = H.toString(obj, "country_name");
            // Longitude is passed first, as GeoLocation's constructor expects.
            geoLocation = new GeoLocation(H.toBigDecimal(obj, "longitude").doubleValue(),
                    H.toBigDecimal(obj, "latitude").doubleValue());
        }
    }

    public JSON getJsonPropertyList() {
        return json;
    }
}
