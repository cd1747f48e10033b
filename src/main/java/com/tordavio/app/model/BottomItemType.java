/*
 * The three kinds a BottomItem can be: translate, my bookings and directions.
 */
package com.tordavio.app.model;

public enum BottomItemType {
    TRANSLATE, MY_BOOKINGS, DIRECTIONS
}
