/*
 * Holds an occupancy count bound by Gson to occupancy; as an Integer it stays null when that key
 * is absent.
 */
package entity.Property;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PrivateCombination implements Serializable {

    @SerializedName("occupancy")
    @Expose
    private Integer occupancy;

    public Integer getOccupancy() {
        return occupancy;
    }
}
