/*
 * Has no fields, so the event's type alone carries its whole meaning.
 */
package com.tordavio.app.events;

public class BookingCancelledEvent {
}
