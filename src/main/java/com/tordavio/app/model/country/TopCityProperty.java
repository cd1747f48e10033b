/*
 * Carries one property listed under a top city: name, number, display price and average rating as
 * JSON strings, the same as CountryHostel but without the city name.
 */
package com.tordavio.app.model.country;

import android.text.Html;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TopCityProperty implements Serializable {

	private static final long	serialVersionUID	= 1L;
	
	@Expose
	@SerializedName("property_name")
	private String				propertyName;

	@Expose
	@SerializedName("property_number")
	private String				propertyNumber;

	@Expose
	@SerializedName("display_price")
	private String				displayPrice;

	@Expose
	@SerializedName("avg_rating")
	private String				avgRating;

	public String getPropertyNumber () {
		return propertyNumber;
	}

	public String getDisplayPrice () {
		return displayPrice;
	}

	public String getAvgRating () {
		return avgRating;
	}

	/**
	 * Decodes the stored name through Android's HTML parser to plain text, turning entities such
	 * as &amp; into characters.
	 */
	public String getPropertyName () {
		return Html.fromHtml(propertyName).toString();
	}
}
