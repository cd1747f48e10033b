// Stand-in for routedrawer's travel modes (see routedrawer/RouteRest.java).
package routedrawer.model;

public enum TravelMode {
    WALKING, BICYCLING, TRANSIT, DRIVING
}
