/*
 * Groups heatmap areas into four arrays, each bound by Gson to its own JSON key; a key absent from
 * the input leaves its array null.
 */
package entity.Map.heatmap;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Areas implements Serializable{

    @SerializedName("phsights")
    @Expose
    private Area[] phsights;
    @SerializedName("vnightlife")
    @Expose
    private Area[] vnightlife;
    @SerializedName("vrestaurant")
    @Expose
    private Area[] vrestaurant;
    @SerializedName("vshopping")
    @Expose
    private Area[] vshopping;

    /**
     * Each getter hands back the stored array itself, not a copy.
     */
    public Area[] getPhsights() {
        return phsights;
    }

    public Area[] getVnightlife() {
        return vnightlife;
    }

    public Area[] getVrestaurant() {
        return vrestaurant;
    }

    public Area[] getVshopping() {
        return vshopping;
    }

}
