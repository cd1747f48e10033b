package com.tordavio.app.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Intents that leave the app.
 */
public class IntentUtil {

    /** Opens this app's store page: the Play Store app, or the web page when it is missing. */
    public static void goToPlayMarket(Context context) {
        String packageName = context.getPackageName();
        try {
            // The market scheme opens the Play Store app; when no app handles it, startActivity
            // throws and the web page opens instead.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
