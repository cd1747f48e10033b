/*
 * Pairs a rating category name with its numeric value, both bound by Gson; the int value stays
 * zero when rating_value is missing.
 */
package entity.Property;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RatingPerCategory implements Serializable{

    @SerializedName("rating_category")
    @Expose
    private String rating;
    @SerializedName("rating_value")
    @Expose
    private int value;

    public String getRating() {
        return rating;
    }

    public int getValue() {
        return value;
    }
}
