/*
 * Carries one hostel entry of a country page's ranked lists: name, number, city, display price and
 * average rating, all kept as JSON strings.
 */
package com.tordavio.app.model.country;

import android.text.Html;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CountryHostel implements Serializable {

	private static final long	serialVersionUID	= 1L;
	
	@Expose
	@SerializedName("property_name")
	private String				propertyName;

	@Expose
	@SerializedName("property_number")
	private String				propertyNumber;

	@Expose
	@SerializedName("city_name")
	private String				cityName;

	@Expose
	@SerializedName("display_price")
	private String				displayPrice;

	@Expose
	@SerializedName("avg_rating")
	private String				avgRating;

	public String getPropertyNumber () {
		return propertyNumber;
	}


	public String getCityName () {
		return cityName;
	}

	public String getDisplayPrice () {
		return displayPrice;
	}

	public String getAvgRating () {
		return avgRating;
	}

	/**
	 * Runs the stored name through Android's HTML parser and returns its plain text, so markup and
	 * entities such as &amp; become readable characters; the other getters return raw values.
	 */
	public String getPropertyName () {
		return Html.fromHtml(propertyName).toString();
	}
}
