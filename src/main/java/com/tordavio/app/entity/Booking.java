/*
 * Parses the user's bookings from a JSON reply, one object per entry, reading scalar fields
 * through the H helpers, dates through DT and the nested property through Property.factoryList.
 * There are no setters, so a Booking keeps what its constructor read; the formatted-date getters
 * go through DT and the address through the property.
 */
package com.tordavio.app.entity;

import entity.Property.Property;

import helper.DT;
import helper.H;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * One of the user's bookings, read from an entry of the "bookings" array of the user bookings
 * reply. Two bookings are equal when they are for the same property.
 */
public class Booking implements Serializable {

    private String transactionId;
    private String referenceNumber;
    private Date arrivalDate;
    private Date departureDate;
    private int numNights;
    private int numGuests;
    private BigDecimal userAmountCharged;
    private BigDecimal userAmountDue;
    private String amountChargedCurrency;
    private String userAmountChargedCurrency;
    private boolean cancelled;
    private boolean review;
    private Property property;

    private Booking(JSONObject object) {
        transactionId = H.toString(object, "transaction_id");
        referenceNumber = H.toString(object, "reference_number");
        arrivalDate = DT.parseDateFromAPI(H.toString(object, "arrival_date"));
        departureDate = DT.parseDateFromAPI(H.toString(object, "departure_date"));
        numNights = H.toInt(object, "num_nights");
        numGuests = H.toInt(object, "num_guests");
        userAmountCharged = H.toBigDecimal(object, "user_amount_charged");
        userAmountDue = H.toBigDecimal(object, "user_amount_due");
        amountChargedCurrency = H.toString(object, "amount_charged_currency");
        userAmountChargedCurrency = H.toString(object, "user_amount_charged_currency");
        cancelled = H.toBoolean(object, "cancelled");
        review = H.toBoolean(object, "has_review");
        // Property.factoryList reads a list, so the single property object is wrapped in a
        // one-element array and passed with three empty lists, and get(0) takes the only result.
        // If that list comes back empty, get(0) throws and factoryList's catch stops at this
        // entry.
        JSONArray properties = new JSONArray();
        properties.add(object.get("property"));
        property = Property.factoryList(properties, new ArrayList<>(), new ArrayList<>(), new ArrayList<>()).get(0);
    }

    /**
     * Reads {"bookings": [...]}; a failing entry stops parsing, keeping the bookings read before it.
     */
    public static List<Booking> factoryList(Object json) {
        List<Booking> bookings = new ArrayList<>();
        try {
            // A missing "bookings" key makes the loop iterate null, and a non-array value or
            // non-object entry fails the cast; the catch logs either, so a reply without bookings
            // yields an empty list.
            for (JSONObject o : (Iterable<JSONObject>) ((JSONObject) json).get("bookings")) {
                bookings.add(new Booking(o));
            }
        } catch (Exception e) {
            H.logE(e);
        }
        return bookings;
    }

    //region Get

    public Property getProperty() {
        return property;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public Date getDepartureDate() {
        return departureDate;
    }

    public String getArrivalDateFormatted() {
        return DT.formatArrivalDate(arrivalDate);
    }

    public String getDepartureDateFormatted() {
        return DT.formatArrivalDate(departureDate);
    }

    public int getNumNights() {
        return numNights;
    }

    public int getNumGuests() {
        return numGuests;
    }

    public BigDecimal getUserAmountCharged() {
        return userAmountCharged;
    }

    public BigDecimal getUserAmountDue() {
        return userAmountDue;
    }

    public String getAmountChargedCurrency() {
        return amountChargedCurrency;
    }

    public String getUserAmountChargedCurrency() {
        return userAmountChargedCurrency;
    }

    public String getFullAddress() {
        return property.getFullAddressString();
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean hasReview() {
        return review;
    }

    //endregion

    @Override
    public boolean equals(Object o) {
        // Transaction and reference numbers are ignored, so a set of bookings keeps just one per
        // property number.
        return o instanceof Booking && property.getPropertyNumber().equals(((Booking) o).property.getPropertyNumber());
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing the same property number; both throw if that number is null.
        return property.getPropertyNumber().hashCode();
    }
}
