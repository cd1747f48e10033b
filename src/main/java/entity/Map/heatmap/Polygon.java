/*
 * Holds one polygon's coordinates as a list of points, each point a list of doubles, filled by
 * Gson from coords and null when that key is absent.
 */
package entity.Map.heatmap;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Polygon implements Serializable{

    @SerializedName("coords")
    @Expose
    private List<List<Double>> coords = null;

    public List<List<Double>> getCoords() {
        return coords;
    }

}
