/*
 * Carries one message string, stored as given and read back through its getter.
 */
package com.tordavio.app.events;

public class NoSuggestionsEvent {

    private String message;

    public String getMessage() {
        return message;
    }

    public NoSuggestionsEvent(String message) {
        this.message = message;
    }

}
