/*
 * Contract for a view that lists search suggestions, with loading state.
 */
package com.tordavio.app.views;

import entity.Property.Search.Suggestion;

import java.util.List;

public interface SuggestionView extends LoadingView {
    void showSuggestions(List<Suggestion> suggestions);
}
