/*
 * Models one payment option for a room, parsed from a JSON object by setJSON, including its list
 * of Night prices. Prices come from those nights: getAveragePrice averages them per currency,
 * getTotalPrice multiplies by guests and nights, and getPriceList builds text choices for the
 * guest-count picker. selectedGuestCount is the only state changed after parsing; Room treats a
 * positive count as meaning this option is selected. Parcelling keeps only the string fields and
 * the guest count.
 */
package com.tordavio.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.FragmentActivity;

import com.tordavio.app.R;
import com.google.gson.Gson;

import entity.Generic.Currency;

import helper.H;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import service.Localization;

public class PaymentType implements Parcelable {

    private String id;
    private String cancelFree;
    private String cancelFreeUntil;
    private String prepayment;
    private String prepaymentDate;
    private BigDecimal deposit;
    private String firstDescription;
    private String secondDescription;
    private String hint;
    private List<Night> nights;
    /**
     * Zero means this option is not chosen. Room.getSelectedPaymentType returns the first option
     * whose count is above zero.
     */
    private int selectedGuestCount;
    private String[] additionalCharges;
    private List<String> freeAmenities;
    private List<AmenityWithIcon> freeAmenitiesWithIcon;
    private DealTagging dealTagging;
    private String capacityAlert;

    public PaymentType() {

    }

    /**
     * Optional blocks are guarded with containsKey, so freeAmenities, freeAmenitiesWithIcon,
     * dealTagging and capacityAlert stay null when their keys are absent. nights stays null when
     * NIGHTS is absent.
     */
    public void setJSON(JSONObject object) {
        setId(H.toString(object, "ID"));
        setDeposit(H.toBigDecimal(object, "DEPOSIT"));
        setCancelFree(H.toString(object, "CANCELLATION_FEE"));
        setCancelFreeUntil(H.toString(object,"CANCELLATION_FREE_UNTIL"));
        setPrepayment(H.toString(object,"PREPAYMENT"));
        setPrepaymentDate(H.toString(object,"PREPAYMENT_DATE"));
        if(object.containsKey("NIGHTS")) {
            parseNights((JSONObject)object.get("NIGHTS"));
        }
        setFirstDescription(H.toString(object, "FIRST_DESCRIPTION"));
        setSecondDescription(H.toString(object, "SECOND_DESCRIPTION"));
        // The raw JSON value is turned back into text and parsed by Gson as a String array.
        setAdditionalCharges(new Gson().fromJson(object.get("ADDITIONAL_CHARGES").toString(), String[].class));
        setHint(H.toString(object,"HINT"));
        if (object.containsKey("FREE_AMENITIES")) {
            freeAmenities = new ArrayList<>();
            for (Object next : (JSONArray)object.get("FREE_AMENITIES")) {
                freeAmenities.add((String)next);
            }
        }
        if (object.containsKey("FREE_AMENITIES_ICONS")) {
            freeAmenitiesWithIcon = new ArrayList<>();
            for (JSONObject next : (Iterable<JSONObject>) (JSONArray)object.get("FREE_AMENITIES_ICONS")) {
                freeAmenitiesWithIcon.add(new AmenityWithIcon(H.toString(next, "title"), H.toString(next, "icon")));
            }
        }
        if (object.containsKey("DEAL_TAGGING") && object.get("DEAL_TAGGING") != null) {
            dealTagging = new Gson().fromJson(object.get("DEAL_TAGGING").toString(), DealTagging.class);
        }
        if (object.containsKey("CAPACITY_ALERT")) {
            capacityAlert = H.toString(object, "CAPACITY_ALERT");
        }
    }

    /**
     * Each entry of the NIGHTS object becomes one Night, in the map's key iteration order. If one
     * entry fails, the error is logged and the nights parsed before it are kept.
     */
    private void parseNights(JSONObject rootObject) {
        nights = new ArrayList<>();
        try {
            for (Object key : rootObject.keySet()) {
                Night night = new Night();
                night.initFromJson((JSONObject)rootObject.get(key));
                nights.add(night);
            }
        } catch (Exception e) {
            H.logE(e);
        }
    }

    /**
     * Sums each night's price and divides by the night count to 2 decimals with HALF_DOWN
     * rounding. For example, 10.00 + 10.01 + 10.00 = 30.01, and 30.01 / 3 = 10.0033 becomes 10.00.
     * An empty nights list makes the divisor zero, which BigDecimal.divide rejects with an
     * ArithmeticException.
     */
    public BigDecimal getAveragePrice(String currencyCode) {
        BigDecimal price = new BigDecimal(0);
        for (Night night : nights) {
            price = price.add(night.getPrice(currencyCode));
        }
        return price.divide(BigDecimal.valueOf(nights.size()), 2, RoundingMode.HALF_DOWN);
    }

