/*
 * Contract for a checkable item with name, description and a check action.
 */
package com.tordavio.app.dialog;

public interface Checkable {
    boolean isChecked();
    String getName();
    String getDescription();
    void actionOnSetChecked();
}
