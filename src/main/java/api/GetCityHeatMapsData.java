/*
 * Loads the areas of interest for the city of a property search, used as heat map data. The
 * constructor gives BaseTask a listener that forwards errors to the same callback and ignores
 * success messages, then builds the request from the search. onResponse either deserialises
 * areas_of_interest into Areas for getData or reports a generic error through onError.
 */
package api;

import com.tordavio.app.R;
import com.google.gson.Gson;

import entity.Generic.Currency;
import entity.Map.heatmap.Areas;
import entity.Property.Search.SearchProperty;

import helper.H;
import helper.IGetRequest;

import java.util.HashMap;

import org.json.simple.JSONObject;

public class GetCityHeatMapsData extends BaseTask {
    private API.IGetRealTimeObject mCallback;

    /**
     * Requests the heat map data (areas of interest) of the searched city
     *
     * @param searchProperty      PropertySearchObject to search data
     * @param cbGetData  Callback object
     */
    public GetCityHeatMapsData(API api, SearchProperty searchProperty, API.IGetRealTimeObject cbGetData) {
        // Base-level failures reach cbGetData.onError through this listener; its onSuccess stays
        // empty because data is delivered by onResponse.
        super(new IGetRequest() {
            @Override
            public void onSuccess(String message) {

            }

            @Override
            public void onError(String error) {
                cbGetData.onError(error);
            }
        });
        mCallback = cbGetData;
        HashMap<String, String> params = new HashMap<>();

        // Collecting parameters
        params.put("city", searchProperty.getCity());
        params.put("country", searchProperty.getCountry());
        params.put("datestart", searchProperty.getArrivalDateForAPI());
        // Nights and guests are fixed at one, so the request does not depend on the stay length or
        // party size in the search.
        params.put("numnights", "1");
        params.put("numguests", "1");


        params.put("gzip", "1");
        params.put("pid", searchProperty.getPropertyId());
        String currency = Currency.getCurrency().getCode();
        // The currency code goes into the query string next to the api key rather than into the
        // parameter map.
        createParams("get_heatmap_data" + "?api_key=" + API.API_KEY + "&currency=" + currency, params);
    }

    @Override
    protected void onResponse(Object response) {
        JSONObject rootJsonObject = (JSONObject) response;

        // An error reply with a true propertyType is reported as a generic error before any
        // parsing.
        if (rootJsonObject.containsKey("api_error_msg") && H.toBoolean(rootJsonObject, "propertyType")) {
            mCallback.onError(getContext().getString(R.string.something_went_wrong));
            return;
        }

        if (rootJsonObject.containsKey("city_info")) {

            JSONObject heatMapJSON = (JSONObject) rootJsonObject.get("city_info");

            // An areas_of_interest key that is present but null counts as missing.
            if (heatMapJSON.containsKey("areas_of_interest") && heatMapJSON.get("areas_of_interest") != null) {
                Areas areaOfInterest = new Gson().fromJson(heatMapJSON.get("areas_of_interest").toString(), Areas.class);
                mCallback.getData(areaOfInterest);
            } else {
                mCallback.onError(getContext().getString(R.string.something_went_wrong));
            }
        } else {
            mCallback.onError(getContext().getString(R.string.something_went_wrong));
        }
    }
}
