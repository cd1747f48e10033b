/*
 * Builds City objects from a json-simple JSONArray through factoryList, which is the only way to
 * create one because the constructor is private. setJSON reads each element's keys, and the city
 * id, name and image are exposed through getters.
 */
package com.tordavio.app.model;

import helper.H;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class City implements Serializable {
        private String cityId;
        private String cityName;
        private String image;

        private City() {
        }

        private void setCountryName(String countryName) {
        }

        private void setMinPrice(String minPrice) {
        }

        private void setCurrency(String currency) {
        }
        private void setCityId(String cityId) {
            this.cityId = cityId;
        }

        private void setImage(String image) {
            this.image = image;
        }

        private void setCityName(String cityName) {
            this.cityName = cityName;
        }

        private void setJSON(JSONObject obj) {

                setCountryName(H.toString(obj, "country_name"));
                setCityName(H.toString(obj, "city_name"));
                setImage(H.toString(obj, "image"));
                setMinPrice(H.toString(obj, "min_price"));
                setCurrency(H.toString(obj, "currency"));
                setCityId(H.toString(obj, "city_id"));
        }

        public static ArrayList<City> factoryList(Object json) {
                ArrayList<City> lst= new ArrayList<City>();
                City city;
                try
                {
                        // A non-array argument or a non-object element throws inside the try, and
                        // the cities built so far are returned. For example, if the second of
                        // three elements is a string, the list holds only the first city. A null
                        // argument passes the cast, fails when iterated and gives an empty list.
                        for (JSONObject jsonObj: (Iterable<JSONObject>) (JSONArray) json) {
                                city= new City();
                                city.setJSON(jsonObj);
                                lst.add(city);
                        }
                } catch (Exception ex) {
                        H.logE(ex.getMessage());
                }
                return lst;
        }

        public String getCityId() {
                return cityId;
        }

        public String getCityName() {
                return cityName;
        }

        public String getImage() {
                return image;
        }
}
