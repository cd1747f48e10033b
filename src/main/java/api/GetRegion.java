/*
 * Loads region page data for the query's country, region and continent and hands it to the caller
 * as a Country object. Unlike the search tasks, the URL carries only the API key and no currency.
 * onResponse checks for the same API error form as the other tasks, then maps the reply with Gson.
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

public class GetRegion extends BaseTask {

    private API.IGetRealTimeObject mCallback;

    /**
     * The constructor is package-private, so only code in the api package can create this task.
     */
    GetRegion(API api, SearchProperty query, API.IGetRealTimeObject cbGetData) {
        super(new IGetRequest() {
            @Override
            public void onError(String error) {
                cbGetData.onError(error);
            }

            @Override
            public void onSuccess(String result) {
            }
        });
        mCallback = cbGetData;
        HashMap<String, String> p = new HashMap<>();
        p.put("country", query.getCountry());
        p.put("region", query.getRegion());
        p.put("continent", query.getContinent());

        String url = String.format(Locale.ENGLISH, "region_page?api_key=%s", API.API_KEY);
        createParams(url, p);
    }

    @Override
    protected void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        if (jsonObject.containsKey("api_error_msg") && H.toBoolean(jsonObject, "propertyType")) {
            mCallback.onError(getContext().getString(R.string.no_properties_found));
            return;
        }
        // response is the same object as jsonObject; its JSON text is parsed into Country.
        Country country = new Gson().fromJson(response.toString(), Country.class);
        mCallback.getData(country);

    }
}
