/*
 * Maps a booking payment reply parsed by Gson, whose useful data sits one level down under the
 * RESPONSE key. That nested PaymentResponse carries a success branch, an error branch, or both.
 * The success branch leads through Response and Booking to the booking reference, city, number of
 * nights and currency conversion. The error branch holds messages. The getters on the outer object
 * each walk this chain from outerResponse, and isSuccess is the guard to check first.
 */
package com.tordavio.app.network.booking.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response class maps only fields that are currently used; the other inner classes are left empty.
 */
public class PaymentResponse {

	/**
	 * The getters read success and error only from this nested instance, never from the outer one.
	 */
	@SerializedName("RESPONSE")
	private PaymentResponse					outerResponse;

	private Success							success;
	private Error							error;


	public class Error {

		@SerializedName("error_message")
		public String[]									errorMessage;
	}

	public class Success {

		@Expose
		@SerializedName("response")
		public Response									response;

		@Expose
		@SerializedName("success_status")
		public Boolean									successStatus;
	}

	public class Response {

		@Expose
		@SerializedName("booking")
		public Booking									booking;

		@Expose
		@SerializedName("numNights")
		public String									numNights;

		@Expose
		@SerializedName("conversion")
		public Conversion								conversion;

	}

	public class Booking {

		@Expose
		@SerializedName("property")
		public Property_								property;

		@Expose
		@SerializedName("bookingRef")
		public String									bookingRef;

	}

	public class Property_ {

		@Expose
		@SerializedName("address")
		public Address									address;

	}

	public class Address {

		@Expose
		@SerializedName("city")
		public String									city;
	}

	public class Currencies {

	}

	public class CADDepositAmount {

	}

	public class Conversion {

		@Expose
		@SerializedName("value")
		public Float									value;

		@Expose
		@SerializedName("property_name")
		public String									propertyName;

	}

	public class Room {

	}

	public class Customer {

	}

	public class Payment {

	}

	public class Property {

	}

	public class RoomsBookedSorted {

	}

	public class RoomsBooked {

	}

	public class Taxes {

	}

	public class ImportantInfo {

	}

	public class ImportantInfo_ {

	}

	/**
	 * Dereferences every link from outerResponse down, so a null anywhere on the path throws
	 * NullPointerException; call it only after isSuccess() returns true, as with the other success
	 * getters.
	 */
	public String getBookingReference () {
		return outerResponse.success.response.booking.bookingRef;
	}


	public String getBookingCity () {
		return outerResponse.success.response.booking.property.address.city;
	}

	public String getNumberNights () {
		return outerResponse.success.response.numNights;
	}

	public Conversion getConversion () {
		return outerResponse.success.response.conversion;
	}

	/**
	 * Returns null when the nested response has no error key, but it needs outerResponse to be
	 * present.
	 */
	public Error getError () {
		return outerResponse.error;
	}

	public boolean isSuccess () {
		// Checks the chain from the outside in, so a missing RESPONSE or success branch yields
		// false instead of throwing.
		return outerResponse != null && outerResponse.success != null && outerResponse.success.successStatus;
	}
}
