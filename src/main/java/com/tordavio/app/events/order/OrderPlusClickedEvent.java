/*
 * Bundles the Room, its PaymentType and a title price string for an order plus-click, each stored
 * as passed.
 */
package com.tordavio.app.events.order;

import com.tordavio.app.entity.PaymentType;
import com.tordavio.app.entity.Room;

public class OrderPlusClickedEvent {
    private Room room;
    private PaymentType paymentType;
    /**
     * The price stays the String it was given; nothing here parses or formats it, so handlers
     * receive exactly the caller's text.
     */
    private String titlePrice;

    public OrderPlusClickedEvent(Room room, PaymentType paymentType, String titlePrice) {
        this.room = room;
        this.paymentType = paymentType;
        this.titlePrice = titlePrice;
    }

    public PaymentType getPaymentType() {
        return paymentType;
    }

    public Room getRoom() {
        return room;
    }

    public String getTitlePrice() {
        return titlePrice;
    }
}
