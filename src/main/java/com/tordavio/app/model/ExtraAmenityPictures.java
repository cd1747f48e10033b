/*
 * Parses amenity pictures from a json-simple JSONArray of objects with upper-case keys and exposes
 * each entry's IMAGE value through getImage. factoryList creates one instance per element and
 * fills it in setJSON, which reads the keys in a fixed order.
 */
package com.tordavio.app.model;

import helper.H;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class ExtraAmenityPictures implements Serializable {
        private String image;

        private void setThumb(String thumb) {
        }

        private void setImage(String image) {
                this.image = image;
        }

        private void setType(String type) {
        }

        private void setSize(String size) {
        }

        private void setTitle(String title) {
        }

        private void setDescription(String description) {
        }

        private void setFrontImage(boolean frontImage) {
        }

        private void setComment(String comment) {
        }

        private void setJSON(JSONObject obj) {
                setThumb(H.toString(obj, "THUMB"));
                setImage(H.toString(obj, "IMAGE"));
                setType(H.toString(obj, "TYPE"));
                setSize(H.toString(obj, "SIZE"));
                setTitle(H.toString(obj, "TITLE"));
                setDescription(H.toString(obj, "DESCRIPTION"));
                setFrontImage(H.toBoolean(obj, "FRONT_IMAGE"));
                setComment(H.toString(obj, "COMMENT"));
        }

        public static List<ExtraAmenityPictures> factoryList(Object json) {
                List<ExtraAmenityPictures> lst= new ArrayList<ExtraAmenityPictures>();
                ExtraAmenityPictures extraAmenityPictures;
                try
                {
                        // A non-array argument or a non-object element ends the loop inside the
                        // try, and pictures parsed before it are kept. For example, with three
                        // elements and a bad last one the list holds two. A null argument gives an
                        // empty list.
                        for (JSONObject jsonObj: (Iterable<JSONObject>) (JSONArray) json) {
                                extraAmenityPictures= new ExtraAmenityPictures();
                                extraAmenityPictures.setJSON(jsonObj);
                                lst.add(extraAmenityPictures);
                        }
                } catch (Exception ex) {
                        H.logE(ex.getMessage());
                }
                return lst;
        }

        public String getImage() {
                return image;
        }
}
