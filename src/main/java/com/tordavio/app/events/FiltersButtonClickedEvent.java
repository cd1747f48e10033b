/*
 * Carries a Filters object in a public, non-final field that handlers read, and may replace,
 * directly.
 */
package com.tordavio.app.events;

import com.tordavio.app.entity.filters.Filters;

public class FiltersButtonClickedEvent {
    public Filters filters;

    public FiltersButtonClickedEvent(Filters filters) {
        this.filters = filters;
    }
}
