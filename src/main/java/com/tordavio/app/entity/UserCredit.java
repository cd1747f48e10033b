/*
 * Holds credit balances that Gson fills from the EUR, USD and GBP keys, and returns each one as a
 * BigDecimal.
 */
package com.tordavio.app.entity;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class UserCredit {
    @SerializedName("EUR") private double eur;
    @SerializedName("USD") private double usd;
    @SerializedName("GBP") private double gbp;

    public double getEur() {
        return eur;
    }

    /**
     * Matches case-insensitively, so "Usd" gives the USD balance, and any unknown code gets the
     * GBP balance.
     */
    public BigDecimal getAmountFor(String currency) {
        switch (currency.toLowerCase()) {
            case "eur": return BigDecimal.valueOf(eur);
            case "usd": return BigDecimal.valueOf(usd);
            case "gbp": return BigDecimal.valueOf(gbp);
            default: return BigDecimal.valueOf(gbp);
        }
    }
}