    /**
     * Multiplies the already rounded average, not the exact sum, by guests and nights. For
     * example, an average of 10.00 with 2 guests over 3 nights gives 60.00.
     */
    public BigDecimal getTotalPrice(String currencyCode) {
        return getAveragePrice(currencyCode)
                .multiply(new BigDecimal(getSelectedGuestCount()))
                .multiply(new BigDecimal(nights.size()));
    }

    //region Get/Set
    private void setCancelFree(String cancelFree) {
        this.cancelFree = cancelFree;
    }

    private void setCancelFreeUntil(String cancelFreeUntil) {
        this.cancelFreeUntil = cancelFreeUntil;
    }

    private void setPrepayment(String prepayment) {
        this.prepayment = prepayment;
    }

    private void setPrepaymentDate(String prepaymentDate) {
        this.prepaymentDate = prepaymentDate;
    }

    public String getId() {
        return id;
    }

    private void setId(String id) {
        this.id = id;
    }

    public BigDecimal getDeposit() {
        return deposit;
    }

    private void setDeposit(BigDecimal deposit) {
        this.deposit = deposit;
    }

    public int getSelectedGuestCount() {
        return selectedGuestCount;
    }

    public void setSelectedGuestCount(int selectedGuestCount) {
        this.selectedGuestCount = selectedGuestCount;
    }

    public String getFirstDescription() {
        return firstDescription;
    }

    private void setFirstDescription(String firstDescription) {
        this.firstDescription = firstDescription;
    }

    public String getSecondDescription() {
        return secondDescription;
    }

    private void setSecondDescription(String secondDescription) {
        this.secondDescription = secondDescription;
    }

    public String[] getAdditionalCharges() {
        return additionalCharges;
    }

    public void setAdditionalCharges(String[] additionalCharges) {
        this.additionalCharges = additionalCharges;
    }

    public String getHint() {
        return hint;
    }

    private void setHint(String hint) {
        this.hint = hint;
    }

    public List<Night> getNights() {
        return nights;
    }

    public List<String> getFreeAmenities() {
        return freeAmenities;
    }

    public List<AmenityWithIcon> getFreeAmenitiesWithIcon() {
        return freeAmenitiesWithIcon;
    }

    public DealTagging getDealTagging() {
        return dealTagging;
    }

    //endregion

    public static final Creator<PaymentType> CREATOR = new Creator<PaymentType>() {
        @Override
        public PaymentType createFromParcel(Parcel in) {
            return new PaymentType(in);
        }

        @Override
        public PaymentType[] newArray(int size) {
            return new PaymentType[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel writes. Nights, deposit, additional charges,
     * amenities, deal tagging and capacity alert are not carried, so they are null after restore.
     */
    private PaymentType(Parcel in) {
        id = in.readString();
        cancelFree = in.readString();
        cancelFreeUntil = in.readString();
        prepayment = in.readString();
        prepaymentDate = in.readString();
        firstDescription = in.readString();
        secondDescription = in.readString();
        hint = in.readString();
        selectedGuestCount = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(cancelFree);
        parcel.writeString(cancelFreeUntil);
        parcel.writeString(prepayment);
        parcel.writeString(prepaymentDate);
        parcel.writeString(firstDescription);
        parcel.writeString(secondDescription);
        parcel.writeString(hint);
        parcel.writeInt(selectedGuestCount);
    }

    /**
     * Produces one entry for 0 guests and then one per step of blockBeds up to occupancy. For
     * example, occupancy 4 with blockBeds 2 gives entries for 0, 2 and 4 guests. Each non-zero
     * entry pairs the guest label with average price × nights × guests in the current currency.
     * blockBeds must be positive for the loop to advance; Room.getBlockBeds maps zero to 1.
     */
    public List<String> getPriceList(FragmentActivity activity, int occupancy, int blockBeds, int nights) {
        List<String> result = new ArrayList<>();
        for (int i = 0; i <= occupancy; i = i + blockBeds) {

            String text;
            if (i == 0) {
                text = String.valueOf(i);
            } else {
                // The localized guest string is used as the format pattern, with i as its
                // argument.
                text = String.format(getGuestNumbers(activity, i), i)
                        + " "
                        + Localization.getFormattedPrice(new BigDecimal(getAveragePrice(Currency.getCurrency().getCode()).doubleValue() * nights * i), Currency.getCurrency().getCode());
            }
            result.add(text);
        }
        return result;
    }

    private String getGuestNumbers(FragmentActivity activity, int guests) {
        // Only exactly one guest uses the singular resource; every other count uses the plural.
        return activity.getString(guests == 1 ? R.string.guest : R.string.guests);
    }

    public String getCapacityAlert() {
        return capacityAlert;
    }
}
