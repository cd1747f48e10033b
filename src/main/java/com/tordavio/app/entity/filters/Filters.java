/*
 * Builds filter options from a list of properties and applies the user's selection to them. init
 * derives the price range, one filter per distinct amenity, landmark, district, payment type and
 * property type, and the two room-type filters; it must run with a non-null list before filterAll,
 * apply or sync, which read those fields. A dialog toggles filters through the getters, then apply
 * commits the toggles or sync discards them. filterAll narrows the list step by step: room types,
 * then amenities with AND logic, then landmarks, payment types, property types and districts with
 * OR logic within each group, and finally the selected price range.
 */
package com.tordavio.app.entity.filters;

import entity.Generic.Districts.District;
import entity.Map.Landmark;
import entity.Property.Amenity;
import entity.Property.Property;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import static helper.H.logD;

public class Filters implements Serializable{

    private static final long serialVersionUID = 334985407698378364L;

    /**
     * Full range over the list given to the last init; the selected pair below is what filterAll
     * tests, and it starts equal to this range.
     */
    private Double minPrice;
    private Double maxPrice;

    private Double selectedMinPrice;
    private Double selectedMaxPrice;

    private DormFilter dormFilter;
    private PrivateRoomsFilter privateRoomsFilter;

    /**
     * Each list is rebuilt on every init, so lists obtained earlier from the getters are no longer
     * the ones that are filtered or applied.
     */
    private List<Filterable> amenityFilters;
    private List<Filterable> landmarksFilters;
    private List<Filterable> districtsFilters;
    private List<Filterable> paymentTypesFilters;
    private List<Filterable> propertyTypesFilters;

    /**
     * A null list leaves every field as it was, which is null before the first init. Otherwise all
     * filter objects are replaced, which drops any checked or activated state.
     */
    public void init(List<Property> properties) {
        if (properties == null) {
            return;
        }
        dormFilter = new DormFilter();
        privateRoomsFilter = new PrivateRoomsFilter();
        initPrices(properties);
        initAmenityFilters(properties);
        initLandmarksFilters(properties);
        initDistrictsFilters(properties);
        initPaymentTypesFilters(properties);
        initPropertyTypesFilters(properties);
    }

    private void initPrices(List<Property> properties) {
        minPrice = getMinPrice(properties);
        maxPrice = getMaxPrice(properties);
        // Resets the selection to the whole range on every init, so an earlier price choice does
        // not survive a reload.
        selectedMinPrice = minPrice;
        selectedMaxPrice = maxPrice;
        logD("filters init min price:" + minPrice);
        logD("filters init max price:" + maxPrice);
    }

    private void initAmenityFilters(List<Property> properties) {
        amenityFilters = new ArrayList<>();

        HashSet<String> amenitiesNames = new HashSet<>();
        for (Property p : properties) {
            for (Amenity am : p.getAmenitiesForProperty()) {
                amenitiesNames.add(am.getName());
            }
        }

        // Names are deduplicated ignoring case before the filters are made; see
        // removeDuplicatesAndSort.
        List<String> amenitiesNamesList = removeDuplicatesAndSort(amenitiesNames);
        logD("amenities for properties found :" + amenitiesNamesList.size());

        List<AmenityFilter> freeFilters = new ArrayList<>();
        List<AmenityFilter> paidFilters = new ArrayList<>();

        // The free or paid group is decided by the first amenity with this name, walking
        // properties in list order. For example, if the first property lists "Wifi" as paid and a
        // later one lists it as free, the filter goes to the paid group and gets no FREE
        // description.
        for (String name : amenitiesNamesList) {
            AmenityFilter filter = new AmenityFilter(name);
            boolean found = false;
            for (Property p : properties) {
                for (Amenity am : p.getAmenitiesForProperty()) {
                    if (am == null) {
                        continue;
                    }
                    if (am.getName().equals(name)) {
                        if (am.isFree()) {
                            filter.setDescription("FREE");
                            freeFilters.add(filter);
                        } else {
                            paidFilters.add(filter);
                        }
                        found = true;
                        break;
                    }
                }
                if (found) {
                    break;
                }
            }
        }

        // Free amenities come first, then paid ones, each group in sorted name order.
        amenityFilters.addAll(freeFilters);
        amenityFilters.addAll(paidFilters);
    }

    private void initLandmarksFilters(List<Property> properties) {
        landmarksFilters = new ArrayList<>();

        HashSet<String> landmarks = new HashSet<>();
        for (Property p : properties) {
            for (Landmark landmark : p.getLandmarks()) {
                landmarks.add(landmark.getName());
            }
        }
        List<String> landmarksList = removeDuplicatesAndSort(landmarks);
        logD("landmarks for properties found :" + landmarksList.size());

        for (String name : landmarksList) {
            LandmarkFilter filter = new LandmarkFilter(name);
            landmarksFilters.add(filter);
        }
    }
    private void initDistrictsFilters(List<Property> properties) {
        districtsFilters = new ArrayList<>();

        HashSet<String> districtNames = new HashSet<>();
        for (Property p : properties) {
            for (District district : p.getDistricts()) {
                districtNames.add(district.getName());
            }
        }
        List<String> districtsList = removeDuplicatesAndSort(districtNames);
        logD("districts for properties found :" + districtsList.size());

        for (String name : districtsList) {
            DistrictFilter filter = new DistrictFilter(name);
            districtsFilters.add(filter);
        }
    }

