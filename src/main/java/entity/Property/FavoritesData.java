/*
 * Carries a favorite's identifier, read by Gson from favorite_id or set through the constructor.
 */
package entity.Property;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FavoritesData implements Serializable {
    private static final long serialVersionUID = 1542430827884489336L;

    @SerializedName("favorite_id")
    private String favoriteID;

    public String getFavoriteID() {
        return favoriteID;
    }

    /**
     * Of its arguments, only favoriteID is kept on the object.
     */
    public FavoritesData(String propertyNumber, String favoriteID, String arrivalDate, String nights, String notes, String created) {
       this.favoriteID = favoriteID;
    }
}
