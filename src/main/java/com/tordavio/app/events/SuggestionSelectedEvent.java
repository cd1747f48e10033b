/*
 * Holds the chosen Suggestion for the bus; the reference is stored as given, so a null passes
 * straight through.
 */
package com.tordavio.app.events;

import entity.Property.Search.Suggestion;

/**
 * Event carrying the suggestion the user selected.
 */
public class SuggestionSelectedEvent {

    private final Suggestion suggestion;

    public SuggestionSelectedEvent(Suggestion suggestion) {
        this.suggestion = suggestion;
    }

    public Suggestion getSuggestion() {
        return suggestion;
    }

}
