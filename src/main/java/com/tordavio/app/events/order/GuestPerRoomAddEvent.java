/*
 * Carries a guest count plus the room id and property-type id it applies to, all fixed at
 * construction.
 */
package com.tordavio.app.events.order;

public class GuestPerRoomAddEvent {
    private int guestCount;
    private String roomId;
    private String propertyTypeId;

    /**
     * There is no range check here, so a count of zero or a negative count reaches handlers
     * unchanged.
     */
    public GuestPerRoomAddEvent(int guestCount, String roomId, String propertyTypeId) {
        this.guestCount = guestCount;
        this.roomId = roomId;
        this.propertyTypeId = propertyTypeId;
    }

    public int getGuestCount() {
        return guestCount;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getPropertyTypeId() {
        return propertyTypeId;
    }
}
