package com.tordavio.app;

/**
 * Build constants (no Gradle here to generate them). The backend base URL is a setting: the
 * production API unless the system property "tordavio.api.url" points elsewhere (tests and the
 * start command point it at the backend stand-in on this machine); likewise the store page the
 * update check reads ("tordavio.store.url").
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.tordavio.app";
    public static final String API_URL = System.getProperty("tordavio.api.url", "https://www.hostel-api.example/api/");
    public static final String STORE_URL = System.getProperty("tordavio.store.url", "https://play.google.com/store/apps/details?id=com.tordavio.app&hl=en");
}
