/*
 * Stores a property's rating label, an overall score and eight per-aspect scores. setJSON fills
 * all the numeric scores from a parsed JSON object through H.toInt, while the label is set only
 * through setRating. The per-aspect setters are private, so outside code can change those scores
 * only by passing a JSON object to setJSON.
 */
package entity.Property;

import helper.H;

import java.io.Serializable;

import org.json.simple.JSONObject;

public class Ratings implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * An unset label reads as an empty string rather than null, and overall starts at zero like
     * the other scores.
     */
    private String rating = "";
    private int overall = 0;
    private int atmosphere;
    private int staff;
    private int fun;
    private int location;
    private int cleanliness;
    private int facilities;
    private int safety;
    private int value;

    public String getRating() {
        return this.rating;
    }

    /**
     * Returns this so calls can be chained.
     */
    public Ratings setRating(String rating) {
        this.rating = rating;
        return this;
    }

    public int getOverall() {
        return this.overall;
    }

    public void setOverall(int overall) {
        this.overall = overall;
    }

    public int getAtmosphere() {
        return this.atmosphere;
    }

    private void setAtmosphere(int atmosphere) {
        this.atmosphere = atmosphere;
    }

    public int getStaff() {
        return this.staff;
    }

    private void setStaff(int staff) {
        this.staff = staff;
    }

    public int getLocation() {
        return this.location;
    }

    private void setLocation(int location) {
        this.location = location;
    }

    public int getCleanliness() {
        return this.cleanliness;
    }

    private void setCleanliness(int cleanliness) {
        this.cleanliness = cleanliness;
    }

    public int getFacilities() {
        return this.facilities;
    }

    private void setFacilities(int facilities) {
        this.facilities = facilities;
    }

    public int getSafety() {
        return this.safety;
    }

    private void setSafety(int safety) {
        this.safety = safety;
    }

    public int getFun() {
        return this.fun;
    }

    private void setFun(int fun) {
        this.fun = fun;
    }

    public int getValue() {
        return this.value;
    }

    private void setValue(int value) {
        this.value = value;
    }

    /**
     * Overwrites all nine scores, overall included, with whatever H.toInt returns for each key, so
     * earlier values do not survive a call; the rating label is left unchanged.
     */
    public void setJSON(JSONObject obj) {
        setOverall(H.toInt(obj, "overall"));
        setAtmosphere(H.toInt(obj, "atmosphere"));
        setStaff(H.toInt(obj, "staff"));
        setFun(H.toInt(obj, "fun"));
        setLocation(H.toInt(obj, "location"));
        setCleanliness(H.toInt(obj, "cleanliness"));
        setFacilities(H.toInt(obj, "facilities"));
        setSafety(H.toInt(obj, "safety"));
        setValue(H.toInt(obj, "value"));
    }
}
