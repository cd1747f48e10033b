// Stand-in for routedrawer's JSON parser (see routedrawer/RouteRest.java): Gson, null for unreadable text.
package routedrawer.parser;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class RouteJsonParser<T> {
    public T parse(String json, Class<T> type) {
        try {
            return new Gson().fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
