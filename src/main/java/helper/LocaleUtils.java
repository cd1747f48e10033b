/*
 * Chooses and applies the app's UI language. The chosen language code is kept in the default
 * SharedPreferences under a single key, and DEFAULT_LANGUAGE is returned when nothing has been
 * stored. onAttach wraps a context in the stored locale, creating a configuration context on API
 * 24 and above or updating resources in place on older versions. init and setLocale(String) store
 * a code and push it into the application's resources. It also turns country codes into English
 * country names for API calls.
 */
package helper;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;

import com.tordavio.app.BaseApp;
import com.tordavio.app.adapter.AppLocal;

import java.util.Locale;

public class LocaleUtils {

    /**
     * Computed once when the class loads, so a later Locale.setDefault call does not change it.
     */
    public static final String DEFAULT_LANGUAGE = getDefaultLanguage();

    public static Context onAttach(Context context) {
        String lang = getPersistedData();
        return setLocale(context, lang);
    }

    public static Context setLocale(Context context, String language) {

        Locale locale;
        // "system" is a sentinel for the device locale; any other string is treated as a language
        // code. The language must not be null.
        if (language.equals("system")) {
            // Get the default system locale.

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = Resources.getSystem().getConfiguration().getLocales().get(0);
            } else {
                //noinspection deprecation
                locale = Resources.getSystem().getConfiguration().locale;
            }

        } else {
            locale = new Locale(language);
        }

        // Also changes the process-wide default that Locale.getDefault returns elsewhere.
        Locale.setDefault(locale);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return updateResources(context, locale);
        }

        return updateResourcesLegacy(context, locale);
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static Context updateResources(Context context, Locale locale) {
        // The locale takes effect only in the returned context, not in the argument, so callers
        // must use the return value.
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);

        return context.createConfigurationContext(configuration);

    }

    @SuppressWarnings("deprecation")
    private static Context updateResourcesLegacy(Context context, Locale locale) {
        // Older APIs have no createConfigurationContext, so this path changes the context's
        // Resources in place and returns the same context.
        Resources resources = context.getResources();

        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        configuration.setLayoutDirection(locale);

        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        return context;
    }

    /**
     * Reapplies the stored language at startup and writes the same value back.
     */
    public static void init() {
        String language = getPersistedData();
        setLocale(language);
    }

    public static String getLanguage() {
        return getPersistedData();
    }

    /**
     * Stores the code first so that getLanguage and onAttach see it at once, since apply updates
     * the in-memory preferences before the disk write finishes.
     */
    public static void setLocale(String lang) {
        persist(lang);
        Configuration configuration = new Configuration();
        updateResources(configuration, lang);
    }

    private static String getPersistedData() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(BaseApp.getInstance().getBaseContext());

        return preferences.getString("Locale.Helper.Selected.Language", DEFAULT_LANGUAGE);
    }

    private static void persist(String language) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(BaseApp.getInstance().getBaseContext());
        SharedPreferences.Editor editor = preferences.edit();

        editor.putString("Locale.Helper.Selected.Language", language);

        editor.apply();
    }

    public static void updateResources(Configuration config, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        // Works on a copy, so the Configuration passed in is not modified.
        Configuration configuration = new Configuration(config);
        configuration.setLocale(locale);

        BaseApp.getInstance().getResources().updateConfiguration(configuration, BaseApp.getInstance().getResources().getDisplayMetrics());
    }

    public static Locale getSystemNationality() {
        // The language is fixed to English, and the country comes from the current AppLocal's
        // default country.
        return new Locale("en", AppLocal.getCurrentLanguage().getDefaultCountry());
    }

    /**
     * Returns an English display name whatever the UI language is, so "DE" gives "Germany"; null
     * falls back to the country from getSystemNationality.
     */
    public static String getCountryForApi(String country) {
        if (country == null) {
            return getSystemNationality().getDisplayCountry(new Locale("en"));
        } else {
            return new Locale("en", country).getDisplayCountry(new Locale("en"));
        }
    }

    /**
     * Matches the device language against AppLocal names, ignoring case: a device set to "fr"
     * returns the matching AppLocal name if one exists, and otherwise "en".
     */
    private static String getDefaultLanguage() {
        String systemLanguageCode = Locale.getDefault().getLanguage();
        for (AppLocal item : AppLocal.values()) {
            if (item.getName().equalsIgnoreCase(systemLanguageCode)) {
                return item.getName();
            }
        }

        return "en";
    }

}
