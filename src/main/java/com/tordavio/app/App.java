/*
 * Concrete application class whose startup work all comes from BaseApp.
 */
package com.tordavio.app;

public class App extends BaseApp {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
