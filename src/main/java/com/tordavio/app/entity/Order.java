/*
 * Holds every value of one booking flow in a single Serializable object. setJSON splits the
 * availability reply's rooms into dorms and private rooms; the guest's picks are then read back
 * from the rooms themselves, so getRooms, the totals and the comma-joined id, person and
 * payment-type strings all walk the same picked rooms in the same order. The parse methods each
 * replace a whole price map or list from the booking summary, and the price getters read those
 * maps with zero for absent keys. The remaining fields are setters and getters for stay, property,
 * card and guest data.
 */
package com.tordavio.app.entity;

import android.app.Activity;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.tordavio.app.R;
import com.tordavio.app.model.BookingSummary;

import entity.Generic.GeoLocation;

import helper.DT;
import helper.H;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import service.Localization;

/**
 * One booking in progress: rooms from the availability reply, prices from booking_summary, and
 * the guest and card details entered on the way. Summary prices are keyed by currency code,
 * "user" or "property".
 */
public class Order implements Serializable {

    /**
     * Filled only by setJSON, which appends; a second setJSON call adds the reply's rooms again on
     * top of the first set.
     */
    private List<Room> dorms = new ArrayList<>();
    private List<Room> privateRooms = new ArrayList<>();
    private boolean pricePerRoom;
    private int maxGuests;
    private boolean useTokenex;
    private boolean addressRequired;
    private ArrayList<String> cardTypesAvailable = new ArrayList<>();
    private ArrayList<String> smsConfirmationItems = new ArrayList<>();
    private String defaultSmsConfirmations;

    private Date arrivalDate;
    private Date departureDate;
    private String propertyNumber;
    private String propertyName;
    private String propertyCity;
    private String propertyCountry;
    private GeoLocation location;
    private boolean propertyRecommended;
    private boolean extranetProperty;
    private String orderCurrency;
    private long timeBookingProcessStarted;
    /**
     * Random for each Order instance and kept until changePaymentRequestId draws a new one.
     */
    private String paymentRequestId = UUID.randomUUID().toString();

    private List<BookingSummary> bookingSummaries = new ArrayList<>();
    /**
     * Each of these maps is swapped wholesale by its parse method, never merged; until then they
     * are empty and every matching getter returns zero.
     */
    private Map<String, BigDecimal> summaryTotalPrices = new HashMap<>();
    private Map<String, BigDecimal> roomsDepositPrices = new HashMap<>();
    private Map<String, BigDecimal> summaryDepositPrices = new HashMap<>();
    private Map<String, BigDecimal> uponArrivalPrices = new HashMap<>();
    private Map<String, BigDecimal> expencePrices = new HashMap<>();
    private boolean expenseFree;
    private UserCredit availableCredit;
    private UserCredit usableCredit;
    private String propertyCurrency;
    private String cardStatementDescription;
    private int required3ds;
    private List<String> paymentCurrencies = new ArrayList<>();

    /**
     * Card and guest fields start empty rather than null, so getters return a non-null string
     * until a setter passes null.
     */
    private String paymentCurrency = "";
    private String encryptedCreditCardNumber = "";
    private String creditCardNumber = "";
    private String cardHolderName = "";
    private String month = "";
    private String year = "";
    private String creditCardType = "";
    private String ccv = "";
    private String cardUuid = "";
    private String applyCredit = "";
    private String reuseCard = "";
    private String payment3dsToken = "";
    private String tokenEx = "";

    private String firstName = "";
    private String lastName = "";
    private String email = "";
    private String nationality = "";
    private String phoneNumber = "";
    private String zip = "";
    private String city = "";
    private String address = "";
    private String checkInTime = "";
    private String smsConfirmation = "";
    private boolean mailSubscription;

    /**
     * Starts with empty room lists and price maps; setJSON and the parse methods fill them.
     */
    public Order() {
    }

    /**
     * Fills the order from the property availability reply: ROOMS (each read by Room.setJSON),
     * MAX_GUESTS, USE_TOKENEX, ADDRESS_REQUIRED, CARD_TYPES, SMS_CONFIRMATIONS and
     * DEFAULT_SMS_CONFIRMATION.
     */
    public void setJSON(JSONObject object) {
        // ROOMS must be present and an array of objects: a missing key makes the loop iterate null
        // and throw, a wrong type fails the cast, and nothing after the loop is then read.
        for (JSONObject o : (Iterable<JSONObject>) (JSONArray) object.get("ROOMS")) {
            Room room = new Room();
            room.setJSON(o);
            (room.isPrivate() ? privateRooms : dorms).add(room);
        }
        maxGuests = H.toInt(object, "MAX_GUESTS");
        useTokenex = H.toBoolean(object, "USE_TOKENEX");
        addressRequired = H.toBoolean(object, "ADDRESS_REQUIRED");
        // These lists are replaced, not appended; a missing key gives an empty list through
        // toStrings.
        cardTypesAvailable = toStrings(object.get("CARD_TYPES"));
        smsConfirmationItems = toStrings(object.get("SMS_CONFIRMATIONS"));
        defaultSmsConfirmations = H.toString(object, "DEFAULT_SMS_CONFIRMATION");
    }

