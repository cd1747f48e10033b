/*
 * Has no fields; the event type alone reports that the Facebook login finished.
 */
package com.tordavio.app.events.booking;

public class FacebookLoginCompletedEvent {
}
