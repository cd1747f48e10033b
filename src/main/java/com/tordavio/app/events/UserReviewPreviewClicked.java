/*
 * Carries the property number, kept as a String, for the review preview that was clicked.
 */
package com.tordavio.app.events;

public class UserReviewPreviewClicked {

    private String propertyNumber;

    public UserReviewPreviewClicked(String propertyNumber) {
        this.propertyNumber = propertyNumber;
    }

    public String getPropertyNumber() {
        return propertyNumber;
    }

}
