/*
 * Carries one boolean, set at construction, that tells handlers whether the recommended option
 * should be shown.
 */
package com.tordavio.app.events;

public class SortButtonClickedEvent {

    private boolean showRecommended;

    public boolean isShowRecommended() {
        return showRecommended;
    }

    public SortButtonClickedEvent(boolean showRecommended) {
        this.showRecommended = showRecommended;
    }

}
