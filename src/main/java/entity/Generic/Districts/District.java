package entity.Generic.Districts;

import helper.H;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * A city district; properties refer to it by id.
 */
public class District implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Reads [{id, name}]; a failing entry stops parsing, keeping the districts read before it.
     */
    public static List<District> factoryList(Object json) {
        List<District> list = new ArrayList<>();
        try {
            // A null or non-array json throws here and yields an empty list.
            for (JSONObject obj : (Iterable<JSONObject>) (JSONArray) json) {
                District district = new District();
                district.id = H.toString(obj, "id");
                district.name = H.toString(obj, "name");
                list.add(district);
            }
        } catch (Exception e) {
            H.logE(e);
        }
        return list;
    }
}
