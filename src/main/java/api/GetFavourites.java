/*
 * Fetches the member's favourites and turns each entry into a Property. GetPropertyDetails.parse
 * reads the entry as if it were a property details reply, and setFavourite then copies the
 * favourite fields onto the result. AddToFavourite also uses setFavourite, so both paths mark
 * properties the same way.
 */
package api;

import entity.Property.Property;

import helper.DT;
import helper.H;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * Lists the member's favourite properties, each with its favourite id, note and stay dates.
 */
public class GetFavourites extends BaseTask {
    private final API.IGetRealTimeObject callback;

    GetFavourites(API api, API.IGetRealTimeObject callback) {
        super(API.errorsTo(callback));
        this.callback = callback;
        HashMap<String, String> params = new HashMap<>();
        params.put("member_id", getUser().getMemberId());
        createParams("member_favorites" + "?api_key=" + API.API_KEY, params);
    }

    @Override
    protected void onResponse(Object response) {
        List<Property> list = new ArrayList<>();
        // Each entry must carry its own property object. Entries that parse to null are dropped
        // rather than failing the whole list, so the list can be shorter than the reply's array.
        for (Object favourite : (JSONArray) ((JSONObject) response).get("favorites")) {
            Property property = GetPropertyDetails.parse((JSONObject) favourite);
            if (property != null) list.add(setFavourite(property, (JSONObject) favourite));
        }
        callback.getData(list);
    }

    /** Marks the property as a favourite with the id, note and yyyy-MM-dd dates of the entry. */
    static Property setFavourite(Property property, JSONObject favourite) {
        // Changes and returns the same Property instance, so every holder of it sees the favourite
        // fields.
        property.setFavourite(true);
        property.setFavouriteId(H.toString(favourite, "favorite_id"));
        property.setFavouriteNote(H.toString(favourite, "note"));
        property.setArrivalDate(DT.parseDateFromAPI(H.toString(favourite, "arrival_date")));
        property.setDepartureDate(DT.parseDateFromAPI(H.toString(favourite, "departure_date")));
        return property;
    }
}
