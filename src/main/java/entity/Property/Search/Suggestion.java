/*
 * Represents one row of the suggestion list offered for a typed term: either a place or property
 * match, or a separator row. Fields are filled through setters. getFullLocationTranslated uses
 * linkType to choose which translated name and parent to join into a label. equals and hashCode
 * compare the same six fields, so two entries built separately for the same place count as one in
 * hash-based collections.
 */
package entity.Property.Search;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Objects;

/**
 * A place or property offered for a typed search term, or a section header (separator) in that
 * list. Link types: 0 property, 1 city, 2 country, 5 region, 100 recent or current location.
 */
public class Suggestion implements Serializable {

    private boolean separator;
    /**
     * Chooses the name fields in getFullLocationTranslated and takes part in equality; only 0, 2
     * and 5 have their own branches.
     */
    private int linkType;
    private int typeCount;
    private int propertyCount;
    private String propertyNumber;
    private String propertyName;
    private String propertyType;
    private String cityId;
    private String hbCity;
    private String hbCountry;
    private String cityLang;
    private String countryLang;
    private String regionLang;
    private String continent;
    private String continentLang;

    /** The translated place with its parent, e.g. "Rome, Italy"; null when the place is unknown. */
    public String getFullLocationTranslated() {
        String name;
        String parent;
        // Property pairs with its city, country with its continent, region with its country; every
        // other value, including 1 and 100, uses city with country.
        switch (linkType) {
            case 0:
                name = propertyName;
                parent = cityLang;
                break;
            case 2:
                name = countryLang;
                parent = continentLang;
                break;
            case 5:
                name = regionLang;
                parent = countryLang;
                break;
            default:
                name = cityLang;
                parent = countryLang;
        }
        // A missing name gives null even when the parent is set, e.g. a region entry with
        // countryLang but no regionLang.
        if (TextUtils.isEmpty(name))
            return null;
        // For linkType 5 with regionLang "Tuscany" and countryLang "Italy" the label is "Tuscany,
        // Italy"; without countryLang it is "Tuscany".
        return TextUtils.isEmpty(parent) ? name : name + ", " + parent;
    }

    public boolean isSeparator() {
        return separator;
    }

    public void setSeparator(boolean separator) {
        this.separator = separator;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public int getTypeCount() {
        return typeCount;
    }

    public void setTypeCount(int typeCount) {
        this.typeCount = typeCount;
    }

    public int getPropertyCount() {
        return propertyCount;
    }

    public String getPropertyNumber() {
        return propertyNumber;
    }

    public void setPropertyNumber(String propertyNumber) {
        this.propertyNumber = propertyNumber;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public void setPropertyType(String propertyType) {
        this.propertyType = propertyType;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setHbCity(String hbCity) {
        this.hbCity = hbCity;
    }

    public void setHbCountry(String hbCountry) {
        this.hbCountry = hbCountry;
    }

    public String getCityLang() {
        return cityLang;
    }

    public void setCityLang(String cityLang) {
        this.cityLang = cityLang;
    }

    public String getCountryLang() {
        return countryLang;
    }

    public void setCountryLang(String countryLang) {
        this.countryLang = countryLang;
    }

    public String getRegionLang() {
        return regionLang;
    }

    public String getContinent() {
        return continent;
    }

    public String getContinentLang() {
        return continentLang;
    }

    /** Same entry: same kind, property and translated place (the search history skips repeats). */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Suggestion)) return false;
        Suggestion that = (Suggestion) o;
        // Property name, counts, continents and the city id are ignored, so two entries with the
        // same number and translated places are equal even if their names differ; a separator
        // never equals a non-separator.
        return separator == that.separator && linkType == that.linkType
                && Objects.equals(propertyNumber, that.propertyNumber)
                && Objects.equals(cityLang, that.cityLang)
                && Objects.equals(countryLang, that.countryLang)
                && Objects.equals(regionLang, that.regionLang);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares; change both together, or equal entries could
        // land in different hash buckets.
        return Objects.hash(separator, linkType, propertyNumber, cityLang, countryLang, regionLang);
    }
}
