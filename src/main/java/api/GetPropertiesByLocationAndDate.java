/*
 * Runs a paged property search for a city and stay, then turns the JSON reply into a Properties
 * object for the caller. The constructor builds the query parameters and endpoint path and hands
 * both to createParams. It also keeps the callback so that onResponse can deliver the result.
 * onResponse parses the city info, landmarks, districts, amenities and categories first, because
 * the property list is built from the district, landmark and amenity lists. Request errors go to
 * the same callback through the anonymous IGetRequest.
 */
package api;

import com.tordavio.app.R;

import entity.Generic.Currency;
import entity.Generic.Districts.District;
import entity.Map.Landmark;
import entity.Property.Amenity;
import entity.Property.CityInfo;
import entity.Property.Properties;
import entity.Property.Property;
import entity.Property.PropertyCategories;
import entity.Property.Search.SearchProperty;

import helper.H;
import helper.IGetRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.simple.JSONObject;

public class GetPropertiesByLocationAndDate extends BaseTask {
    /**
     * Kept for onResponse; the anonymous listener below reaches cbGetData directly through its
     * captured parameter instead.
     */
    private API.IGetRealTimeObject mCallback;

    public GetPropertiesByLocationAndDate(SearchProperty query, int page, API.IGetRealTimeObject cbGetData) {
        // This listener only forwards request errors to the caller; its onSuccess does nothing, so
        // search results reach the caller only through onResponse.
        super(new IGetRequest() {
            @Override
            public void onError(String message) {
                cbGetData.onError(message);
            }

            @Override
            public void onSuccess(String message) {

            }
        });
        mCallback = cbGetData;
        HashMap<String, String> p = new HashMap<>();
        p.put("city", query.getCity());
        p.put("country", query.getCountry());
        p.put("datestart", query.getArrivalDateForAPI());
        p.put("numnights", String.valueOf(query.getNumNightsP()));
        p.put("numguests", String.valueOf(query.getNumGuests()));
        p.put("gzip", "1");
        p.put("pid", query.getPropertyId());
        // Pages are ten results each and zero-based: page 0 sends offset 0, and page 2 sends
        // offset 20, asking for results 21 to 30.
        p.put("per_page", String.valueOf(10));
        p.put("offset", String.valueOf(page * 10));

        // The code of the current Currency and the API key go into the query string, not into the
        // parameter map.
        String currency = Currency.getCurrency().getCode();
        String url = String.format(Locale.ENGLISH, "property_search4?api_key=%s&currency=%s", API.API_KEY, currency);
        createParams(url, p);
    }

    @Override
    protected void onResponse(Object response) {
        JSONObject objectResponse = (JSONObject) response;

        // An api_error_msg is reported as "no properties found" only when H.toBoolean also reads
        // the propertyType key as true; otherwise parsing goes on.
        if (objectResponse.containsKey("api_error_msg") && H.toBoolean(objectResponse, "propertyType")) {
            mCallback.onError(getContext().getString(R.string.no_properties_found));
            return;
        }
        // The Properties object is built and passed to getData only when the reply has a
        // property_list key.
        if (objectResponse.containsKey("property_list")) {
            Properties properties = new Properties();

            // These lists start empty, so Property.factoryList always gets non-null lists even
            // when the reply has no districts, landmarks or amenities.
            List<District> districtList = new ArrayList<>();
            List<Landmark> landmarksList = new ArrayList<>();
            List<Amenity> listAmenities = new ArrayList<>();

            if (objectResponse.containsKey("city_info")) {
                CityInfo cityInfo = new CityInfo();
                cityInfo.getJsonPropertyList().fromJson((JSONObject) objectResponse.get("city_info"));
                properties.setCityInfo(cityInfo);
            }
            if (objectResponse.containsKey("city_landmarks")) {
                landmarksList = Landmark.factoryList(objectResponse.get("city_landmarks"));
                properties.setLandmarks(landmarksList);
            }
            if (objectResponse.containsKey("city_districts")) {
                districtList = District.factoryList(objectResponse.get("city_districts"));
                properties.setDistricts(districtList);
            }
            if (objectResponse.containsKey("most_popular_amenities")) {
                List<Amenity> listPopularAmenities = Amenity.factoryList(objectResponse.get("most_popular_amenities"));
                // Popular amenities are flagged before they are added, and they are the only
                // amenities gathered here.
                for (Amenity amenity : listPopularAmenities) {
                    amenity.setMostPopular(true);
                }
                listAmenities.addAll(listPopularAmenities);
            }
            properties.setAmenities(listAmenities);

            // Categories are always set on the result and stay empty when property_category is
            // missing.
            PropertyCategories categories = new PropertyCategories();
            if (objectResponse.containsKey("property_category")) {
                categories.setCategories(PropertyCategories.factoryList(objectResponse.get("property_category")));
            }
            properties.setCategories(categories);

            properties.setProperties(Property.factoryList(objectResponse.get("property_list"), districtList, landmarksList, listAmenities));

            mCallback.getData(properties);
        }
    }
}
