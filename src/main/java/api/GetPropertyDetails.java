package api;

import com.tordavio.app.R;

import entity.Generic.Currency;
import entity.Map.Landmark;
import entity.Property.Amenity;
import entity.Property.Property;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * Loads one property's details (address, contacts, images, ratings, transports...).
 */
public class GetPropertyDetails extends BaseTask {
    private final API.IGetRealTimeObject callback;

    GetPropertyDetails(API api, String propertyNumber, String numGuests, API.IGetRealTimeObject callback) {
        super(API.errorsTo(callback));
        this.callback = callback;
        HashMap<String, String> params = new HashMap<>();
        params.put("property_number", propertyNumber);
        // A null guest count is left out of the form.
        params.put("num_guests", numGuests);
        createParams("property_details" + "?api_key=" + API.API_KEY + "&currency=" + Currency.getCurrency().getCode(), params);
    }

    @Override
    protected void onResponse(Object response) {
        Property property = parse((JSONObject) response);
        // A reply that parses but yields no property is reported as the generic error.
        if (property == null) {
            callback.onError(getContext().getString(R.string.something_went_wrong));
        } else {
            callback.getData(property);
        }
    }

    /** The reply's property with the city landmarks and amenities listed beside it; null if unreadable. */
    static Property parse(JSONObject reply) {
        // Property reads its JSON only through factoryList, so the one property goes in as a list.
        JSONArray properties = new JSONArray();
        // If the reply has no property key, the list's single element is null.
        properties.add(reply.get("property"));
        // Landmarks and amenities sit beside the property in the reply and are parsed separately
        // before being passed in.
        List<Property> list = Property.factoryList(properties, new ArrayList<>(), Landmark.factoryList(reply.get("city_landmarks")),
                Amenity.factoryList(reply.get("amenities")));
        // An empty result means factoryList produced nothing from the entry; callers treat null as
        // unreadable.
        return list.isEmpty() ? null : list.get(0);
    }
}
