package entity.Map.Location;

/**
 * The place found for a pair of coordinates: city and country as the backend names them, and as
 * shown in the app's language.
 */
public class CurrentLocations {

    /**
     * The class has no setters or constructor; whatever fills it must write these fields directly.
     */
    private String cityId;
    private String city;
    private String country;
    private String translatedCity;
    private String translatedCountry;

    public String getCityId() {
        return cityId;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getTranslatedCity() {
        return translatedCity;
    }

    public String getTranslatedCountry() {
        return translatedCountry;
    }
}
