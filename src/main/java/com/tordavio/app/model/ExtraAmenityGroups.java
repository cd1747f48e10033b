/*
 * Parses amenity groups from a json-simple JSONArray. Each group has an id, a name, a symbol code
 * and a list of pictures built by ExtraAmenityPictures.factoryList. A fixed table maps 23 symbol
 * names to single-character strings, and getIconCodeByName looks these up by exact name.
 * factoryList keeps every group parsed before a failing element and returns them.
 */
package com.tordavio.app.model;

import helper.H;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class ExtraAmenityGroups implements Serializable {
        private String id;
        private String name;
        private String symbolCode;
        /**
         * Starts as an empty list, so getExtraAmenityPictures returns a non-null list when the
         * PICTURES key is absent.
         */
        private List<ExtraAmenityPictures> extraAmenityPictures = new ArrayList<ExtraAmenityPictures>();

        private void setJSON(JSONObject obj) {
                setId(H.toString(obj, "ID"));
                setName(H.toString(obj, "NAME"));
                setSymbolCode(H.toString(obj, "SYMBOL_CODE"));
                if(obj.containsKey("PICTURES")){
                        // factoryList returns a non-null list after its catch, so this never sets
                        // the field to null. A bad PICTURES value just gives an empty or partial
                        // list.
                        setExtraAmenityPictures(ExtraAmenityPictures.factoryList(obj.get("PICTURES")));
                }
        }

        public static List<ExtraAmenityGroups> factoryList(Object json) {
                List<ExtraAmenityGroups> lst= new ArrayList<ExtraAmenityGroups>();
                ExtraAmenityGroups extraAmenityGroups;
                try
                {
                        // The same rule as the other factories applies: a null or non-array
                        // argument, or a non-object element, stops the loop and returns what was
                        // built.
                        for (JSONObject jsonObj: (Iterable<JSONObject>) (JSONArray) json) {
                                extraAmenityGroups= new ExtraAmenityGroups();
                                extraAmenityGroups.setJSON(jsonObj);
                                lst.add(extraAmenityGroups);
                        }
                } catch (Exception ex) {
                        H.logE(ex.getMessage());
                }
                return lst;
        }

        public ExtraAmenityGroups() {
        }

        public String getId() {
                return id;
        }

        private void setId(String id) {
                this.id = id;
        }

        public String getName() {
                return name;
        }

        private void setName(String name) {
                this.name = name;
        }

        public String getSymbolCode() {
                return symbolCode;
        }

        private void setSymbolCode(String symbolCode) {
                this.symbolCode = symbolCode;
        }

        public List<ExtraAmenityPictures> getExtraAmenityPictures() {
                return extraAmenityPictures;
        }

        private void setExtraAmenityPictures(List<ExtraAmenityPictures> extraAmenityPictures) {
                this.extraAmenityPictures = extraAmenityPictures;
        }

        /**
         * Built once when the class is initialized and shared by every instance. The map is
         * private and is only read after it is set up.
         */
        private static final Map<String, String> ICON_CODES = initSymbolCodes();

        private static Map<String, String> initSymbolCodes() {
                Map<String, String> map = new HashMap<>();

                map.put("greatfor", "\ue914");
                map.put("inventory", "\ue912");
                map.put("property", "\ue913");
                map.put("account", "\ue910");
                map.put("bank", "\ue911");
                map.put("rate_plan", "\ue91a");
                map.put("room", "\ue91b");
                map.put("wiretransfer", "\ue90f");
                map.put("banktransfer", "\ue90e");
                map.put("briefcase", "\ue900");
                map.put("card-access", "\ue901");
                map.put("dorm", "\ue902");
                map.put("food", "\ue903");
                map.put("map-around", "\ue904");
                map.put("party", "\ue905");
                map.put("private", "\ue906");
                map.put("reception", "\ue907");
                map.put("road-atob", "\ue908");
                map.put("road-map", "\ue909");
                map.put("service-security", "\ue90a");
                map.put("service-towels", "\ue90b");
                map.put("service-wash", "\ue90c");
                map.put("sofa", "\ue90d");

                return map;
        }

        public String getIconCodeByName(String name) {
                // The lookup is exact and case-sensitive, so "dorm" matches but "Dorm" or an
                // unlisted name returns null. The method ignores this group's own fields, so any
                // name can be passed.
                return ICON_CODES.get(name);
        }
}
