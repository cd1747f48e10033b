/*
 * Has no fields; its type alone is the signal to refresh the bottom menu.
 */
package com.tordavio.app.events;

public class RefreshBottomMenuEvent {
}
