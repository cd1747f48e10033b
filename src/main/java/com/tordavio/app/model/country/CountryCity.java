/*
 * Carries one entry of a country's city list: the city name and its coordinates, read from JSON by
 * Gson.
 */
package com.tordavio.app.model.country;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CountryCity implements Serializable {

	private static final long	serialVersionUID	= 1L;
	
	@Expose
	@SerializedName("city")
	private String city;

	@Expose
	@SerializedName("city_latitude")
	private String cityLatitude;

	@Expose
	@SerializedName("city_longitude")
	private String cityLongitude;

	public String getCity () {
		return city;
	}

	/**
	 * Coordinates stay as the JSON strings, so callers must parse them into numbers themselves.
	 */
	public String getCityLatitude () {
		return cityLatitude;
	}

	public String getCityLongitude () {
		return cityLongitude;
	}

}
