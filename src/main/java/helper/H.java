package helper;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.tordavio.app.BaseApp;
import com.tordavio.app.entity.Booking;

import entity.Generic.Currency;
import entity.Property.Property;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONObject;

import service.Localization;

/**
 * Static helpers: logging, tolerant JSON readers, resources, dialogs and loading on the current
 * activity.
 */
public class H {

    private static final String TAG = "Dorms";

    /** Pre-fills test payment data when true. */
    public static boolean paymentFakeMode = false;

    /** Price format of the selected currency, used by Localization.getPriceLocalized. */
    public static NumberFormat currencyFormat;

    public static void logD(String message) {
        // String.valueOf lets a null message log as "null".
        Log.d(TAG, String.valueOf(message));
    }

    public static void logD(String message, String detail) {
        logD(message + " " + detail);
    }

    public static void logI(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void logE(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void logE(String message, String detail) {
        logE(message + " " + detail);
    }

    public static void logE(Throwable e) {
        // A throwable without a message logs "null" plus its stack trace.
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }

    /** A missing key or JSON null reads as an empty string. */
    public static String toString(JSONObject obj, String key) {
        // A null object reads like a missing key.
        Object value = obj == null ? null : obj.get(key);
        return value == null ? "" : value.toString();
    }

    /** Numbers may come as JSON numbers or as strings; anything else reads as zero. */
    public static BigDecimal toBigDecimal(JSONObject obj, String key) {
        try {
            // Trimmed first, so " 12 " parses. A missing key gives "", which throws and reads as
            // zero.
            return new BigDecimal(toString(obj, key).trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    public static int toInt(JSONObject obj, String key) {
        // The fraction is dropped: "12.9" gives 12.
        return toBigDecimal(obj, key).intValue();
    }

    public static long toLong(JSONObject obj, String key) {
        return toBigDecimal(obj, key).longValue();
    }

    /** true, "true" (any case) and 1 read as true. */
    public static boolean toBoolean(JSONObject obj, String key) {
        String value = toString(obj, key).trim();
        // Anything else is false, including "yes", "1.0" and a missing key.
        return value.equalsIgnoreCase("true") || value.equals("1");
    }

    public static String getString(int resId) {
        return BaseApp.getInstance().getString(resId);
    }

    /** Reads through the current activity, whose context carries the chosen language. */
    public static String getCurrentActivityString(int resId) {
        Activity activity = BaseApp.getInstance().getCurrentActivity();
        // Falls back to the application context when no activity is current.
        return activity != null ? activity.getString(resId) : getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(BaseApp.getInstance(), resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(BaseApp.getInstance(), resId);
    }

    /** Runs at once on the main thread, otherwise posts to it. */
    public static void runOnUi(Runnable runnable) {
        // On the main thread the runnable has finished when this returns. From any other thread it
        // runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    public static void showDialog(String message) {
        showDialog(message, Gravity.START);
    }

    public static void showDialog(int resId) {
        showDialog(getCurrentActivityString(resId));
    }

    public static void showDialog(String message, int gravity) {
        runOnUi(() -> {
            Activity activity = BaseApp.getInstance().getCurrentActivity();
            // The activity is read when the runnable runs, not when showDialog was called. Without
            // a live one, the message is only logged.
            if (activity == null || activity.isFinishing()) {
                logE("no activity to show dialog: " + message);
                return;
            }
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
            // The message view exists only after show(), so gravity is set afterwards.
            TextView text = dialog.findViewById(android.R.id.message);
            if (text != null) {
                text.setGravity(gravity);
            }
        });
    }

    public static void showLoading() {
        runOnUi(() -> BaseApp.getInstance().showLoading());
    }

    public static void hideLoading() {
        runOnUi(() -> BaseApp.getInstance().hideLoading());
    }

    /** Rebuilds currencyFormat from the currently selected currency. */
    public static void updateCurrencyFormat() {
        // Call again after the selected currency changes. getPriceLocalized builds this only while
        // it is null.
        currencyFormat = NumberFormat.getCurrencyInstance(
                Localization.getLocaleFromCurrencyCode(Currency.getCurrency().getCode()));
    }

    /** Bookings that are not cancelled and whose departure day has not passed. */
    public static List<Booking> getActiveDirectionsFrom(List<Booking> bookings) {
        List<Booking> active = new ArrayList<>();
        // A null list gives an empty list, never null.
        if (bookings != null) {
            for (Booking booking : bookings) {
                // A departure today still counts as active. A null departure date counts as past,
                // so that booking is dropped.
                if (!booking.isCancelled() && !DT.isDateInThePast(booking.getDepartureDate())) {
                    active.add(booking);
                }
            }
        }
        return active;
    }

    /** True when any property is recommended, so sorting by recommendation is offered. */
    public static boolean showRecommended(List<Property> properties) {
        if (properties != null) {
            for (Property property : properties) {
                if (property.isRecommended()) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void setStarColor(RatingBar ratingBar, int emptyColor, int filledColor) {
        // Filled stars take the filled colour. The secondary and background layers take the empty
        // colour.
        ratingBar.setProgressTintList(ColorStateList.valueOf(filledColor));
        ratingBar.setSecondaryProgressTintList(ColorStateList.valueOf(emptyColor));
        ratingBar.setProgressBackgroundTintList(ColorStateList.valueOf(emptyColor));
    }

    /** The overall score in percent followed by its rating label, e.g. "87% Superb". */
    public static String formatRating(String rating, String overall) {
        // ("Superb", "87") gives "87% Superb". A null rating gives "87%" after the trim.
        return (overall + "% " + (rating == null ? "" : rating)).trim();
    }
}
