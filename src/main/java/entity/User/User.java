/*
 * Holds a signed-in member's profile and session identifiers, filled from org.json.simple objects
 * through the H conversion helpers. setProfileJSON reads a full profile response and hands the
 * nested "credit" object to Gson to build a Credit. setJSON reads a smaller, differently keyed
 * payload and keeps only the member id, the session id and the first name. Booking lists are
 * cached as raw response text in Session under "MEMBER_BOOKINGS" and parsed back into Booking
 * objects when read, so they are available offline. The class is Serializable, and Credit
 * implements Serializable as well.
 */
package entity.User;

import android.text.TextUtils;

import com.tordavio.app.BaseApp;
import com.tordavio.app.entity.Booking;
import com.google.gson.Gson;

import helper.H;
import helper.Session;

import java.io.Serializable;
import java.util.List;

import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

public class User implements Serializable {

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public boolean getMailSubscription() {
        return mailSubscription;
    }

    public void setMailSubscription(boolean mailSubscription) {
        this.mailSubscription = mailSubscription;
    }

    public String getHomeCountry() {
        return homeCountry;
    }

    public void setHomeCountry(String homeCountry) {
        this.homeCountry = homeCountry;
    }

    public int getFavoriteCurrency() {
        return favoriteCurrency;
    }

    /**
     * Private, so favoriteCurrency is set only by setProfileJSON; the same holds for
     * setFavoriteLangId.
     */
    private void setFavoriteCurrency(int favoriteCurrency) {
        this.favoriteCurrency = favoriteCurrency;
    }

    public int getGenderId() {
        return genderId;
    }

    public void setGenderId(int genderId) {
        this.genderId = genderId;
    }

    public int getFavoriteLangId() {
        return favoriteLangId;
    }

    private void setFavoriteLangId(int favoriteLangId) {
        this.favoriteLangId = favoriteLangId;
    }

    private static final long serialVersionUID = 1l;

    private String firstName;
    private String lastName;
    private String email;
    private String phoneNumber;
    private String memberId;
    private String sessionId;
    private boolean mailSubscription;

    private String homeCountry;

    private int favoriteCurrency;

    private int genderId;

    private int favoriteLangId;

    /**
     * Plain string concatenation, so a missing part prints as "null": firstName "Ana" with
     * lastName null gives "Ana null".
     */
    public String getFullName() {
        return firstName + " " + lastName;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    private Credit credit;

    public Credit getCredit() {
        return credit;
    }

    public void setCredit(Credit credit) {
        this.credit = credit;
    }

    public void setImage(String image) {
    }

    public String getWebsite() {
        return "www.domain.com";
    }

    private void setWebsite(String website) {
    }

    /**
     * Returns this so the call can be chained. Keys are snake_case here, unlike setJSON, which
     * reads "firstName". The "credit" key must be present, because get("credit") is dereferenced
     * with toString before Gson parses the nested object.
     */
    public User setProfileJSON(JSONObject obj) {
        setId(H.toInt(obj, "id"));
        setFirstName(H.toString(obj, "first_name"));
        setLastName(H.toString(obj, "last_name"));
        setPhoneNumber(H.toString(obj, "phone_number"));
        setMailSubscription(H.toBoolean(obj, "mail_subscription"));
        setFavoriteCurrency(H.toInt(obj, "favorite_currency"));
        setHomeCountry(H.toString(obj, "home_country"));
        setWebsite(H.toString(obj, "website"));
        setGenderId(H.toInt(obj, "gender_id"));
        setFavoriteLangId(H.toInt(obj, "favorite_lang_id"));
        // The member id comes from "user_id" in a profile payload but from "member_id" in setJSON.
        setMemberId(H.toString(obj, "user_id"));
        setCredit(new Gson().fromJson(obj.get("credit").toString(), Credit.class));

        return this;
    }

    private void setId(int id) {
    }

    private void setUserId(int userId) {
    }

    /**
     * Only member_id, session_id and firstName are stored from this payload; other fields keep
     * their current values.
     */
    public void setJSON(JSONObject obj) {

        setUserId(H.toInt(obj, "id"));


        setMemberId(H.toString(obj, "member_id"));
        setSessionId(H.toString(obj, "session_id"));
        setFirstName(H.toString(obj, "firstName"));
    }

    /**
     * Overwrites any earlier cached response. The text is stored unparsed, so each
     * getSavedBookings call parses it again.
     */
    public void saveBookings(String response) {
        Session.setStringValue(BaseApp.getInstance(), "MEMBER_BOOKINGS", response);
        H.logD("member bookings for offline mode saved");
    }

    public List<Booking> getSavedBookings() {
        String response = Session.getStringValue(BaseApp.getInstance(), "MEMBER_BOOKINGS");
        // TextUtils.isEmpty covers both a missing value and an empty string, and in either case
        // the method returns null rather than an empty list.
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        // The parsed JSON value is passed to Booking.factoryList as a generic Object without a
        // type check.
        Object json = JSONValue.parse(response);
        return Booking.factoryList(json);
    }
}
