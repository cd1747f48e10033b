/*
 * Gson-mapped holder for one heatmap area: a category string and its list of polygons, filled from
 * the JSON keys named in the annotations.
 */
package entity.Map.heatmap;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Area implements Serializable{

    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("polygons")
    @Expose
    private List<Polygon> polygons;

    public List<Polygon> getPolygons() {
        return polygons;
    }

    public String getCategory() {
        return category;
    }

}
