/*
 * Holds one saved payment card's display fields exactly as Gson fills them from JSON. Each
 * @SerializedName maps a snake_case key to a field. @Expose marks the field for Gson instances
 * that only handle exposed fields. There are no setters, so the values arrive through Gson's
 * reflection and are read back only through the getters.
 */
package com.tordavio.app.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyCreditCard {

    @SerializedName("last4") @Expose private String last4;
    @SerializedName("exp_month") @Expose private String expMonth;
    @SerializedName("exp_date") @Expose private String expDate;
    @SerializedName("exp_year") @Expose private String expYear;
    @SerializedName("cardholder") @Expose private String cardholder;
    @SerializedName("brand_url") @Expose private String brandUrl;
    @SerializedName("uuid") @Expose private String uuid;

    public String getLast4() { return last4; }

    public String getExpMonth() {
        return expMonth;
    }

    public String getExpDate() {
        return expDate;
    }

    public String getExpYear() {
        return expYear;
    }

    public String getCardholder() {
        return cardholder;
    }

    public String getUuid() {
        return uuid;
    }

    public String getBrandUrl() {
        return brandUrl;
    }
}
