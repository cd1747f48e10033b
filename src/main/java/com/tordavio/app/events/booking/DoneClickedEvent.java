/*
 * Has no fields; its type alone tells handlers that done was clicked.
 */
package com.tordavio.app.events.booking;

public class DoneClickedEvent {
}
