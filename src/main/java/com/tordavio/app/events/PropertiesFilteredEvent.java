/*
 * Has no fields; the event type alone tells handlers that filtering happened.
 */
package com.tordavio.app.events;

public class PropertiesFilteredEvent {
}
