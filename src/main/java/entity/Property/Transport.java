/*
 * Describes one transport option near a property: a station with its type and line number, and
 * travel times by car, by public transport and to the property, each paired with an icon string.
 * All ten fields are strings that Gson fills from the snake_case keys in their annotations, and
 * there are no setters, so values arrive only through deserialization.
 */
package entity.Property;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Transport implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("line_number")
    @Expose
    private String lineNumber;
    @SerializedName("station_type")
    @Expose
    private String stationType;
    @SerializedName("station_type_icon")
    @Expose
    private String stationTypeIcon;
    @SerializedName("time_by_car")
    @Expose
    private String timeByCar;
    @SerializedName("time_by_car_icon")
    @Expose
    private String timeByCarIcon;
    @SerializedName("time_by_public_transportation")
    @Expose
    private String timeByPublicTransportation;
    @SerializedName("time_by_public_transportation_icon")
    @Expose
    private String timeByPublicTransportationIcon;
    /**
     * Times are kept as the raw strings from JSON, not parsed numbers, so callers must convert
     * them before any arithmetic.
     */
    @SerializedName("time_to_property")
    @Expose
    private String timeToProperty;
    @SerializedName("time_to_property_icon")
    @Expose
    private String timeToPropertyIcon;

    /**
     * Each getter returns the field as stored, which is null for any key missing from the JSON.
     */
    public String getStationTypeIcon() {
        return stationTypeIcon;
    }

    public String getTimeToPropertyIcon() {
        return timeToPropertyIcon;
    }

    public String getTimeByCar() {
        return timeByCar;
    }

    public String getLineNumber() {
        return lineNumber;
    }

    public String getTimeToProperty() {
        return timeToProperty;
    }

    public String getTimeByPublicTransportationIcon() {
        return timeByPublicTransportationIcon;
    }

    public String getTimeByPublicTransportation() {
        return timeByPublicTransportation;
    }

    public String getDescription() {
        return description;
    }

    public String getTimeByCarIcon() {
        return timeByCarIcon;
    }

    public String getStationType() {
        return stationType;
    }

}
