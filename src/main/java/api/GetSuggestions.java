/*
 * Sends the typed term and filter, then maps the reply's suggestions array into Suggestion objects
 * with the snake_case Gson.
 */
package api;

import entity.Property.Search.SearchCity;
import entity.Property.Search.Suggestion;

import java.util.Arrays;
import java.util.HashMap;

import org.json.simple.JSONObject;

/**
 * Looks up places and properties matching the typed term; the callback gets a List of Suggestion.
 */
public class GetSuggestions extends BaseTask {
    private final API.IGetRealTimeObject callback;

    GetSuggestions(API api, SearchCity searchCity, API.IGetRealTimeObject callback) {
        super(API.errorsTo(callback));
        this.callback = callback;
        HashMap<String, String> params = new HashMap<>();
        params.put("term", searchCity.getTerm());
        params.put("filter", searchCity.getFilter());
        createParams("suggestions" + "?api_key=" + API.API_KEY, params);
    }

    @Override
    protected void onResponse(Object response) {
        Suggestion[] suggestions = API.GSON.fromJson(((JSONObject) response).get("suggestions").toString(), Suggestion[].class);
        // Arrays.asList gives a fixed-size list backed by the array; an empty array gives an empty
        // list rather than null.
        callback.getData(Arrays.asList(suggestions));
    }
}
