package entity.Property;

import helper.H;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * A property or room amenity; properties refer to the city's amenities by id.
 */
public class Amenity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private boolean free;
    private boolean mostPopular;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isFree() {
        return free;
    }

    public void setMostPopular(boolean mostPopular) {
        this.mostPopular = mostPopular;
    }

    /**
     * Reads [{id, name, free}]; a failing entry stops parsing, keeping the amenities read before it.
     */
    public static List<Amenity> factoryList(Object json) {
        List<Amenity> list = new ArrayList<>();
        try {
            // A null or non-array json throws here and yields an empty list.
            for (JSONObject obj : (Iterable<JSONObject>) (JSONArray) json) {
                Amenity amenity = new Amenity();
                amenity.id = H.toString(obj, "id");
                amenity.name = H.toString(obj, "name");
                amenity.free = H.toBoolean(obj, "free");
                list.add(amenity);
            }
        } catch (Exception e) {
            H.logE(e);
        }
        return list;
    }

    /**
     * Room amenities come as a plain array of names.
     */
    public static List<Amenity> parseRoomAmenities(Object json) {
        List<Amenity> list = new ArrayList<>();
        try {
            for (Object name : (JSONArray) json) {
                Amenity amenity = new Amenity();
                // These amenities have no id and free stays false; a JSON null becomes the text
                // "null".
                amenity.name = String.valueOf(name);
                list.add(amenity);
            }
        } catch (Exception e) {
            H.logE(e);
        }
        return list;
    }
}
