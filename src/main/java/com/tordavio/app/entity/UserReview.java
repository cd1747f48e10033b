/*
 * Room entity for the user_review table: each field not marked @Ignore becomes a column, id is the
 * primary key, and the getters and setters let Room read and write every row. Ratings are one int
 * per category and the recommend flags are one boolean per traveller group. The rating-bar list
 * lives only in memory and starts empty on each instance.
 */
package com.tordavio.app.entity;

import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.ArrayList;
import java.util.List;

/**
 * A review the user wrote for a booked property, kept in the user_review table.
 */
@Entity(tableName = "user_review")
public class UserReview {
    @PrimaryKey @NonNull private String id;
    private String bookingReference;
    private String title;
    private String review;
    /**
     * One int per rating category; nothing in this class checks their range.
     */
    private int ratingAtmosphere;
    private int ratingStaff;
    private int ratingLocation;
    private int ratingCleanliness;
    private int ratingFacilities;
    private int ratingSafety;
    private int ratingValue;
    private boolean recommendBackpackers;
    /**
     * Each recommend flag is its own boolean column, false unless set.
     */
    private boolean recommendAdventure;
    private boolean recommendSightseeing;
    private boolean recommendUnder35;
    private boolean recommend3555;
    private boolean recommendOver55;
    private boolean recommendFamChilds;
    private boolean recommendFamTeens;
    private boolean recommendNoCar;
    private boolean recommendRomantic;
    private boolean recommendGirls;
    private boolean recommendInvalidity;
    private boolean recommendPets;
    /**
     * The column takes the field name isUserRecommend, while the getter and setter drop the
     * repeated prefix.
     */
    private boolean isUserRecommend;
    /**
     * Property details are copied into the row as text, so a review can be shown without loading
     * the property.
     */
    private String propertyRating;
    private String propertyPreview;
    private String propertyName;
    private String propertyNumber;
    /**
     * Kept as text; no date parsing happens in this class.
     */
    private String commentDate;
    @Ignore private transient List<RatingBar> ratingBarList = new ArrayList<>();

    @NonNull public String getId() { return id; }
    /**
     * The id must not be null, as the primary key column rejects it.
     */
    public void setId(@NonNull String id) { this.id = id; }
    public String getBookingReference() { return bookingReference; }
    public void setBookingReference(String bookingReference) { this.bookingReference = bookingReference; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getReview() { return review; }
    public void setReview(String review) { this.review = review; }
    public int getRatingAtmosphere() { return ratingAtmosphere; }
    public void setRatingAtmosphere(int ratingAtmosphere) { this.ratingAtmosphere = ratingAtmosphere; }
    public int getRatingStaff() { return ratingStaff; }
    public void setRatingStaff(int ratingStaff) { this.ratingStaff = ratingStaff; }
    public int getRatingLocation() { return ratingLocation; }
    public void setRatingLocation(int ratingLocation) { this.ratingLocation = ratingLocation; }
    public int getRatingCleanliness() { return ratingCleanliness; }
    public void setRatingCleanliness(int ratingCleanliness) { this.ratingCleanliness = ratingCleanliness; }
    public int getRatingFacilities() { return ratingFacilities; }
    public void setRatingFacilities(int ratingFacilities) { this.ratingFacilities = ratingFacilities; }
    public int getRatingSafety() { return ratingSafety; }
    public void setRatingSafety(int ratingSafety) { this.ratingSafety = ratingSafety; }
    public int getRatingValue() { return ratingValue; }
    public void setRatingValue(int ratingValue) { this.ratingValue = ratingValue; }
    public boolean isRecommendBackpackers() { return recommendBackpackers; }
    public void setRecommendBackpackers(boolean recommendBackpackers) { this.recommendBackpackers = recommendBackpackers; }
    public boolean isRecommendAdventure() { return recommendAdventure; }
    public void setRecommendAdventure(boolean recommendAdventure) { this.recommendAdventure = recommendAdventure; }
    public boolean isRecommendSightseeing() { return recommendSightseeing; }
    public void setRecommendSightseeing(boolean recommendSightseeing) { this.recommendSightseeing = recommendSightseeing; }
    public boolean isRecommendUnder35() { return recommendUnder35; }
    public void setRecommendUnder35(boolean recommendUnder35) { this.recommendUnder35 = recommendUnder35; }
    public boolean isRecommend3555() { return recommend3555; }
    public void setRecommend3555(boolean recommend3555) { this.recommend3555 = recommend3555; }
    public boolean isRecommendOver55() { return recommendOver55; }
    public void setRecommendOver55(boolean recommendOver55) { this.recommendOver55 = recommendOver55; }
    public boolean isRecommendFamChilds() { return recommendFamChilds; }
    public void setRecommendFamChilds(boolean recommendFamChilds) { this.recommendFamChilds = recommendFamChilds; }
    public boolean isRecommendFamTeens() { return recommendFamTeens; }
    public void setRecommendFamTeens(boolean recommendFamTeens) { this.recommendFamTeens = recommendFamTeens; }
    public boolean isRecommendNoCar() { return recommendNoCar; }
    public void setRecommendNoCar(boolean recommendNoCar) { this.recommendNoCar = recommendNoCar; }
    public boolean isRecommendRomantic() { return recommendRomantic; }
    public void setRecommendRomantic(boolean recommendRomantic) { this.recommendRomantic = recommendRomantic; }
    public boolean isRecommendGirls() { return recommendGirls; }
    public void setRecommendGirls(boolean recommendGirls) { this.recommendGirls = recommendGirls; }
    public boolean isRecommendInvalidity() { return recommendInvalidity; }
    public void setRecommendInvalidity(boolean recommendInvalidity) { this.recommendInvalidity = recommendInvalidity; }
    public boolean isRecommendPets() { return recommendPets; }
    public void setRecommendPets(boolean recommendPets) { this.recommendPets = recommendPets; }
    public boolean isUserRecommend() { return isUserRecommend; }
    /**
     * Writes the field isUserRecommend read by isUserRecommend().
     */
    public void setUserRecommend(boolean userRecommend) { this.isUserRecommend = userRecommend; }
    public String getPropertyRating() { return propertyRating; }
    public void setPropertyRating(String propertyRating) { this.propertyRating = propertyRating; }
    public String getPropertyPreview() { return propertyPreview; }
    public void setPropertyPreview(String propertyPreview) { this.propertyPreview = propertyPreview; }
    public String getPropertyName() { return propertyName; }
    public void setPropertyName(String propertyName) { this.propertyName = propertyName; }
    public String getPropertyNumber() { return propertyNumber; }
    public void setPropertyNumber(String propertyNumber) { this.propertyNumber = propertyNumber; }
    public String getCommentDate() { return commentDate; }
    public void setCommentDate(String commentDate) { this.commentDate = commentDate; }
    /** The form's rating bars, checked before the review is sent; neither stored nor sent. */
    public List<RatingBar> getRatingBarList() { return ratingBarList; }
}
