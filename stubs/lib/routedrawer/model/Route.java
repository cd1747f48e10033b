// Stand-in for routedrawer's route (see routedrawer/RouteRest.java).
package routedrawer.model;

import java.util.List;

public class Route {
    public List<Leg> legs;
}
