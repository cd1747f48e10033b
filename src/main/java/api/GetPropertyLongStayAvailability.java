/*
 * Asks for long-stay availability at one property for the search's arrival date, night count and
 * guest count, priced in the current currency. The constructor fills the parameter map and calls
 * createParams. onResponse maps the whole JSON reply onto a LongStay with Gson and passes it to
 * the caller only when it has rooms. Request errors reach the callback through the anonymous
 * listener.
 */
package api;

import com.tordavio.app.R;
import com.tordavio.app.model.longstay.LongStay;
import com.google.gson.Gson;

import entity.Generic.Currency;
import entity.Property.Property;
import entity.Property.Search.SearchProperty;

import helper.H;
import helper.IGetRequest;

import java.util.HashMap;
import java.util.Locale;

import org.json.simple.JSONObject;

public class GetPropertyLongStayAvailability extends BaseTask {

    private API.IGetRealTimeObject mCallback;

    public GetPropertyLongStayAvailability(Property property, SearchProperty searchProperty, API.IGetRealTimeObject cb) {
        super(new IGetRequest() {
            @Override
            public void onError(String error) {
                cb.onError(error);
            }

            @Override
            public void onSuccess(String result) {

            }
        });
        mCallback = cb;
        HashMap<String, String> p = new HashMap<>();
        p.put("property_number", property.getPropertyNumber());
        p.put("date_start", searchProperty.getArrivalDateForAPI());
        p.put("num_nights", String.valueOf(searchProperty.getNumNightsP()));
        p.put("num_guests", String.valueOf(searchProperty.getNumGuests()));

        String currency = Currency.getCurrency().getCode();
        String url = String.format(Locale.ENGLISH, "property_longstay_availability?api_key=%s&currency=%s",
                API.API_KEY, currency);
        createParams(url, p);
    }

    @Override
    protected void onResponse(Object response) {
        JSONObject objectResponse = (JSONObject) response;
        // An api_error_msg together with a true propertyType flag counts as "no properties found".
        if (objectResponse.containsKey("api_error_msg") && H.toBoolean(objectResponse, "propertyType")) {
            mCallback.onError(getContext().getString(R.string.no_properties_found));
            return;
        }
        // Gson parses the reply's text again, so LongStay picks up whatever fields match its own
        // names.
        LongStay longStay = new Gson().fromJson(objectResponse.toString(), LongStay.class);
        // A reply that maps to a LongStay with null rooms gets the same "no properties found"
        // error as the API error case.
        if (longStay.getRooms() != null) {
            mCallback.getData(longStay);
        } else {
            mCallback.onError(getContext().getString(R.string.no_properties_found));
        }
    }
}