    //region Booking summary parsing

    public void parseBookingSummary(Object rooms) {
        // Replaces the previous summaries; rooms must be a JSONArray, and each entry goes through
        // BookingSummary.fromJSON in reply order.
        bookingSummaries = new ArrayList<>();
        for (Object o : (JSONArray) rooms) {
            bookingSummaries.add(new BookingSummary().fromJSON(o));
        }
    }

    /**
     * Each parse call replaces its map, so keys absent from the new object no longer resolve and
     * read as zero.
     */
    public void parseTotalPrice(JSONObject json) {
        summaryTotalPrices = toPrices(json);
    }

    public void parseDepositPrices(JSONObject json) {
        roomsDepositPrices = toPrices(json);
    }

    public void parseDepositPrice(JSONObject json) {
        summaryDepositPrices = toPrices(json);
    }

    public void parseUponArrivalPrice(JSONObject json) {
        uponArrivalPrices = toPrices(json);
    }

    /**
     * Fills the map that getExpensePrice reads.
     */
    public void parseExpencePrice(JSONObject json) {
        expencePrices = toPrices(json);
    }

    /**
     * Replaces the list; a null value gives an empty list.
     */
    public void parsePaymentCurrencies(Object json) {
        paymentCurrencies = toStrings(json);
    }

    /**
     * Every key of the object becomes an entry, its value read by H.toBigDecimal; for example
     * {"user": 12.5, "property": 10} yields two entries keyed user and property.
     */
    private static Map<String, BigDecimal> toPrices(JSONObject json) {
        Map<String, BigDecimal> prices = new HashMap<>();
        for (Object key : json.keySet()) {
            prices.put(key.toString(), H.toBigDecimal(json, key.toString()));
        }
        return prices;
    }

    /** A missing price reads as zero, like Night.getPrice. */
    private static BigDecimal price(Map<String, BigDecimal> prices, String key) {
        BigDecimal price = prices.get(key);
        return price == null ? BigDecimal.ZERO : price;
    }

    private static ArrayList<String> toStrings(Object json) {
        ArrayList<String> list = new ArrayList<>();
        // Null input yields an empty list; any other value must be a JSONArray, and each element
        // is stored through toString, so numbers become their decimal text.
        if (json != null) {
            for (Object o : (JSONArray) json) {
                list.add(o.toString());
            }
        }
        return list;
    }

    //endregion

    //region Rooms and totals

    public List<Room> getDorms() {
        return dorms;
    }

    public List<Room> getPrivateRooms() {
        return privateRooms;
    }

    /** The rooms with guests picked. */
    public List<Room> getRooms() {
        // Built anew on each call from rooms with at least one guest picked; with nothing picked
        // it is empty and the totals below are zero.
        List<Room> rooms = new ArrayList<>();
        // Dorms first, then private rooms; this fixes each room's position in the joined strings
        // and totals.
        for (Room room : dorms) if (room.getSelected() > 0) rooms.add(room);
        for (Room room : privateRooms) if (room.getSelected() > 0) rooms.add(room);
        return rooms;
    }

    public int getTotalGuests() {
        int guests = 0;
        // Sums the picked counts, for example a dorm with 2 picked and a private room with 1 give
        // 3.
        for (Room room : getRooms()) guests += room.getSelected();
        return guests;
    }

    /** Total of the picked rooms in the order currency. */
    public BigDecimal getTotalPrice() {
        BigDecimal total = BigDecimal.ZERO;
        // orderCurrency is null until setOrderCurrency runs, and is passed to each room as it
        // stands.
        for (Room room : getRooms()) total = total.add(room.getTotalPrice(orderCurrency));
        return total;
    }

    public BigDecimal getTotalPriceDeposit(String currencyCode) {
        BigDecimal total = BigDecimal.ZERO;
        // Unlike getTotalPrice, the currency comes from the caller rather than from orderCurrency.
        for (Room room : getRooms()) total = total.add(room.getTotalPriceDeposit(currencyCode));
        return total;
    }

    /** Room ids, comma separated, in the order of getPersons and getPaymentTypes. */
    public String getRoomsNumbers() {
        List<String> ids = new ArrayList<>();
        for (Room room : getRooms()) ids.add(room.getId());
        // For example, picked rooms with ids 17 and 42 give "17,42".
        return TextUtils.join(",", ids);
    }

