/*
 * Reverse-geocodes a point. The latitude and longitude go up as decimal text, such as 51.5
 * becoming "51.5". The reply's location object is mapped onto CurrentLocations by the snake_case
 * Gson and handed to the callback.
 */
package api;

import com.google.android.gms.maps.model.LatLng;

import entity.Map.Location.CurrentLocations;

import java.util.HashMap;

import org.json.simple.JSONObject;

/**
 * Finds the city and country at the given coordinates.
 */
public class GetCurrentLocation extends BaseTask {
    private final API.IGetRealTimeObject callback;

    GetCurrentLocation(API api, LatLng latLng, API.IGetRealTimeObject callback) {
        super(API.errorsTo(callback));
        this.callback = callback;
        HashMap<String, String> params = new HashMap<>();
        params.put("latitude", String.valueOf(latLng.latitude));
        params.put("longitude", String.valueOf(latLng.longitude));
        createParams("current_location" + "?api_key=" + API.API_KEY, params);
    }

    @Override
    protected void onResponse(Object response) {
        // The json-simple object is written back to JSON text here because Gson only reads from
        // text.
        callback.getData(API.GSON.fromJson(((JSONObject) response).get("location").toString(), CurrentLocations.class));
    }
}
