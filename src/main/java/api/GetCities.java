/*
 * Loads the list of cities that have guides. The request has no parameters beyond the api key.
 * City.factoryList turns the reply's internal_object into City objects, which are handed to
 * getData.
 */
package api;

import com.tordavio.app.model.City;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.simple.JSONObject;

public class GetCities extends BaseTask {

    private API.IGetRealTimeObject callback;

    public GetCities(API api, API.IGetRealTimeObject callback) {
        super(null);
        this.callback = callback;
		HashMap<String, String> params = new HashMap<>();
        createParams("city_with_guides" + "?api_key=" + API.API_KEY, params);
    }

    @Override
    protected void onResponse(Object response) {
        JSONObject json = (JSONObject) response;
        // Without internal_object, no callback is made.
        if (json.containsKey("internal_object")) {
            ArrayList<City> cities = City.factoryList(json.get("internal_object"));
            callback.getData(cities);
        }
    }

    @Override
    protected void onError(Object response) {
        if (callback == null || response == null)
            return;
        JSONObject json = (JSONObject) response;
        // Error bodies that lack an error object are not reported to the callback, unlike the card
        // requests, which send an empty message.
        if (json.containsKey("error")) {
            JSONObject error = (JSONObject) json.get("error");
            callback.onError(parseMessage(error, "error_message"));
        }
    }

}
