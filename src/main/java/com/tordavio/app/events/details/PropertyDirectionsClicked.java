/*
 * Has no fields; its type alone reports a click on the property directions.
 */
package com.tordavio.app.events.details;

public class PropertyDirectionsClicked {
}
