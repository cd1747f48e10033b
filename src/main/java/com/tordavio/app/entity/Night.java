/*
 * Holds one night's prices, keyed by currency code. It is filled either from a booking-search JSON
 * node (initFromJson) or from a summary node (initFromSummaryJson). These fill separate maps, so
 * getPrice, getTotalPriceNight and the per-person prices each see only the data their own parser
 * loaded. Parcelling carries only the date.
 */
package com.tordavio.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import helper.H;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.json.simple.JSONObject;

public class Night implements Parcelable {

    /**
     * Filled by initFromJson and read by getPrice; PaymentType averages these values across
     * nights.
     */
    private Map<String, BigDecimal> prices = new HashMap<>();
    /**
     * Filled only by initFromSummaryJson and not read anywhere in this class.
     */
    private Map<String, BigDecimal> pricePerPerson = new HashMap<>();
    private String date;
    private int persons;
    private String night;
    /**
     * Filled only by initFromSummaryJson from "room_total" and read by getTotalPriceNight.
     */
    private Map<String, BigDecimal> totalPrices = new HashMap<>();

    public Night() {
    }

    /**
     * A missing currency is logged and counts as zero rather than null, so
     * PaymentType.getAveragePrice can add every night without null checks.
     */
    public BigDecimal getPrice(String currencyCode) {
        if (prices.get(currencyCode) == null) {
            H.logE("wrong request for currency:" + currencyCode);
            return new BigDecimal(0);
        }
        return prices.get(currencyCode);
    }

    /**
     * Later puts overwrite earlier ones for the same currency key. For example, if CUSTOMER gives
     * EUR 20 and PAYMENT lists EUR 22, the stored EUR price is 22. If PAYMENT also has MINPRICE in
     * EUR, that value replaces it again.
     */
    public void initFromJson(JSONObject root) {
        JSONObject customer = (JSONObject) root.get("CUSTOMER");
        if (customer != null)
            prices.put(H.toString(customer, "CURRENCY"), H.toBigDecimal(customer, "MINPRICE"));
        JSONObject payment = (JSONObject) root.get("PAYMENT");
        if (payment.containsKey("USD")) {
            prices.put("USD", H.toBigDecimal(payment, "USD"));
            prices.put("EUR", H.toBigDecimal(payment, "EUR"));
            prices.put("GBP", H.toBigDecimal(payment, "GBP"));
        }
        if (payment.containsKey("MINPRICE"))
            prices.put(H.toString(payment, "CURRENCY"), H.toBigDecimal(payment, "MINPRICE"));


        date = H.toString(root, "DATE");
    }

    /**
     * Copies every currency entry under "price_per_person" and "room_total" as-is. Either block is
     * skipped when its key is absent, which leaves that map empty.
     */
    public void initFromSummaryJson(JSONObject root) {

        if(root.containsKey("price_per_person")) {
            JSONObject priceJson = (JSONObject)root.get("price_per_person");
            for(Object key : priceJson.keySet()) {
                pricePerPerson.put(key.toString(), H.toBigDecimal(priceJson, key.toString()));
            }
        }

        setPersons(H.toInt(root, "persons"));
        setNight(H.toString(root, "night"));

        if(root.containsKey("room_total")) {
            JSONObject roomTotal = (JSONObject)root.get("room_total");
            for(Object key : roomTotal.keySet()) {
                totalPrices.put(key.toString(), H.toBigDecimal(roomTotal, key.toString()));
            }
        }
    }

    //region Get/Set
    public int getPersons() {
        return persons;
    }

    private void setPersons(int persons) {
        this.persons = persons;
    }

    public String getNight() {
        return night;
    }

    private void setNight(String night) {
        this.night = night;
    }

    /**
     * Unlike getPrice, this returns null for a currency that "room_total" did not contain.
     */
    public BigDecimal getTotalPriceNight(String currencyCode) {return  totalPrices.get(currencyCode); }
    //endregion

    public static final Creator<Night> CREATOR = new Creator<Night>() {
        @Override
        public Night createFromParcel(Parcel in) {
            return new Night(in);
        }

        @Override
        public Night[] newArray(int size) {
            return new Night[size];
        }
    };

    /**
     * Must read fields in the order writeToParcel writes them. Only date is carried, so a restored
     * Night has empty price maps and getPrice returns zero for every currency.
     */
    private Night(Parcel in) {
        date = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(date);
    }
}
