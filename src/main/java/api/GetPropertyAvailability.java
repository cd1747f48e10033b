/*
 * Requests the rooms free at one property from a start date for a number of nights, priced in the
 * currently chosen currency. The whole reply is wrapped in a new Order.
 */
package api;

import com.tordavio.app.R;
import com.tordavio.app.entity.Order;

import entity.Generic.Currency;

import java.util.HashMap;

import org.json.simple.JSONObject;

/**
 * Fetches the rooms free at a property for the stay and returns them as a new Order.
 */
public class GetPropertyAvailability extends BaseTask {
    private final API.IGetRealTimeObject callback;

    GetPropertyAvailability(API api, String propertyNumber, String arrivalDate, int nights, API.IGetRealTimeObject callback) {
        super(API.errorsTo(callback));
        this.callback = callback;
        HashMap<String, String> params = new HashMap<>();
        params.put("property_number", propertyNumber);
        params.put("date_start", arrivalDate);
        params.put("num_nights", String.valueOf(nights));
        // The currency code travels in the query string, not in the form.
        createParams("property_availability" + "?api_key=" + API.API_KEY + "&currency=" + Currency.getCurrency().getCode(), params);
    }

    @Override
    protected void onResponse(Object response) {
        JSONObject json = (JSONObject) response;
        // A reply without a ROOMS key counts as no availability. The callback's onError then gets
        // no_properties_found directly, without going through BaseTask's error parsing.
        if (json.containsKey("ROOMS")) {
            Order order = new Order();
            order.setJSON(json);
            callback.getData(order);
        } else {
            callback.onError(getContext().getString(R.string.no_properties_found));
        }
    }
}