    private void initPaymentTypesFilters(List<Property> properties) {
        paymentTypesFilters = new ArrayList<>();

        HashSet<String> paymentTypes = new HashSet<>();
        for (Property p : properties) {
            // Properties with no payment list add nothing here.
            if (p.getPaymentTypes() != null) {
                paymentTypes.addAll(p.getPaymentTypes());
            }
        }

        List<String> paymentTypesList = removeDuplicatesAndSort(paymentTypes);

        for (String name : paymentTypesList) {
            PaymentTypeFilter filter = new PaymentTypeFilter(name);
            paymentTypesFilters.add(filter);
        }
        logD("payment types for properties found :" + paymentTypesList.size());
    }

    private void initPropertyTypesFilters(List<Property> properties) {
        propertyTypesFilters = new ArrayList<>();

        HashSet<String> propertyTypes = new HashSet<>();
        for (Property p : properties) {
            if (p.getPropertyTypeTranslated() != null) {
                propertyTypes.add(p.getPropertyTypeTranslated());
            }
        }

        List<String> propertyTypesList = removeDuplicatesAndSort(propertyTypes);
        for (String name : propertyTypesList) {
            PropertyTypeFilter filter = new PropertyTypeFilter(name);
            propertyTypesFilters.add(filter);
        }
        logD("property types for properties found :" + propertyTypesList.size());
    }

    /**
     * The TreeSet keeps one spelling per case-insensitive name, whichever the HashSet yields
     * first. The list is then sorted again case-sensitively, so capitals come before lower case:
     * {"bar", "Wifi"} becomes ["Wifi", "bar"].
     */
    private List<String> removeDuplicatesAndSort(HashSet<String> stringHashSet) {
        Set<String> set = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
        set.addAll(stringHashSet);
        List<String> list = new ArrayList<>(set);
        Collections.sort(list);
        return list;
    }

    /**
     * Requires a prior init with a non-null list, because the room-type filters and selected
     * prices are read directly. Each group runs only when at least one of its filters is
     * activated, so an untouched group keeps every property. The input list is never modified, and
     * the result is always a new list.
     */
    public List<Property> filterAll(List<Property> properties) {
        List<Property> filtered = properties;
        logD("filters input:" + filtered.size());

        // Room types are combined with OR: when both are activated, a property that passes either
        // one stays.
        if (dormFilter.isActivated() || privateRoomsFilter.isActivated()) {
            filtered = filterOr(filtered, Arrays.asList((Filterable)dormFilter, privateRoomsFilter));
        }
        logD("after room types filters : " + filtered.size());

        logD("after property types filters : " + filtered.size());

        // Amenities use AND: a property must pass every activated amenity filter, so with Wifi and
        // Parking both activated, a property with only Wifi is dropped.
        if (isAnyActivated(amenityFilters)) {
            filtered = filterAnd(filtered, amenityFilters);
        }
        logD("after amenities filters : " + filtered.size());

        if (isAnyActivated(landmarksFilters)) {
            filtered = filterOr(filtered, landmarksFilters);
        }
        logD("after landmarks filters : " + filtered.size());

        // Payment type and property type filters start activated, so right after init these steps
        // already drop properties that have no payment types (null or empty list) or no translated
        // type.
        if (isAnyActivated(paymentTypesFilters)) {
            filtered = filterOr(filtered, paymentTypesFilters);
        }
        logD("after paymentTypes filters : " + filtered.size());

        if (isAnyActivated(propertyTypesFilters)) {
            filtered = filterOr(filtered, propertyTypesFilters);
        }
        logD("after propertyTypes filters : " + filtered.size());

        if (isAnyActivated(districtsFilters)) {
            filtered = filterOr(filtered, districtsFilters);
        }
        logD("after districts filters : " + filtered.size());

        // Both bounds are inclusive and must be non-null: with 20 to 50 selected, a compared price
        // of 50 stays and 50.01 is dropped.
        List<Property> priceFiltered = new ArrayList<>();
        for (Property p : filtered) {
            Double price = p.getComparedPrice().doubleValue();
            if (price >= selectedMinPrice && price <= selectedMaxPrice) {
                priceFiltered.add(p);
            }
        }
        filtered = priceFiltered;
        logD("after price filters : " + filtered.size());

        return filtered;
    }

    /**
     * Commits every filter's checked state into activated. If called before any sync, it clears
     * the payment type and property type filters that started activated, because their checked
     * flag is still false.
     */
    public void apply() {
        dormFilter.apply();
        privateRoomsFilter.apply();
        apply(amenityFilters);
        apply(landmarksFilters);
        apply(districtsFilters);
        apply(paymentTypesFilters);
        apply(propertyTypesFilters);
    }

