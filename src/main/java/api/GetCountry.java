/*
 * Loads the page data of a country chosen in a search. The request sends the country and
 * continent. Gson deserialises the whole reply into a Country for getData, and errors from
 * BaseTask reach the same callback through the listener passed to super.
 */
package api;

import com.tordavio.app.R;
import com.tordavio.app.model.country.Country;
import com.google.gson.Gson;

import entity.Property.Search.SearchProperty;

import helper.H;
import helper.IGetRequest;

import java.util.HashMap;
import java.util.Locale;

import org.json.simple.JSONObject;

public class GetCountry extends BaseTask {


    private API.IGetRealTimeObject mCallback;


    GetCountry(API api, SearchProperty query, API.IGetRealTimeObject cbGetData) {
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
        params.put("country", query.getCountry());
        params.put("continent", query.getContinent());
        // Locale.ENGLISH keeps the formatting independent of the device locale.
        createParams(String.format(Locale.ENGLISH, "country_page?api_key=%s", API.API_KEY), params);

    }


    @Override
    protected void onResponse(Object response) {
        JSONObject rootJsonObject = (JSONObject) response;

        // An error reply with a true propertyType is reported as no properties found, and nothing
        // is parsed.
        if (rootJsonObject.containsKey("api_error_msg") && H.toBoolean(rootJsonObject, "propertyType")) {
            mCallback.onError(getContext().getString(R.string.no_properties_found));
            return;
        }

        // The reply is mapped as a whole, with no key checks beforehand.
        Country country = new Gson().fromJson(response.toString(), Country.class);

        mCallback.getData(country);
    }
}
