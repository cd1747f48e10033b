/*
 * Pairs the selected SortMethod with a boolean for whether the items should be reversed; both are
 * fixed at construction and exposed read-only.
 */
package com.tordavio.app.events;

import com.tordavio.app.model.SortMethod;

public class SortMethodSelectedEvent {

    private SortMethod sortMethod;
    private boolean shouldReverseItems;

    public SortMethodSelectedEvent(SortMethod sortMethod, boolean shouldReverseItems) {
        this.sortMethod = sortMethod;
        this.shouldReverseItems = shouldReverseItems;
    }

    public boolean shouldReverseItems() {
        return shouldReverseItems;
    }

    public SortMethod getSortMethod() {
        return sortMethod;
    }

}
