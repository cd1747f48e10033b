/*
 * Carries a fetched list of Booking objects and a flag that decides whether readers get the whole
 * list or a duplicate-free subset of it.
 */
package com.tordavio.app.events.booking;

import com.tordavio.app.entity.Booking;

import helper.H;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class UserBookingsFetchedEvent {

    private List<Booking> bookings;
    private boolean showOnlyUniques;

    public UserBookingsFetchedEvent(List<Booking> bookings, boolean showOnlyUniques) {
        this.bookings = bookings;
        this.showOnlyUniques = showOnlyUniques;
    }

    public boolean isShowOnlyUniques() {
        return showOnlyUniques;
    }

    /**
     * With the flag set, the list goes through H.getActiveDirectionsFrom and then a LinkedHashSet,
     * which drops entries that are equal under equals/hashCode and keeps first-seen order (a, b, a
     * becomes a, b). This path builds a new list on every call; without the flag, the stored list
     * itself is returned.
     */
    public List<Booking> getBookings() {
        if (showOnlyUniques) {
            Set<Booking> uniques = new LinkedHashSet<>(H.getActiveDirectionsFrom(bookings));
            return new ArrayList<>(uniques);
        }
        return bookings;
    }

}
