/*
 * Models one hostel. factoryList builds each Property from an entry of a JSON array: setJSON fills
 * the fields, then the city's district, landmark and amenity objects are attached when the entry
 * lists their ids. Prices are BigDecimal; a strictly positive dorm or private price marks that
 * kind of room as offered, and getComparedPrice picks the lower of the two.
 * inheritFromSearchResults copies the search-related fields from another instance by reference.
 * setJSON never touches the favourite and stay-date fields; only their setters and
 * inheritFromSearchResults set them.
 */
package entity.Property;

import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.tordavio.app.model.ExtraAmenity;
import com.tordavio.app.model.longstay.LongStay;

import entity.Generic.Districts.District;
import entity.Generic.GeoLocation;
import entity.Map.Landmark;
import entity.Map.Marker.MarkerHelper;

import helper.H;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import service.Localization;

/**
 * One hostel, as a search result, a favourite or the property of a booking.
 */
public class Property implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Built only by setJSON. Its parts are final and any of them may be null or empty, which join
     * skips.
     */
    public static class Address implements Serializable {

        private static final long serialVersionUID = 1L;

        private final String street;
        private final String city;
        private final String country;

        Address(String street, String city, String country) {
            this.street = street;
            this.city = city;
            this.country = country;
        }

        public String getCity() {
            return city;
        }

        public String getCountry() {
            return country;
        }
    }

    public static class Images implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * setJSON appends to this final list. Each new Property gets exactly one setJSON call from
         * factoryList, so urls are not repeated.
         */
        private final List<Image> mainImages = new ArrayList<>();

        public List<Image> getMainImages() {
            return mainImages;
        }
    }

    public static class Image implements Serializable {

        private static final long serialVersionUID = 1L;

        private final String url;

        Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    private String propertyNumber;
    private String propertyName;
    private String propertyTypeTranslated;
    private Address propertyAddress;
    private GeoLocation geoLocation;
    private String propertyUrl;
    private String propertyTelephone;
    private String propertyEmail;
    private String description;
    private String bigPreview;
    /**
     * Non-null by default, so getImages returns an empty Images even when the reply had no images.
     */
    private Images images = new Images();
    /**
     * Replaced only through setPropertyRatings or inheritFromSearchResults. setJSON fills this
     * default instance in place when the reply has a ratings object.
     */
    private Ratings propertyRatings = new Ratings();
    private String priceType;
    private String displayPriceLabel;
    /**
     * ZERO keeps isDorms and isPrivateRooms from throwing on a Property that setJSON never filled.
     * setJSON replaces the value with the parsed one.
     */
    private BigDecimal dormPrice = BigDecimal.ZERO;
    private BigDecimal dormOldPrice;
    private BigDecimal privatePrice = BigDecimal.ZERO;
    private BigDecimal privateOldPrice;
    private BigDecimal distanceToCenter;
    private boolean recommended;
    private boolean longStay;
    private boolean extraNet;
    private String freeCancellation;
    private int pinnedOnTop;
    private int availability;
    private String unavailableMessage;
    private List<PrivateCombination> privateCombinations;
    private int privateCombinationExtraBeds;
    private String privateCombinationExtraBedsText;
    private List<String> bills = new ArrayList<>();
    private List<String> paymentTypes = new ArrayList<>();
    private List<Amenity> amenities = new ArrayList<>();
    private List<District> districts = new ArrayList<>();
    private List<Landmark> landmarks = new ArrayList<>();
    private List<ExtraAmenity> extranetAmenities = new ArrayList<>();
    private List<Transport> transports = new ArrayList<>();
    private String transportTitle;
    /**
     * An empty array, not null, when the reply has no universities.
     */
    private University[] universities = new University[0];
    private LongStay longStayDetails;

    /**
     * Not read from JSON. These fields change only through setters or inheritFromSearchResults.
     */
    private boolean favourite;
    private String favouriteId;
    private String favouriteNote;
    private Date arrivalDate;
    private Date departureDate;
    private FavoritesData favoritesData;

    /**
     * Reads one property_list; each property picks the city's districts, landmarks and amenities
     * by the ids it lists. A failing entry stops parsing, keeping the properties read before it.
     */
    public static List<Property> factoryList(Object json, List<District> districts, List<Landmark> landmarks, List<Amenity> amenities) {
        List<Property> list = new ArrayList<>();
        try {
            for (JSONObject obj : (Iterable<JSONObject>) (JSONArray) json) {
                Property property = new Property();
                // An exception in setJSON or in the id matching below is caught at the end of the
                // method, so this property and every later one are dropped.
                property.setJSON(obj);
                // Ids are matched as text, since strings passes each JSON item through
                // String.valueOf. For example, a JSON number 12 becomes "12" and matches a
                // district whose id is "12".
                List<String> ids = strings(obj, "district_ids");
                // Matches keep the order of the city list, not of the id list, and the same
                // District objects are shared rather than copied. An id listed twice still adds
                // its district once.
                for (District district : districts) if (ids.contains(district.getId())) property.districts.add(district);
                ids = strings(obj, "landmark_ids");
                for (Landmark landmark : landmarks) if (ids.contains(landmark.getId())) property.landmarks.add(landmark);
                ids = strings(obj, "amenity_ids");
                for (Amenity amenity : amenities) if (ids.contains(amenity.getId())) property.amenities.add(amenity);
                list.add(property);
            }
        } catch (Exception e) {
            H.logE(e);
        }
        return list;
    }

    private void setJSON(JSONObject obj) {
        propertyNumber = H.toString(obj, "property_number");
        propertyName = H.toString(obj, "property_name");
        propertyTypeTranslated = H.toString(obj, "property_type_translated");
        propertyAddress = new Address(H.toString(obj, "address"), H.toString(obj, "city"), H.toString(obj, "country"));
        // Both coordinates must be present. Otherwise geoLocation stays null and getLocation
        // returns null.
        if (obj.get("latitude") != null && obj.get("longitude") != null) {
            geoLocation = new GeoLocation(H.toBigDecimal(obj, "longitude").doubleValue(), H.toBigDecimal(obj, "latitude").doubleValue());
        }
        // An empty url is stored as null, so callers need only a null test to tell whether the
        // property has a url.
        propertyUrl = TextUtils.isEmpty(H.toString(obj, "property_url")) ? null : H.toString(obj, "property_url");
        propertyTelephone = H.toString(obj, "phone");
        propertyEmail = H.toString(obj, "email");
        description = H.toString(obj, "description");
        bigPreview = H.toString(obj, "big_preview");
        // Urls are added in the order the array lists them.
        for (String url : strings(obj, "images")) images.mainImages.add(new Image(url));
        // A ratings value that is missing or not an object leaves the default Ratings untouched.
        // The rating value is read from inside that same object.
        if (obj.get("ratings") instanceof JSONObject) {
            JSONObject ratings = (JSONObject) obj.get("ratings");
            propertyRatings.setJSON(ratings);
            propertyRatings.setRating(H.toString(ratings, "rating"));
        }
        priceType = H.toString(obj, "price_type");
        displayPriceLabel = H.toString(obj, "display_price_label");
        dormPrice = H.toBigDecimal(obj, "dorm_price");
        dormOldPrice = H.toBigDecimal(obj, "dorm_old_price");
        privatePrice = H.toBigDecimal(obj, "private_price");
        privateOldPrice = H.toBigDecimal(obj, "private_old_price");
        // Kept null when the key is absent, so an unknown distance stays distinct from a distance
        // of zero.
        distanceToCenter = obj.get("distance_to_center") == null ? null : H.toBigDecimal(obj, "distance_to_center");
        recommended = H.toBoolean(obj, "recommended");
        longStay = H.toBoolean(obj, "long_stay");
        extraNet = H.toBoolean(obj, "extranet");
        freeCancellation = H.toString(obj, "free_cancellation");
        pinnedOnTop = H.toInt(obj, "pinned_on_top");
        availability = H.toInt(obj, "availability");
        unavailableMessage = H.toString(obj, "unavailable_message");
        if (obj.get("private_combinations") != null) {
            // Gson parses the JSON text of the json-simple value. Arrays.asList gives a fixed-size
            // list, so adding to it throws UnsupportedOperationException.
            privateCombinations = Arrays.asList(new Gson().fromJson(obj.get("private_combinations").toString(), PrivateCombination[].class));
        }
        privateCombinationExtraBeds = H.toInt(obj, "private_combination_extra_beds");
        privateCombinationExtraBedsText = H.toString(obj, "private_combination_extra_beds_text");
        // strings never returns null, so bills and paymentTypes stay non-null and are empty when
        // the key is missing.
        bills = strings(obj, "bills");
        paymentTypes = strings(obj, "payment_types");
        // When the key is absent, the empty default list is kept.
        if (obj.get("extranet_amenities") != null) {
            extranetAmenities = ExtraAmenity.factoryList(obj.get("extranet_amenities"));
        }
        if (obj.get("transports") != null) {
            // Like privateCombinations, this is a fixed-size list when it comes from the reply,
            // and the empty ArrayList otherwise.
            transports = Arrays.asList(new Gson().fromJson(obj.get("transports").toString(), Transport[].class));
        }
        transportTitle = H.toString(obj, "transport_title");
        if (obj.get("universities") != null) {
            universities = new Gson().fromJson(obj.get("universities").toString(), University[].class);
        }
    }

    /** The texts of a JSON array; empty when the key is missing. */
    private static List<String> strings(JSONObject obj, String key) {
        List<String> list = new ArrayList<>();
        // A missing key or a non-array value gives an empty list. A JSON null item becomes the
        // text "null" through String.valueOf.
        if (obj.get(key) instanceof JSONArray) {
            for (Object item : (JSONArray) obj.get(key)) list.add(String.valueOf(item));
        }
        return list;
    }

    /**
     * Takes what a search result knows beyond the property's own details: prices, ratings, flags,
     * the city lists it matched and its favourite state.
     */
    public void inheritFromSearchResults(Property p) {
        // Every field is copied by reference, so afterwards both objects share the same Ratings
        // and lists. Address, description, images, longStay, extraNet and availability keep this
        // object's own values.
        propertyRatings = p.propertyRatings;
        priceType = p.priceType;
        displayPriceLabel = p.displayPriceLabel;
        dormPrice = p.dormPrice;
        dormOldPrice = p.dormOldPrice;
        privatePrice = p.privatePrice;
        privateOldPrice = p.privateOldPrice;
        distanceToCenter = p.distanceToCenter;
        recommended = p.recommended;
        freeCancellation = p.freeCancellation;
        amenities = p.amenities;
        districts = p.districts;
        landmarks = p.landmarks;
        favourite = p.favourite;
        favouriteId = p.favouriteId;
        favouriteNote = p.favouriteNote;
        arrivalDate = p.arrivalDate;
        departureDate = p.departureDate;
        favoritesData = p.favoritesData;
    }

    public String getPropertyNumber() {
        return propertyNumber;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public String getPropertyTypeTranslated() {
        return propertyTypeTranslated;
    }

    public Address getPropertyAddress() {
        return propertyAddress;
    }

    public String getCity() {
        // setJSON always sets propertyAddress, so this holds for every Property from factoryList.
        return propertyAddress.getCity();
    }

    /** Street, city and country, leaving out the empty ones. */
    public String getFullAddressString() {
        // Parts that are null or empty are dropped with their separator. For example, street "",
        // city "Porto" and country "Portugal" give "Porto, Portugal".
        return join(propertyAddress.street, propertyAddress.city, propertyAddress.country);
    }

    public String getLocationName() {
        return join(propertyAddress.city, propertyAddress.country);
    }

    private static String join(String... parts) {
        List<String> list = new ArrayList<>();
        for (String part : parts) if (!TextUtils.isEmpty(part)) list.add(part);
        return TextUtils.join(", ", list);
    }

    public GeoLocation getGeoLocation() {
        return geoLocation;
    }

    /** Null when the property has no coordinates. */
    public LatLng getLocation() {
        return geoLocation == null ? null : geoLocation.toLatLng();
    }

    public MarkerOptions getMarkerOptions() {
        // For a property without coordinates, the location passed on is null.
        return MarkerHelper.getPropertyMarkerOptions(getLocation(), recommended);
    }

    public String getPropertyUrl() {
        return propertyUrl;
    }

    public String getPropertyTelephone() {
        return propertyTelephone;
    }

    public String getPropertyEmail() {
        return propertyEmail;
    }

    public String getDescription() {
        return description;
    }

    public String getBigPreview() {
        return bigPreview;
    }

    public Images getImages() {
        return images;
    }

    public Ratings getPropertyRatings() {
        return propertyRatings;
    }

    public void setPropertyRatings(Ratings propertyRatings) {
        this.propertyRatings = propertyRatings;
    }

    public String getPriceType() {
        return priceType;
    }

    public String getDisplayPriceLabel() {
        return displayPriceLabel;
    }

    public boolean isDorms() {
        // Only a strictly positive price counts, so 0 means no dorms are offered.
        return dormPrice.signum() > 0;
    }

    public String getDormPriceString() {
        return Localization.getPriceLocalized(dormPrice);
    }

    public BigDecimal getDormOldPrice() {
        return dormOldPrice;
    }

    public String getDormOldPriceString() {
        // dormOldPrice has no default and is passed on as setJSON stored it.
        return Localization.getPriceLocalized(dormOldPrice);
    }

    public boolean isPrivateRooms() {
        return privatePrice.signum() > 0;
    }

    public String getPrivatePriceString() {
        return Localization.getPriceLocalized(privatePrice);
    }

    public BigDecimal getPrivateOldPrice() {
        return privateOldPrice;
    }

    public String getPrivateOldPriceString() {
        return Localization.getPriceLocalized(privateOldPrice);
    }

    /** The lowest price on offer, dorm or private; zero when there is none. */
    public BigDecimal getComparedPrice() {
        // For example, dorm 12.50 and private 40.00 give 12.50, and dorm 0 with private 40.00
        // gives 40.00. With neither price offered, privatePrice is returned, which is zero for an
        // unparsed property.
        if (isDorms() && isPrivateRooms()) {
            return dormPrice.min(privatePrice);
        }
        return isDorms() ? dormPrice : privatePrice;
    }

    public Double getPriceValue() {
        // Boxed, so it is never null here: getComparedPrice always returns one of the two prices.
        return getComparedPrice().doubleValue();
    }

    public BigDecimal getDistanceToCenter() {
        return distanceToCenter;
    }

    public boolean isRecommended() {
        return recommended;
    }

    public boolean isLongStay() {
        return longStay;
    }

    public boolean isExtraNet() {
        return extraNet;
    }

    public String getFreeCancellation() {
        return freeCancellation;
    }

    public int getPinnedOnTop() {
        return pinnedOnTop;
    }

    public int getAvailability() {
        return availability;
    }

    public String getUnavailableMessage() {
        return unavailableMessage;
    }

    /** Null when the reply has no private_combinations. */
    public List<PrivateCombination> getPrivateCombinations() {
        return privateCombinations;
    }

    public int getPrivateCombinationExtraBeds() {
        return privateCombinationExtraBeds;
    }

    public String getPrivateCombinationExtraBedsText() {
        return privateCombinationExtraBedsText;
    }

    public List<String> getBills() {
        return bills;
    }

    public List<String> getPaymentTypes() {
        return paymentTypes;
    }

    public List<Amenity> getAmenitiesForProperty() {
        return amenities;
    }

    /** The free amenities' names, comma-separated. */
    public String getAmenitiesSeparated() {
        List<String> names = new ArrayList<>();
        // Non-free amenities are skipped. For example, free Wi-Fi with a paid breakfast gives just
        // the Wi-Fi name.
        for (Amenity amenity : amenities) if (amenity.isFree()) names.add(amenity.getName());
        return TextUtils.join(", ", names);
    }

    public List<District> getDistricts() {
        return districts;
    }

    public List<Landmark> getLandmarks() {
        return landmarks;
    }

    public List<ExtraAmenity> getExtranetAmenities() {
        return extranetAmenities;
    }

    public List<Transport> getTransports() {
        return transports;
    }

    public String getTransportTitle() {
        return transportTitle;
    }

    public University[] getUniversities() {
        return universities;
    }

    public LongStay getLongStayDetails() {
        return longStayDetails;
    }

    public void setLongStayDetails(LongStay longStayDetails) {
        this.longStayDetails = longStayDetails;
    }

    public boolean isFavourite() {
        return favourite;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    public boolean isSavedToFavorites() {
        // Reads the same field as isFavourite. setSavedToFavorites and setFavourite both write
        // that field.
        return favourite;
    }

    public void setSavedToFavorites(boolean savedToFavorites) {
        this.favourite = savedToFavorites;
    }

    public String getFavouriteId() {
        return favouriteId;
    }

    public void setFavouriteId(String favouriteId) {
        this.favouriteId = favouriteId;
    }

    public String getFavouriteNote() {
        return favouriteNote;
    }

    public void setFavouriteNote(String favouriteNote) {
        this.favouriteNote = favouriteNote;
    }

    public Date getArrivalDate() {
        return arrivalDate;
    }

    public void setArrivalDate(Date arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public Date getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(Date departureDate) {
        this.departureDate = departureDate;
    }

    public FavoritesData getFavoritesData() {
        return favoritesData;
    }

    public void setFavoritesData(FavoritesData favoritesData) {
        this.favoritesData = favoritesData;
    }
}
