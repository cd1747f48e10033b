/*
 * Contract for one filter: a per-property test plus pending and committed selection state.
 */
package com.tordavio.app.entity.filters;

import com.tordavio.app.dialog.Checkable;

import entity.Property.Property;

public interface Filterable extends Checkable {
    boolean isPass(Property p);
    void apply();
    boolean isActivated();
    void sync();
}