    public String getPersons() {
        List<Integer> persons = new ArrayList<>();
        // Uses each room's getSelectedForApi value, which is separate from the getSelected count
        // that filters rooms and feeds getTotalGuests.
        for (Room room : getRooms()) persons.add(room.getSelectedForApi());
        return TextUtils.join(",", persons);
    }

    public String getPaymentTypes() {
        List<String> ids = new ArrayList<>();
        // Every picked room needs a selected payment type; a null one throws on getId.
        for (Room room : getRooms()) ids.add(room.getSelectedPaymentType().getId());
        return TextUtils.join(",", ids);
    }

    /** Free amenities of the picked payment type of the room with this id; empty if none. */
    public List<String> getFreeAmenitiesForRoomByRoomId(String roomId) {
        for (Room room : getRooms()) {
            // The first picked room with a matching id whose payment type has amenities wins; a
            // match with null amenities is passed over and the loop keeps looking.
            if (room.getId().equals(roomId) && room.getSelectedPaymentType().getFreeAmenities() != null) {
                return room.getSelectedPaymentType().getFreeAmenities();
            }
        }
        return new ArrayList<>();
    }

    public int getNightsCount() {
        // Derived from arrivalDate and departureDate on every call, so it follows later changes to
        // either date.
        return DT.calculateNumberOfNights(arrivalDate, departureDate);
    }

    public boolean isPricePerRoom() {
        return pricePerRoom;
    }

    public void setPricePerRoom(boolean pricePerRoom) {
        this.pricePerRoom = pricePerRoom;
    }

    public int getMaxGuests() {
        return maxGuests;
    }

    public boolean isUseTokenex() {
        return useTokenex;
    }

    public boolean isAddressRequired() {
        return addressRequired;
    }

    public List<String> getCardTypesAvailable() {
        return cardTypesAvailable;
    }

    public ArrayList<String> getSmsConfirmationItems() {
        return smsConfirmationItems;
    }

    public String getDefaultSmsConfirmations() {
        return defaultSmsConfirmations;
    }

    //endregion

    //region Summary prices

    public List<BookingSummary> getBookingSummaries() {
        return bookingSummaries;
    }

    public BigDecimal getSummaryTotalPrice(String key) {
        return price(summaryTotalPrices, key);
    }

    public BigDecimal getRoomsDepositPrice(String key) {
        return price(roomsDepositPrices, key);
    }

    public BigDecimal getSummaryDepositPrice(String key) {
        return price(summaryDepositPrices, key);
    }

    public BigDecimal getUponArrivalPrice(String key) {
        return price(uponArrivalPrices, key);
    }

    public BigDecimal getExpensePrice(String key) {
        return price(expencePrices, key);
    }

    public String getPriceInUserCurrency() {
        // Formats the "user" upon-arrival price, which reads as zero when that key is absent.
        return Localization.getPriceLocalized(getUponArrivalPrice("user"));
    }

    /** The property-currency amount due on arrival, followed by the user-currency amount. */
    public CharSequence getUponArrivalText(Activity activity) {
        // The string resource receives two arguments: the property amount formatted in
        // propertyCurrency, and the user-currency amount wrapped as " (…)" with a leading space.
        return String.format(activity.getString(R.string.amount_due_upon_arrival),
                Localization.getFormattedPrice(getUponArrivalPrice("property"), propertyCurrency),
                String.format(" (%s)", getPriceInUserCurrency()));
    }

    public boolean isExpenseFree() {
        return expenseFree;
    }

    public void setExpenseFree(boolean expenseFree) {
        this.expenseFree = expenseFree;
    }

    public UserCredit getAvailableCredit() {
        return availableCredit;
    }

    public void setAvailableCredit(UserCredit availableCredit) {
        this.availableCredit = availableCredit;
    }

    public UserCredit getUsableCredit() {
        return usableCredit;
    }

    public void setUsableCredit(UserCredit usableCredit) {
        this.usableCredit = usableCredit;
    }

    public String getPropertyCurrency() {
        return propertyCurrency;
    }

    public void setPropertyCurrency(String propertyCurrency) {
        this.propertyCurrency = propertyCurrency;
    }

    public String getCardStatementDescription() {
        return cardStatementDescription;
    }

    public void setCardStatementDescription(String cardStatementDescription) {
        this.cardStatementDescription = cardStatementDescription;
    }

    public int getRequired3ds() {
        return required3ds;
    }

    public void setRequired3ds(int required3ds) {
        this.required3ds = required3ds;
    }

    public List<String> getPaymentCurrencies() {
        return paymentCurrencies;
    }

    //endregion

    //region Stay and property

    public Date getArrivalDate() {
        return arrivalDate;
    }

