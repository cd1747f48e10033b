package com.tordavio.app;

import com.facebook.FacebookSdk;
import com.tordavio.backend.BackendServer;

import de.greenrobot.event.EventBus;

import helper.H;

import java.lang.reflect.Field;

/**
 * The app as tests and the start command run it: the backend base URL points at the stand-in server on this
 * machine (and so does the store page the update check reads), and Facebook's SDK never runs its background jobs (they call Facebook's servers).
 * Each test's app starts with a new default EventBus and no currency format, as a new process would: Robolectric keeps
 * statics between tests, and the screens a test left open would otherwise answer the next test's events.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        System.setProperty("tordavio.store.url", BackendServer.ensureStarted() + "store_page");
        // This executor drops every task it is given.
        FacebookSdk.setExecutor(command -> { });
        H.currencyFormat = null;
        try {
            // If EventBus renames this field, the lookup throws and the test fails with an
            // AssertionError. With the field null, getDefault() builds a new bus.
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        super.onCreate();
    }
}
