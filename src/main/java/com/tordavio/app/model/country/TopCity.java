/*
 * Carries one top city of a country page: its name, its image path and the properties listed under
 * it, read from JSON by Gson.
 */
package com.tordavio.app.model.country;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TopCity implements Serializable {

	private static final long	serialVersionUID	= 1L;
	
	@Expose
	@SerializedName("city")
	private String city;

	@Expose
	@SerializedName("image_path")
	private String imagePath;

	/**
	 * Stays null when the JSON has no properties key, so callers must check it before iterating.
	 */
	@Expose
	@SerializedName("properties")
	private TopCityProperty[] properties = null;



	public String getCity () {
		return city;
	}



	public String getImagePath () {
		return imagePath;
	}



	public TopCityProperty[] getProperties () {
		return properties;
	}

}
