/*
 * Sends screen-view hits to Google Analytics through one static tracker, naming each screen by a
 * label from AnalyticScreens, either looked up by fragment class or taken from a constant.
 */
package com.tordavio.app.analytics;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import helper.H;

public class Analytics {
    /**
     * Null until initGoogleAnalytics runs; sending a view before that throws a
     * NullPointerException.
     */
    private static Tracker tracker;

    public static void initGoogleAnalytics(Context context) {
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
        // Dry run is off, so hits are really dispatched.
        analytics.setDryRun(false);
        tracker = analytics.newTracker("UA-XXXXXXXX-X");
    }

    public static void sendView(Class fragmentClass) {
        String label = AnalyticScreens.getLabelByClass(fragmentClass);
        if (label != null) {
            sendEvent(label);
        }
    }

    public static void sendView(AnalyticScreens screen) {
        sendEvent(screen.getLabel());
    }

    private static void sendEvent(String label) {
        tracker.setScreenName(label);
        H.logI(label);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