    /**
     * Discards pending toggles by copying activated back into checked; right after init, this
     * marks the initially active payment type and property type filters as checked.
     */
    public void sync() {
        dormFilter.sync();
        privateRoomsFilter.sync();
        sync(amenityFilters);
        sync(landmarksFilters);
        sync(districtsFilters);
        sync(paymentTypesFilters);
        sync(propertyTypesFilters);
    }

    private void apply(List<Filterable> filterables) {
        for (Filterable filterable : filterables) {
            filterable.apply();
        }
    }

    private void sync(List<Filterable> filterables) {
        for (Filterable filterable : filterables) {
            filterable.sync();
        }
    }

    /**
     * A null or empty list counts as none activated.
     */
    private boolean isAnyActivated(List<Filterable> filterables) {
        if (filterables == null || filterables.isEmpty()) {
            return false;
        }

        for (Filterable filterable : filterables) {
            if (filterable.isActivated()) {
                return true;
            }
        }
        return false;
    }

    /**
     * A property is kept as soon as any activated filter passes it; the labelled break stops
     * testing the remaining filters, so no property is added twice.
     */
    private List<Property> filterOr(List<Property> properties, List<Filterable> filterables) {
        List<Property> filtered = new ArrayList<>();
        for (Property p : properties) {
            onPropertyCheck:{
                for (Filterable f : filterables) {
                    if (f.isPass(p) && f.isActivated()) {
                        filtered.add(p);
                        break onPropertyCheck;
                    }
                }
            }
        }
        return filtered;
    }
    /**
     * Counts the activated filters first, then keeps a property only if it passes that many of
     * them; inactive filters are ignored whether they pass or not. With none activated, every
     * property would pass, but filterAll calls this only when at least one is activated.
     */
    private List<Property> filterAnd(List<Property> properties, List<Filterable> filterables) {
        logD("filters by and logic started");

        int activeFiltersCount = 0;
        for (Filterable f : filterables) {
            if (f.isActivated()) {
                activeFiltersCount++;
            }
        }

        List<Property> filtered = new ArrayList<>();
        for (Property p : properties) {
            int passedFiltersCount = 0;
            for (Filterable f : filterables) {
                if (f.isPass(p) && f.isActivated()) {
                    passedFiltersCount++;
                }
            }
            if (passedFiltersCount == activeFiltersCount) {
                filtered.add(p);
                logD("property passed :" + p.getPropertyName());
            }
        }
        return filtered;
    }

    //getters
    public List<Filterable> getAmenityFilters() {
        return amenityFilters;
    }

    public List<Filterable> getLandmarksFilters() {
        return landmarksFilters;
    }

    public List<Filterable> getDistrictsFilters() {
        return districtsFilters;
    }

    /**
     * Returns a new fixed-size list over the two room-type fields on each call: toggling its
     * elements changes the shared filters, but adding or removing elements throws.
     */
    public List<Filterable> getRoomTypeFilters() {
        return Arrays.asList((Filterable)dormFilter, privateRoomsFilter);
    }

    public Double getSelectedMinPrice() {
        return selectedMinPrice;
    }

    private static Double getMinPrice(List<Property> properties) {
        // getPriceValue is getComparedPrice as a double, the price filterAll tests. An empty list
        // gives 0 for both bounds.
        Double min = null;
        for (Property p : properties) {
            Double compared = p.getPriceValue();
            // The first price seeds the running minimum so the comparison below has a value to
            // compare against; prices 30, 12 and 45 give 12 here and 45 in getMaxPrice.
            if (min == null) {
                min = compared;
            }
            if (min > compared) {
                min = compared;
            }
        }
        if (min == null) {
            return 0d;
        } else {
            return min;
        }
    }
    private static Double getMaxPrice(List<Property> properties) {
        Double max = null;
        for (Property p : properties) {
            Double compared = p.getPriceValue();
            if (max == null) {
                max = compared;
            }
            if (max < compared) {
                max = compared;
            }
        }
        if (max == null) {
            return 0d;
        } else {
            return max;
        }
    }
    public Double getMinPrice() {
        return minPrice;
    }
    public Double getMaxPrice() {
        return maxPrice;
    }

    public Double getSelectedMaxPrice() {
        return selectedMaxPrice;
    }

    /**
     * filterAll uses the selected pair as inclusive bounds, so a minimum above the maximum leaves
     * no property.
     */
    public void setSelectedMinPrice(Double selectedMinPrice) {
        this.selectedMinPrice = selectedMinPrice;
    }

    public void setSelectedMaxPrice(Double selectedMaxPrice) {
        this.selectedMaxPrice = selectedMaxPrice;
    }

    public List<Filterable> getPaymentTypesFilters() {
        return paymentTypesFilters;
    }

    public List<Filterable> getPropertyTypesFilters() {
        return propertyTypesFilters;
    }
}
