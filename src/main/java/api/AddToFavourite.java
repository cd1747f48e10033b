package api;

import entity.Property.Property;

import helper.DT;

import java.util.HashMap;

import org.json.simple.JSONObject;

/**
 * Saves the property, with its chosen dates and note, as a favourite (a repeat updates the entry);
 * the callback gets the property with the stored favourite id, note and dates.
 */
public class AddToFavourite extends BaseTask {
    private final API.IGetRealTimeObject callback;
    private final Property property;

    AddToFavourite(API api, Property property, API.IGetRealTimeObject callback) {
        super(API.errorsTo(callback));
        this.callback = callback;
        this.property = property;
        HashMap<String, String> params = new HashMap<>();
        params.put("member_id", getUser().getMemberId());
        params.put("property_number", property.getPropertyNumber());
        // Dates are converted with DT.getDateForAPI. A null note is dropped from the form by
        // createParams rather than sent empty.
        params.put("arrival_date", DT.getDateForAPI(property.getArrivalDate()));
        params.put("departure_date", DT.getDateForAPI(property.getDepartureDate()));
        params.put("note", property.getFavouriteNote());
        createParams("add_favorite" + "?api_key=" + API.API_KEY, params);
    }

    @Override
    protected void onResponse(Object response) {
        // Writes the stored favourite fields into the same Property that was passed in, so the
        // caller's object changes too.
        callback.getData(GetFavourites.setFavourite(property, (JSONObject) ((JSONObject) response).get("favorite")));
    }
}
