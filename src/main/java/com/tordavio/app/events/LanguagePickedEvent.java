/*
 * Wraps the picked AppLocal, stored as passed and returned unchanged by its getter.
 */
package com.tordavio.app.events;

import com.tordavio.app.adapter.AppLocal;

public class LanguagePickedEvent {

    private AppLocal appLocal;

    public LanguagePickedEvent(AppLocal appLocal) {
        this.appLocal = appLocal;
    }

    public AppLocal getAppLocal() {
        return appLocal;
    }

}
