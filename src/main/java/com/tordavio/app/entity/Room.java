/*
 * Models a room offer parsed from JSON by setJSON, which builds its payment types, amenities,
 * images and bed types. Selection state lives in the PaymentType objects, and the room's selected
 * count and prices are derived from whichever payment type has a positive guest count.
 * getSelectedForApi converts that count into rooms when the room is booked by room number.
 * Parcelling carries the scalar fields and payment types only.
 */
package com.tordavio.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import entity.Property.Amenity;

import helper.H;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class Room implements Parcelable {

    private String id;
    private String name;
    private String nameTranslated;
    private boolean isPrivate;
    private int occupancy;
    private int availableBeds;
    /**
     * Step size for guest counts; zero from JSON is read as 1 by getBlockBeds.
     */
    private int blockBeds;
    private int deposit;
    /**
     * Set when "send_room_number" is 1; getSelectedForApi then reports whole rooms instead of
     * guests.
     */
    private boolean sendRoomNumber;
    private List<Amenity> roomAmenitiesList;
    private List<Image> images;
    private List<BedType> bedTypes;
    private List<PaymentType> paymentTypes;

    public Room() {
    }

    //region Get/Set

    public String getId() {
        return id;
    }

    public List<Amenity> getRoomAmenities() {
        return roomAmenitiesList;
    }

    private void setId(String id) {
        this.id = id;
    }

    public int getOccupancy() {
        return occupancy;
    }

    public int getAvailableBeds() {
        return availableBeds;
    }

    public String getName() {
        return name;
    }

    private void setName(String name) {
        this.name = name;
    }

    private void setNameTranslated(String name) {
        this.nameTranslated = name;
    }

    /**
     * Returns the guest count of the selected payment type, or 0 when no option has guests chosen.
     */
    public int getSelected() {
        if(getSelectedPaymentType() == null)
            return 0;
        return getSelectedPaymentType().getSelectedGuestCount();
    }

    public List<PaymentType> getPaymentTypes() {
        return paymentTypes;
    }

    private void setRoomAmenitiesList(List<Amenity> roomAmenitiesList) {
        this.roomAmenitiesList = roomAmenitiesList;
    }


    public boolean isPrivate() {
        return isPrivate;
    }

    /**
     * Returns the first payment type, in parsed order, with a positive guest count. Returns null
     * when none has one.
     */
    public PaymentType getSelectedPaymentType() {
        for (PaymentType type : paymentTypes) {
            if (type.getSelectedGuestCount() > 0)
                return type;
        }
        return null;
    }

    public BigDecimal getTotalPrice(String currencyCode) {
        PaymentType paymentType = getSelectedPaymentType();
        if (paymentType == null) {
            return new BigDecimal(0);
        } else {
            return paymentType.getTotalPrice(currencyCode);
        }
    }

    /**
     * Treats the payment type's deposit as a percentage of the total, rounded up to 2 decimals.
     * For example, a total of 60.00 with a deposit of 15 gives 60.00 × 0.15 = 9.0000, which
     * becomes 9.00; 9.001 would become 9.01.
     */
    public BigDecimal getTotalPriceDeposit(String currencyCode) {
        PaymentType paymentType = getSelectedPaymentType();
        if (paymentType == null) {
            return new BigDecimal(0);
        } else {
            BigDecimal deposit = paymentType.getDeposit();

            return paymentType.getTotalPrice(currencyCode)
                    .multiply(deposit.divide(BigDecimal.valueOf(100)))
                    .setScale(2, RoundingMode.UP);
        }
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    public List<BedType> getBedTypes() {
        return bedTypes;
    }

    public void setBedTypes(List<BedType> bedTypes) {
        this.bedTypes = bedTypes;
    }

    /**
     * Maps zero to 1 so loops stepping by this value, such as PaymentType.getPriceList, always
     * advance.
     */
    public int getBlockBeds() {
        return blockBeds == 0 ? 1 : blockBeds;
    }

    //endregion

    public void setJSON(JSONObject object) {
        roomAmenitiesList = new ArrayList<>();
        List<Image> images = new ArrayList<>();
        bedTypes = new ArrayList<>();
        setId(H.toString(object, "ID"));
        setName(H.toString(object, "NAME"));
        setNameTranslated(H.toString(object, "NAME_TRANSLATED"));
        sendRoomNumber = H.toInt(object, "send_room_number") == 1;
        if (object.containsKey("PAYMENT_TYPES")) {
            parsePaymentTypes(object.get("PAYMENT_TYPES"));
        }
        Object jsonAmenities = object.get("AMENITIES");
        if (jsonAmenities != null) {
            setRoomAmenitiesList(Amenity.parseRoomAmenities(jsonAmenities));
        }
        Object jsonImages = object.get("IMAGES");
        if (jsonImages != null) {
            setImages(parseImages(jsonImages));

        }
        Object jsonBedTypes = object.get("BED_TYPES");
        if (jsonBedTypes != null) {
            setBedTypes(parseBedTypes(jsonBedTypes));

        }
        blockBeds =  H.toInt(object, "BLOCK_BEDS");
        isPrivate = !"DORM".equals(H.toString(object, "ROOM_TYPE"));
        occupancy = H.toInt(object, "OCCUPANCY");
        availableBeds = H.toInt(object, "BEDS");
        deposit = H.toInt(object, "DEPOSIT");
    }

    /**
     * A non-array input yields an empty list. A failure partway through is logged and returns the
     * images built so far.
     */
    public static List<Image> parseImages(Object jsonImages) {
        List<Image> images = new ArrayList<>();
        try {
            if (jsonImages instanceof JSONArray) {
                JSONArray imgs = (JSONArray) jsonImages;
                for (JSONObject image : (Iterable<JSONObject>) imgs) {
                    images.add(new Image(
                            H.toString(image, "description"),
                            H.toString(image, "image"),
                            H.toString(image, "room_image_id"),
                            H.toString(image, "thumb_small"),
                            H.toString(image, "title")
                    ));
                }
            }
        } catch (Exception e) {
            H.logE("Can't parse images.");
            H.logE(e);
        }
        return images;
    }

    /**
     * Same contract as parseImages: a non-array input gives an empty list, and a failure keeps the
     * bed types parsed before it.
     */
    public static List<BedType> parseBedTypes(Object jsonBedTypes) {
        List<BedType> bedTypes = new ArrayList<>();
        try {
            if (jsonBedTypes instanceof JSONArray) {
                JSONArray array = (JSONArray) jsonBedTypes;
                for (JSONObject bedType : (Iterable<JSONObject>) array) {
                    bedTypes.add(new BedType(
                            H.toString(bedType, "bed_type_name"),
                            H.toString(bedType, "number_of_beds"),
                            H.toString(bedType, "icon")
                    ));
                }
            }
        } catch (Exception e) {
            H.logE("Can't parse images.");
            H.logE(e);
        }
        return bedTypes;
    }

    /**
     * Replaces paymentTypes with a new list. A failed cast or entry is logged, and the options
     * parsed before it are kept.
     */
    private void parsePaymentTypes(Object payments) {
        paymentTypes = new ArrayList<>();
        try {
            JSONArray paymentsArray = (JSONArray) payments;
            for (JSONObject o : (Iterable<JSONObject>) paymentsArray) {
                PaymentType paymentType = new PaymentType();
                paymentType.setJSON(o);
                paymentTypes.add(paymentType);
            }
        } catch (Exception e) {
            H.logE(e);
        }
    }

    /**
     * When booking by room number, divides the guest count by occupancy with integer division. For
     * example, 4 guests in rooms of 2 gives 2, and 3 guests gives 1. An occupancy of zero in that
     * mode throws an ArithmeticException.
     */
    public int getSelectedForApi() {
        return sendRoomNumber ? getSelected() / occupancy : getSelected();
    }

    public static final Creator<Room> CREATOR = new Creator<Room>() {
        @Override
        public Room createFromParcel(Parcel in) {
            return new Room(in);
        }

        @Override
        public Room[] newArray(int size) {
            return new Room[size];
        }
    };

    /**
     * Field order must match writeToParcel. blockBeds, amenities, images and bed types are not
     * carried, so after restore getBlockBeds returns 1 and the lists are null.
     */
    private Room(Parcel in) {
        id = in.readString();
        name = in.readString();
        nameTranslated = in.readString();
        isPrivate = in.readByte() != 0;
        occupancy = in.readInt();
        availableBeds = in.readInt();
        deposit = in.readInt();
        sendRoomNumber = in.readByte() != 0;
        paymentTypes = in.createTypedArrayList(PaymentType.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeString(nameTranslated);
        parcel.writeByte((byte) (isPrivate ? 1 : 0));
        parcel.writeInt(occupancy);
        parcel.writeInt(availableBeds);
        parcel.writeInt(deposit);
        parcel.writeByte((byte) (sendRoomNumber ? 1 : 0));
        parcel.writeTypedList(paymentTypes);
    }
}
