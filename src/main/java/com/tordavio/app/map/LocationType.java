/*
 * Three kinds of location: district, landmark and property.
 */
package com.tordavio.app.map;

public enum LocationType {DISTRICT, LANDMARK, PROPERTY}
