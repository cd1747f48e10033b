// Stand-in for routedrawer's duration (see routedrawer/RouteRest.java): seconds and their text.
package routedrawer.model;

public class Duration {
    public long value;
    public String text;
}
