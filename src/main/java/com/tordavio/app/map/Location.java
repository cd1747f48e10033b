/*
 * Contract for objects that can report a location name as a string.
 */
package com.tordavio.app.map;

public interface Location {
    String getLocationName();
}
