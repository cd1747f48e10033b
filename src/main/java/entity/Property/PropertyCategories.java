/*
 * Keeps property categories as a key-to-value string map, built from a parsed JSON array by
 * factoryList and stored on an instance through a setter that returns this for chaining.
 */
package entity.Property;

import helper.H;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class PropertyCategories implements Serializable {

    private static final long serialVersionUID = 1L;

    private Map<String, String> categories;

    public Map<String, String> getCategories() {
        return categories;
    }

    public PropertyCategories setCategories(Map<String, String> categories) {
        this.categories = categories;
        return this;
    }

    /**
     * Reads each element as an object with key and value fields and puts both strings into a new
     * HashMap, so a repeated key keeps its later value. Input that is not a JSONArray gives an
     * empty map; an element that fails to convert is logged and ends the loop, returning the
     * entries gathered before it.
     */
    public static Map<String, String> factoryList(Object json) {
        Map<String, String> categories = new HashMap<>();
        try {
            if (json instanceof JSONArray) {
                for (Object item : (JSONArray) json) {
                    // Map each entry's key to its value.
                    JSONObject entry = (JSONObject) item;
                    categories.put(H.toString(entry, "key"), H.toString(entry, "value"));
                }
            }
        } catch (Exception exc) {
            H.logE("Can't create Property list from JSON Array.");
            H.logE(exc.getMessage());
        }
        return categories;
    }

    public PropertyCategories() {
        categories = new HashMap<String, String>();
    }

}
