package helper;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * String values kept in the default shared preferences.
 */
public class Session {

    public static void setStringValue(Context context, String key, String value) {
        // apply writes to disk in the background. A read right after still sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    /** Returns null when nothing is stored under the key. */
    public static String getStringValue(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }
}
