// Stand-in for routedrawer's directions reply (see routedrawer/RouteRest.java).
package routedrawer.model;

import java.util.List;

public class Routes {
    public List<Route> routes;
    private TravelMode travelMode;

    public void setTravelMode(TravelMode travelMode) {
        this.travelMode = travelMode;
    }
}
