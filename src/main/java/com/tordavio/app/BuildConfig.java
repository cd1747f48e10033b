package com.tordavio.app;

/**
 * Build constants (no Gradle here to generate them). The backend base URL is a setting: the
 * production API unless the system property "tordavio.api.url" points elsewhere (tests and the
 * start command point it at the backend stand-in on this machine).
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.tordavio.app";
    public static final String API_URL = System.getProperty("tordavio.api.url", "https://www.hostel-api.example/api/");
}