    public void setArrivalDate(Date arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public Date getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(Date departureDate) {
        this.departureDate = departureDate;
    }

    public String getCheckInFormattedDate() {
        return DT.formatArrivalDate(arrivalDate);
    }

    public String getCheckOutFormattedDate() {
        return DT.formatArrivalDate(departureDate);
    }

    public String getPropertyNumber() {
        return propertyNumber;
    }

    public void setPropertyNumber(String propertyNumber) {
        this.propertyNumber = propertyNumber;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public String getPropertyCity() {
        return propertyCity;
    }

    public void setPropertyCity(String propertyCity) {
        this.propertyCity = propertyCity;
    }

    public String getPropertyCountry() {
        return propertyCountry;
    }

    public void setPropertyCountry(String propertyCountry) {
        this.propertyCountry = propertyCountry;
    }

    /** Kept as a GeoLocation, since LatLng is not Serializable. */
    public LatLng getLocation() {
        // Returns null when no location was set.
        return location == null ? null : location.toLatLng();
    }

    public void setLocation(LatLng latLng) {
        // Longitude is passed before latitude; a null LatLng clears the stored location.
        location = latLng == null ? null : new GeoLocation(latLng.longitude, latLng.latitude);
    }

    public boolean getPropertyRecommended() {
        return propertyRecommended;
    }

    public void setPropertyRecommended(boolean propertyRecommended) {
        this.propertyRecommended = propertyRecommended;
    }

    public boolean getExtranetProperty() {
        return extranetProperty;
    }

    public void setExtranetProperty(boolean extranetProperty) {
        this.extranetProperty = extranetProperty;
    }

    public String getOrderCurrency() {
        return orderCurrency;
    }

    public void setOrderCurrency(String orderCurrency) {
        this.orderCurrency = orderCurrency;
    }

    public long getTimeBookingProcessStarted() {
        return timeBookingProcessStarted;
    }

    public void setTimeBookingProcessStarted(long timeBookingProcessStarted) {
        this.timeBookingProcessStarted = timeBookingProcessStarted;
    }

    public String getPaymentRequestId() {
        return paymentRequestId;
    }

    public void changePaymentRequestId() {
        // Replaces the id drawn at construction, so later requests carry the new value.
        paymentRequestId = UUID.randomUUID().toString();
    }

    //endregion

    //region Card

    public String getPaymentCurrency() {
        return paymentCurrency;
    }

    public void setPaymentCurrency(String paymentCurrency) {
        this.paymentCurrency = paymentCurrency;
    }

    public String getEncryptedCreditCardNumber() {
        return encryptedCreditCardNumber;
    }

    public void setEncryptedCreditCardNumber(String encryptedCreditCardNumber) {
        this.encryptedCreditCardNumber = encryptedCreditCardNumber;
    }

    public String getCreditCardNumber() {
        return creditCardNumber;
    }

    public void setCreditCardNumber(String creditCardNumber) {
        this.creditCardNumber = creditCardNumber;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getCreditCardType() {
        return creditCardType;
    }

    public void setCreditCardType(String creditCardType) {
        this.creditCardType = creditCardType;
    }

    public String getCcv() {
        return ccv;
    }

    public void setCcv(String ccv) {
        this.ccv = ccv;
    }

    public String getCardUuid() {
        return cardUuid;
    }

    public void setCardUuid(String cardUuid) {
        this.cardUuid = cardUuid;
    }

    public String getApplyCredit() {
        return applyCredit;
    }

    public void setApplyCredit(String applyCredit) {
        this.applyCredit = applyCredit;
    }

    public String getReuseCard() {
        return reuseCard;
    }

    public void setReuseCard(String reuseCard) {
        this.reuseCard = reuseCard;
    }

    public String getPayment3dsToken() {
        return payment3dsToken;
    }

    public void setPayment3dsToken(String payment3dsToken) {
        this.payment3dsToken = payment3dsToken;
    }

    public String getTokenEx() {
        return tokenEx;
    }

    //endregion

    //region Guest

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCheckInTime() {
        return checkInTime;
    }

    public void setCheckInTime(String checkInTime) {
        this.checkInTime = checkInTime;
    }

    public String getSmsConfirmation() {
        return smsConfirmation;
    }

    public void setSmsConfirmation(String smsConfirmation) {
        this.smsConfirmation = smsConfirmation;
    }

    /** Kotlin writes this as the property mailSubscription and reads it as isMailSubscription. */
    public boolean getMailSubscription() {
        return mailSubscription;
    }

    public boolean isMailSubscription() {
        return mailSubscription;
    }

    public void setMailSubscription(boolean mailSubscription) {
        this.mailSubscription = mailSubscription;
    }

    //endregion
}
