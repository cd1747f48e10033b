/*
 * Holds one country page's data as parsed from JSON: hostel lists ranked by rating, price and
 * recent review, top cities, a plain city list, and the titles, description, flag URL and starting
 * price that label them. CountryHostel, TopCity and CountryCity carry the list entries. Array
 * getters return the parsed arrays as they are, while every String getter maps a missing value to
 * an empty string, so callers can use texts without null checks but must still check arrays.
 */
package com.tordavio.app.model.country;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Country implements Serializable {

	/**
	 * A fixed value stops Java serialization from computing one from the class shape.
	 */
	private static final long	serialVersionUID	= 1L;
	
	@Expose
	@SerializedName("hostels_best_rating")
	private CountryHostel[] hostelsBestRating;

	@Expose
	@SerializedName("hostels_best_price")
	private CountryHostel[] hostelsBestPrice;

	@Expose
	@SerializedName("hostels_recent_review")
	private CountryHostel[] hostelsRecentReview;

	@Expose
	@SerializedName("top_cities")
	private TopCity[] topCities;

	@Expose
	@SerializedName("city_list")
	private CountryCity[] cityList;

	@Expose
	@SerializedName("top_cities_title")
	private String topCitiesTitle;

	@Expose
	@SerializedName("hostels_best_rating_title")
	private String hostelsBestRatingTitle;

	@Expose
	@SerializedName("hostels_best_price_title")
	private String hostelsBestPriceTitle;

	@Expose
	@SerializedName("hostels_recent_review_title")
	private String hostelsRecentReviewTitle;

	@Expose
	@SerializedName("city_list_title")
	private String cityListTitle;

	@Expose
	@SerializedName("description")
	private String description;

	@Expose
	@SerializedName("flag_url")
	private String flagURL;

	@Expose
	@SerializedName("prices_from")
	private String pricesFrom;



	/**
	 * Returns the parsed array itself, which is null when the key was absent from the JSON; the
	 * other array getters behave the same way.
	 */
	public CountryHostel[] getHostelsBestRating () {
		return hostelsBestRating;
	}


	public CountryHostel[] getHostelsBestPrice () {
		return hostelsBestPrice;
	}


	public CountryHostel[] getHostelsRecentReview () {
		return hostelsRecentReview;
	}


	public TopCity[] getTopCities () {
		return topCities;
	}


	public CountryCity[] getCityList () {
		return cityList;
	}


	public String getTopCitiesTitle () {
		return topCitiesTitle == null ? "" : topCitiesTitle;
	}



	public String getHostelsBestRatingTitle () {
		return hostelsBestRatingTitle == null ? "" : hostelsBestRatingTitle;
	}



	public String getHostelsBestPriceTitle () {
		return hostelsBestPriceTitle == null ? "" : hostelsBestPriceTitle;
	}


	public String getHostelsRecentReviewTitle () {
		return hostelsRecentReviewTitle == null ? "" : hostelsRecentReviewTitle;
	}


	public String getCityListTitle () {
		return cityListTitle == null ? "" : cityListTitle;
	}


	public String getDescription () {
		return description == null ? "" : description;
	}

	public String getPricesFrom () {
		return pricesFrom == null ? "" : pricesFrom;
	}

	public String getFlagURL () {
		return flagURL == null ? "" : flagURL;
	}

}
