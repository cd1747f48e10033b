/*
 * Parses extra amenities from a json-simple JSONArray of objects with upper-case keys (ID,
 * IS_FREE, NAME, GROUP_ID, COMMENT). Every setter is private, so the amenities are read-only
 * outside the class. factoryList creates each instance and fills it through setJSON, and a failure
 * partway returns the amenities built before it.
 */
package com.tordavio.app.model;

import helper.H;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class ExtraAmenity implements Serializable {
        private String comment;
        private String groupId;
        private String id;
        private boolean isFree;
        private String name;

        private void setJSON(JSONObject obj) {
                setId(H.toString(obj, "ID"));
                // Only the text "true", in any letter case, marks an amenity as free. "TRUE" gives
                // true, while "1" or "yes" give false.
                setFree("true".equalsIgnoreCase(H.toString(obj, "IS_FREE")));
                setName(H.toString(obj, "NAME"));
                setGroupId(H.toString(obj, "GROUP_ID"));
                setComment(H.toString(obj, "COMMENT"));
        }

        public static List<ExtraAmenity> factoryList(Object json) {
                List<ExtraAmenity> lst= new ArrayList<ExtraAmenity>();
                ExtraAmenity extraAmenity;
                try
                {
                        // A non-array argument or a non-object element ends the loop in the catch.
                        // For example, with four elements and a bad third one, two amenities are
                        // returned. A null argument gives an empty list.
                        for (JSONObject jsonObj: (Iterable<JSONObject>) (JSONArray) json) {
                                extraAmenity= new ExtraAmenity();
                                extraAmenity.setJSON(jsonObj);
                                lst.add(extraAmenity);
                        }
                } catch (Exception ex) {
                        H.logE(ex.getMessage());
                }
                return lst;
        }

        public String getComment() {
                return comment;
        }

        private void setComment(String comment) {
                this.comment = comment;
        }

        public String getGroupId() {
                return groupId;
        }

        private void setGroupId(String groupId) {
                this.groupId = groupId;
        }

        public String getId() {
                return id;
        }

        private void setId(String id) {
                this.id = id;
        }

        public boolean isFree() {
                return isFree;
        }

        private void setFree(boolean free) {
                isFree = free;
        }

        public String getName() {
                return name;
        }

        private void setName(String name) {
                this.name = name;
        }
}
