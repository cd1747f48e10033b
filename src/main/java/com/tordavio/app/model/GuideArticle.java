/*
 * Builds guide articles from parsed JSON: factoryList walks a JSON array and, for each object,
 * creates an article through the private constructor and has setJSON copy values out of it. Title,
 * description, latitude, longitude, address and the first image URL are kept in fields and read
 * back through getters. Other classes get no setters, so an article cannot be changed after
 * factoryList returns it.
 */
package com.tordavio.app.model;

import helper.H;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class GuideArticle implements Serializable
{
    private String title;
    private String description;


    /**
     * Coordinates stay as the raw strings taken from the JSON; no numeric parsing happens in this
     * class.
     */
    private String latitude;

    private String longitude;

    private String address;
    private String imageUrl;

    /**
     * factoryList is the only caller, so every instance is filled by setJSON before any other code
     * sees it.
     */
    private GuideArticle()
    {
        //Disable the constructor from outside
    }

    /**
     * Reads each value with H.toString under its JSON key. The image is handled separately because
     * images arrives as an array rather than a single string.
     */
    private void setJSON(JSONObject _objJSON)
    {
        setTitle(H.toString(_objJSON, "title"));
        setDescription(H.toString(_objJSON, "description"));
        setId(H.toString(_objJSON, "id"));
        setCityId(H.toString(_objJSON, "countryId"));
        setSectionId(H.toString(_objJSON, "sectionId"));
        setStatus(H.toString(_objJSON, "status"));
        setLandmarkId(H.toString(_objJSON, "landmarkId"));
        setLatitude(H.toString(_objJSON, "latitude"));
        setLongitude(H.toString(_objJSON, "longitude"));
        setAddress(H.toString(_objJSON, "address"));
        setLongitude(H.toString(_objJSON, "longitude"));
        setTel(H.toString(_objJSON, "tel"));
        setUrl(H.toString(_objJSON, "url"));
        setDistrictName(H.toString(_objJSON, "districtName"));
        setPolygonCoordinates(H.toString(_objJSON, "polygonCoordinates"));


        // Only the first entry of the images array is kept, cast to String; when the key is absent
        // or the array is empty, imageUrl stays null.
        JSONArray images = (JSONArray) _objJSON.get("images");
        if (images != null && images.size() > 0)
            imageUrl = (String) images.get(0);
    }

    /**
     * Takes an untyped value so callers can pass whatever the JSON parser returned. A null input
     * gives an empty list. Any exception while casting or reading is logged and ends the loop, and
     * the articles built up to that point are returned, e.g. a failure on the third object returns
     * the first two.
     */
    public static ArrayList<GuideArticle> factoryList(Object _arrayJSON)
    {
        ArrayList<GuideArticle> newList = new ArrayList<GuideArticle>();
        try
        {
            JSONArray array = (JSONArray) _arrayJSON;
            if (_arrayJSON == null)
                return newList;
            // The raw array is treated as a list of JSONObject, so an element that is not an
            // object throws ClassCastException, which the catch below handles.
            for (JSONObject obj : (ArrayList<JSONObject>) array)
            {
                GuideArticle newGuideArticle = new GuideArticle();
                newGuideArticle.setJSON(obj);
                newList.add(newGuideArticle);
            }
        }
        catch (Exception ex)
        {
            H.logE(ex.getMessage());
        }
        return newList;
    }


    public String getTitle()
    {
        return title;
    }

    private void setTitle(String _strTitle)
    {
        title = _strTitle;
    }


    public String getDescription()
    {
        return description;
    }

    private void setDescription(String _strDescription)
    {
        description = _strDescription;
    }

    public String getLatitude()
    {
        return latitude;
    }

    private void setLatitude(String latitude)
    {
        this.latitude = latitude;
    }

    public String getLongitude()
    {
        return longitude;
    }

    private void setLongitude(String longitude)
    {
        this.longitude = longitude;
    }

    public String getAddress()
    {
        return address;
    }

    private void setAddress(String _strAddress)
    {
        address = _strAddress;
    }

    public String getImageUrl()
    {
        return imageUrl;
    }

    private void setId(String _strId)
    {

    }

    private void setCityId(String _cityId)
    {

    }

    private void setSectionId(String _sectionId)
    {

    }

    private void setStatus(String _strStatus)
    {

    }

    private void setLandmarkId(String _landmarkId)
    {

    }


    private void setTel(String _strTel)
    {

    }

    private void setUrl(String _strUrl)
    {

    }

    private void setDistrictName(String _districtName)
    {

    }

    private void setPolygonCoordinates(String _polygonCoordinates)
    {

    }
}
