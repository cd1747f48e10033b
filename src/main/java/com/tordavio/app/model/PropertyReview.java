/*
 * Review data filled by Gson. Each @Expose field takes the JSON key named in its @SerializedName,
 * so the review text comes from review_likebest and the title from summary.
 */
package com.tordavio.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import entity.Property.RatingPerCategory;

import java.io.Serializable;
import java.util.List;

public class PropertyReview implements Serializable
{

	@Expose
	@SerializedName("author_name")
	private String authorName;

	@Expose
	@SerializedName("review_likebest")
	private String review;

	/**
	 * A missing review_rating leaves this primitive at 0.0, which looks the same as a real rating
	 * of zero.
	 */
	@Expose
	@SerializedName("review_rating")
	private double rating;
	
	@Expose
	@SerializedName("summary")
	private String title;
	
	@Expose
	@SerializedName("rating_per_category")	
	private List<RatingPerCategory> ratings;

	public String getAuthorName()
	{
		return authorName;
	}

	public String getReview()
	{
		return review;
	}

	public double getRating()
	{
		return rating;
	}
	
	public String getTitle() 
	{
		return title;
	}
	
	public List<RatingPerCategory> getRatings() 
    {
		return ratings;
	}
}
