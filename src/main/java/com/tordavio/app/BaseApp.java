/*
 * Initialises app-wide services once in onCreate and stores the instance and Room database in
 * static fields for global access. Activities register through setCurrentActivity, which the
 * loading helpers use to reach the visible screen. Configuration changes reapply the chosen
 * locale, and memory-trim signals reach Glide's caches.
 */
package com.tordavio.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.widget.Toast;

import androidx.multidex.MultiDexApplication;
import androidx.room.Room;

import com.bumptech.glide.Glide;
import com.tordavio.app.activities.AppActivity;
import com.tordavio.app.analytics.Analytics;
import com.tordavio.app.analytics.FirebaseAnalyticsHelper;
import com.tordavio.app.di.DependencyProvider;
import com.tordavio.app.room.DormsDatabase;
import com.facebook.FacebookSdk;
import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.FontAwesomeModule;

import helper.H;
import helper.LocaleUtils;

import io.paperdb.Paper;

import service.Localization;

public abstract class BaseApp extends MultiDexApplication {

    /**
     * Both static fields stay null until onCreate assigns them, so getInstance and getDatabase
     * return null before then.
     */
    private static BaseApp app;
    /**
     * Volatile so the unsynchronised getter sees an activity set from another thread.
     */
    private volatile Activity currentActivity;
    private static DormsDatabase database;

    @Override
    public void onCreate() {
        super.onCreate();
        DependencyProvider.getInstance().initAppComponent(this);
        app = this;
        LocaleUtils.init();
        database = Room.databaseBuilder(getApplicationContext(), DormsDatabase.class, "dorms_db").build();
        FacebookSdk.sdkInitialize(getApplicationContext());
        Iconify.with(new FontAwesomeModule());
        Analytics.initGoogleAnalytics(this);
        FirebaseAnalyticsHelper.Companion.initFirebaseAnalytics(this);
        Paper.init(this);

        // The locale lookup runs on its own thread so it does not hold up onCreate on the main
        // thread.
        new Thread(() -> Localization.getLocaleFromCurrencyCode("random")).start();

    }

    public static App getInstance() {
        return (App) app;
    }

    public static DormsDatabase getDatabase(){
        return database;
    }

    /**
     * The cast requires every activity passed to setCurrentActivity to be an AppActivity, or null.
     */
    public AppActivity getCurrentActivity() {
        return (AppActivity) currentActivity;
    }

    public synchronized void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    /**
     * With no current activity, the request is only logged and nothing is shown.
     */
    public void showLoading(){
        if(getCurrentActivity() != null)
            getCurrentActivity().showLoading();
        else
            H.logE("trying to call show loading on null reference");
    }

    public void hideLoading(){

        if(getCurrentActivity() != null)
            getCurrentActivity().hideLoading();
        else
            H.logE("trying to call hide loading on null reference");
    }

    /**
     * The toast is posted to the UI thread, so this can be called from any thread, with or without a
     * current activity.
     */
    public void showToast(final String text) {
        H.runOnUi(() ->
                Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show());
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        // False when no network is active; otherwise true only if that network reports a
        // connection.
        return cm.getActiveNetworkInfo() != null &&
                cm.getActiveNetworkInfo().isConnected();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the language held by LocaleUtils to the new configuration.
        LocaleUtils.updateResources(newConfig, LocaleUtils.getLanguage());
    }

    @Override
    public void onTrimMemory(int level) {
        // Glide frees cache memory matching the trim level before the framework handling runs.
        Glide.get(this).trimMemory(level);
        super.onTrimMemory(level);
    }

}
