/*
 * Bundles a check-in and a check-out Date with a flag for whether a search should follow; the
 * getters return the same mutable Date objects that were passed in.
 */
package com.tordavio.app.events;

import java.util.Date;

public class DatesChosenEvent {

    private Date checkIn;
    private Date checkOut;
    private Boolean initiateSearch;

    public DatesChosenEvent(Date checkIn, Date checkOut, Boolean initiateSearch) {
        this.checkIn = checkIn;
        this.checkOut = checkOut;
        this.initiateSearch = initiateSearch;
    }

    public Date getCheckIn() {
        return checkIn;
    }

    public Date getCheckOut() {
        return checkOut;
    }

    /**
     * Returns the boxed Boolean as given, so a caller that unboxes it in a condition gets a
     * NullPointerException if the constructor received null.
     */
    public Boolean isInitiateSearch() {
        return initiateSearch;
    }

}
