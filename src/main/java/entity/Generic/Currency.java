/*
 * Loads the currency list once through FileReaderService and caches it in a static field, then
 * resolves the user's choice by the code stored under "currency" through Session. getCurrency
 * falls back to EUR when nothing is stored, and builds a bare Currency when the stored code has no
 * list entry. The checked flag lives on the shared cached instances. actionOnSetChecked therefore
 * clears all of them before checking itself and posting a CurrencyChangedEvent on the default
 * EventBus. Equality and hashing use the code alone, so a bare Currency equals the listed one with
 * the same code.
 */
package entity.Generic;

import android.content.Context;
import android.text.TextUtils;

import com.tordavio.app.BaseApp;
import com.tordavio.app.dialog.Checkable;
import com.tordavio.app.events.CurrencyChangedEvent;

import de.greenrobot.event.EventBus;

import helper.FileReaderService;
import helper.Session;

import java.util.List;

/**
 * A currency offered to the user (read by Moshi from res/raw/currencies.json). The selected
 * currency code and the user's country code are kept in the preferences.
 */
public class Currency implements Checkable {

    private static final String KEY_CURRENCY = "currency";
    private static final String KEY_COUNTRY_CODE = "country_code";
    private static final String DEFAULT_CODE = "EUR";

    /**
     * Filled on the first getCurrencies call and then shared, so checked flags set on these
     * instances are seen by every caller.
     */
    private static List<Currency> currencies;

    private String code;
    private String description;
    private int id;
    /**
     * Transient, so Java serialization leaves the selection state out.
     */
    private transient boolean checked;

    public static List<Currency> getCurrencies() {
        if (currencies == null)
            currencies = FileReaderService.Companion.getCurrenciesList(BaseApp.getInstance());
        return currencies;
    }

    public static Currency getCurrency() {
        return getCurrency(BaseApp.getInstance());
    }

    /** The selected currency, EUR until one is chosen; a code not in the list keeps its code. */
    public static Currency getCurrency(Context context) {
        String code = Session.getStringValue(context, KEY_CURRENCY);
        // An empty or missing stored value counts as no choice, so EUR is looked up instead.
        if (TextUtils.isEmpty(code))
            code = DEFAULT_CODE;
        for (Currency currency : getCurrencies()) {
            if (currency.code.equals(code))
                return currency;
        }
        // A stored code absent from the list, e.g. "XYZ", gives a Currency whose code and
        // description are both "XYZ" and whose id stays 0.
        Currency currency = new Currency();
        currency.code = code;
        currency.description = code;
        return currency;
    }

    public static void setCurrency(Context context, Currency currency) {
        Session.setStringValue(context, KEY_CURRENCY, currency.getCode());
    }

    public static void setCurrency(String code) {
        Session.setStringValue(BaseApp.getInstance(), KEY_CURRENCY, code);
    }

    public static boolean isCurrencySelected(Context context) {
        return !TextUtils.isEmpty(Session.getStringValue(context, KEY_CURRENCY));
    }

    public static void setCountryCode(String countryCode) {
        Session.setStringValue(BaseApp.getInstance(), KEY_COUNTRY_CODE, countryCode);
    }

    public static String getCountryCode(Context context) {
        return Session.getStringValue(context, KEY_COUNTRY_CODE);
    }

    /** Symbol and code for the toolbar, e.g. "€ EUR"; just the code when it has no own symbol. */
    public static String getCurrencyWithCode() {
        String code = getCurrency().getCode();
        // java.util.Currency.getInstance throws IllegalArgumentException for a code that is not an
        // ISO 4217 code, and the symbol depends on the default locale.
        String symbol = java.util.Currency.getInstance(code).getSymbol();
        // When the locale has no symbol of its own, getSymbol returns the code itself, so "USD"
        // alone is shown rather than "USD USD".
        return symbol.equals(code) ? code : symbol + " " + code;
    }

    public String getCode() {
        return code;
    }

    public int getCurrencyId() {
        return id;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public String getName() {
        return code;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public void actionOnSetChecked() {
        // A Currency not taken from the cached list, such as the bare one from getCurrency, leaves
        // every listed entry unchecked here.
        for (Currency currency : getCurrencies()) {
            currency.setChecked(false);
        }
        checked = true;
        EventBus.getDefault().post(new CurrencyChangedEvent(this));
    }

    @Override
    public boolean equals(Object o) {
        // TextUtils.equals treats two null codes as equal, matching hashCode's 0 for a null code.
        return o instanceof Currency && TextUtils.equals(code, ((Currency) o).code);
    }

    @Override
    public int hashCode() {
        return code == null ? 0 : code.hashCode();
    }
}
