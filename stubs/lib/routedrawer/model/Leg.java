// Stand-in for routedrawer's route leg (see routedrawer/RouteRest.java).
package routedrawer.model;

public class Leg {
    public Duration duration;
}
