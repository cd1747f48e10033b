package com.tordavio.app;

import com.facebook.FacebookSdk;
import com.tordavio.backend.BackendServer;

/**
 * The app as tests and the start command run it: the backend base URL points at the stand-in server on this
 * machine (and so does the store page the update check reads), and Facebook's SDK never runs its background jobs (they call Facebook's servers).
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        System.setProperty("tordavio.store.url", BackendServer.ensureStarted() + "store_page");
        FacebookSdk.setExecutor(command -> { });
        super.onCreate();
    }
}
