package service;

import helper.H;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Price formatting by currency code.
 */
public class Localization {

    private static Map<String, Locale> localesByCurrency;

    /**
     * A locale whose currency is the given code, or the default locale for an unknown code. The
     * first call builds the table, so BaseApp warms it up off the main thread.
     */
    public static synchronized Locale getLocaleFromCurrencyCode(String code) {
        // Built once, under the class lock. Later calls only look up.
        if (localesByCurrency == null) {
            localesByCurrency = new HashMap<>();
            for (Locale locale : Locale.getAvailableLocales()) {
                try {
                    Currency currency = Currency.getInstance(locale);
                    // Variant locales are skipped, so each currency maps to a plain
                    // language-country locale.
                    if (currency == null || !locale.getVariant().isEmpty()) continue;
                    String key = currency.getCurrencyCode();
                    Locale known = localesByCurrency.get(key);
                    // On equal scores, the locale met first stays.
                    if (known == null || score(locale, key) > score(known, key)) {
                        localesByCurrency.put(key, locale);
                    }
                } catch (IllegalArgumentException e) {
                    // no country, hence no currency
                }
            }
        }
        Locale locale = localesByCurrency.get(code);
        return locale != null ? locale : Locale.getDefault();
    }

    /** Prefers the currency's home country (USD: US), then the app language. */
    private static int score(Locale locale, String code) {
        // The country is never empty here, because such locales threw above. For USD, en_US scores
        // 2, plus 1 when English is the default language.
        return (code.startsWith(locale.getCountry()) ? 2 : 0)
                + (locale.getLanguage().equals(Locale.getDefault().getLanguage()) ? 1 : 0);
    }

    /** Formats in the selected currency (see H.updateCurrencyFormat). */
    public static String getPriceLocalized(BigDecimal price) {
        // Built on first use.
        if (H.currencyFormat == null) {
            H.updateCurrencyFormat();
        }
        return H.currencyFormat.format(price);
    }

    public static String getFormattedPrice(BigDecimal price, String currencyCode) {
        // Formats in the given currency, not the selected one. An unknown code formats with the
        // default locale's currency.
        return NumberFormat.getCurrencyInstance(getLocaleFromCurrencyCode(currencyCode)).format(price);
    }
}
