/*
 * Has no fields; only its type tells handlers that the current-location suggestion was clicked.
 */
package com.tordavio.app.events;

public class SuggestionCurrentLocationClickedEvent {
}
