/*
 * Gathers one page of search results: the city info, the city's landmarks, districts and
 * amenities, the property categories, and the properties themselves. Each setter stores the given
 * object as it is, without copying it. Of the fields, only the landmarks and properties can be
 * read back through this class.
 */
package entity.Property;

import entity.Generic.Districts.District;
import entity.Map.Landmark;

import java.io.Serializable;
import java.util.List;

/**
 * One page of search results with the city data that came with it.
 */
public class Properties implements Serializable {

    private static final long serialVersionUID = 1L;

    private CityInfo cityInfo;
    /**
     * Property.factoryList links each property to entries of lists like these by id, so a property
     * may hold the same objects.
     */
    private List<Landmark> landmarks;
    private List<District> districts;
    private List<Amenity> amenities;
    private PropertyCategories categories;
    /**
     * Null until setProperties is called.
     */
    private List<Property> properties;

    public void setCityInfo(CityInfo cityInfo) {
        this.cityInfo = cityInfo;
    }

    public List<Landmark> getLandmarks() {
        return landmarks;
    }

    public void setLandmarks(List<Landmark> landmarks) {
        this.landmarks = landmarks;
    }

    public void setDistricts(List<District> districts) {
        this.districts = districts;
    }

    public void setAmenities(List<Amenity> amenities) {
        this.amenities = amenities;
    }

    public void setCategories(PropertyCategories categories) {
        this.categories = categories;
    }

    public List<Property> getProperties() {
        return properties;
    }

    public void setProperties(List<Property> properties) {
        this.properties = properties;
    }
}
