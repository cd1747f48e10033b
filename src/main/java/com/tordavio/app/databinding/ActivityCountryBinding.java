/*
 * Binds the views of the country screen layout to typed fields, so callers can reach each widget
 * without looking it up again. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already inflated root straight to bind. bind looks
 * up every required child by resource ID in a fixed order. It stops at the first child that is
 * absent and reports that child's resource name. Every reference is final, so a binding stays tied
 * to the one view tree it was built from, and getRoot returns the outer CoordinatorLayout that is
 * meant to be displayed.
 */
package com.tordavio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.tordavio.app.R;

/**
 * Instances come only from bind, since the constructor is private, so each instance has passed the
 * full set of lookups.
 */
public final class ActivityCountryBinding {
  /**
   * Kept private and exposed through getRoot. It is typed as CoordinatorLayout because bind casts
   * the root to that class, so a layout whose outermost element is another class fails in bind
   * with a ClassCastException.
   */
  private final CoordinatorLayout rootView;

  public final RecyclerView countryBestPriceHostels;

  public final AppCompatTextView countryBestPriceTitle;

  public final RecyclerView countryBestRatedHostels;

  public final AppCompatTextView countryBestRatedTitle;

  public final CardView countryCardBestPrice;

  public final CardView countryCardBestRated;

  public final CardView countryCardListOfCities;

  public final CardView countryCardRecentyReviewed;

  public final AppCompatTextView countryDescription;

  public final ImageView countryFlag;

  public final RecyclerView countryLeftListOfCities;

  public final AppCompatTextView countryListOfCitiesTitle;

  public final LinearLayout countryMapBtn;

  public final ImageView countryMapImg;

  public final AppCompatTextView countryMapTitle;

  public final RecyclerView countryRecentyReviewedHostels;

  public final AppCompatTextView countryRecentyReviewedTitle;

  public final RecyclerView countryRightListOfCities;

  public final AppCompatTextView countryStartPrices;

  public final LinearLayout countryStartPricesBtn;

  public final RecyclerView countryTopCitiesHostels;

  public final AppCompatTextView countryTopCitiesTitle;

  public final Toolbar toolbar;

  /**
   * Only stores the references it is given. bind has already rejected every null, so none of the
   * assigned public fields is null once construction ends.
   */
  private ActivityCountryBinding(CoordinatorLayout rootView, RecyclerView countryBestPriceHostels,
      AppCompatTextView countryBestPriceTitle, RecyclerView countryBestRatedHostels,
      AppCompatTextView countryBestRatedTitle, CardView countryCardBestPrice,
      CardView countryCardBestRated, CardView countryCardListOfCities,
      CardView countryCardRecentyReviewed, CardView countryCardTopCities,
      AppCompatTextView countryDescription, ImageView countryFlag,
      RecyclerView countryLeftListOfCities, AppCompatTextView countryListOfCitiesTitle,
      LinearLayout countryMapBtn, ImageView countryMapImg, AppCompatTextView countryMapTitle,
      RecyclerView countryRecentyReviewedHostels, AppCompatTextView countryRecentyReviewedTitle,
      RecyclerView countryRightListOfCities, AppCompatTextView countryStartPrices,
      LinearLayout countryStartPricesBtn, RecyclerView countryTopCitiesHostels,
      AppCompatTextView countryTopCitiesTitle, Toolbar toolbar) {
    this.rootView = rootView;
    this.countryBestPriceHostels = countryBestPriceHostels;
    this.countryBestPriceTitle = countryBestPriceTitle;
    this.countryBestRatedHostels = countryBestRatedHostels;
    this.countryBestRatedTitle = countryBestRatedTitle;
    this.countryCardBestPrice = countryCardBestPrice;
    this.countryCardBestRated = countryCardBestRated;
    this.countryCardListOfCities = countryCardListOfCities;
    this.countryCardRecentyReviewed = countryCardRecentyReviewed;
    this.countryDescription = countryDescription;
    this.countryFlag = countryFlag;
    this.countryLeftListOfCities = countryLeftListOfCities;
    this.countryListOfCitiesTitle = countryListOfCitiesTitle;
    this.countryMapBtn = countryMapBtn;
    this.countryMapImg = countryMapImg;
    this.countryMapTitle = countryMapTitle;
    this.countryRecentyReviewedHostels = countryRecentyReviewedHostels;
    this.countryRecentyReviewedTitle = countryRecentyReviewedTitle;
    this.countryRightListOfCities = countryRightListOfCities;
    this.countryStartPrices = countryStartPrices;
    this.countryStartPricesBtn = countryStartPricesBtn;
    this.countryTopCitiesHostels = countryTopCitiesHostels;
    this.countryTopCitiesTitle = countryTopCitiesTitle;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, so inflate returns the new layout root rather
    // than the parent. Adding it by hand below keeps root pointing at the CoordinatorLayout that
    // bind casts, while the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_country, parent, false);
    // When attachToParent is true, parent has to be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Turns an inflated root into a binding, or throws if any required descendant is missing.
   */
  @NonNull
  public static ActivityCountryBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the lookup
    // that failed. For example, if country_flag is absent, id equals R.id.country_flag when
    // control reaches the throw.
    int id;
    // Each lookup either succeeds and falls through to the next, or breaks to the error path. Only
    // the return at the end of the block exits normally. The order of the lookups decides which
    // view is named when several are missing: the first one in this sequence.
    missingId: {
      id = R.id.country_best_price_hostels;
      // findChildViewById searches the descendants of rootView, and its result is cast to the
      // declared variable type. A view that has the right ID but the wrong class therefore fails
      // with a ClassCastException rather than a null.
      RecyclerView countryBestPriceHostels = ViewBindings.findChildViewById(rootView, id);
      if (countryBestPriceHostels == null) {
        break missingId;
      }

      id = R.id.country_best_price_title;
      AppCompatTextView countryBestPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (countryBestPriceTitle == null) {
        break missingId;
      }

      id = R.id.country_best_rated_hostels;
      RecyclerView countryBestRatedHostels = ViewBindings.findChildViewById(rootView, id);
      if (countryBestRatedHostels == null) {
        break missingId;
      }

      id = R.id.country_best_rated_title;
      AppCompatTextView countryBestRatedTitle = ViewBindings.findChildViewById(rootView, id);
      if (countryBestRatedTitle == null) {
        break missingId;
      }

      id = R.id.country_card_best_price;
      CardView countryCardBestPrice = ViewBindings.findChildViewById(rootView, id);
      if (countryCardBestPrice == null) {
        break missingId;
      }

      id = R.id.country_card_best_rated;
      CardView countryCardBestRated = ViewBindings.findChildViewById(rootView, id);
      if (countryCardBestRated == null) {
        break missingId;
      }

      id = R.id.country_card_list_of_cities;
      CardView countryCardListOfCities = ViewBindings.findChildViewById(rootView, id);
      if (countryCardListOfCities == null) {
        break missingId;
      }

      id = R.id.country_card_recenty_reviewed;
      CardView countryCardRecentyReviewed = ViewBindings.findChildViewById(rootView, id);
      if (countryCardRecentyReviewed == null) {
        break missingId;
      }

      id = R.id.country_card_top_cities;
      CardView countryCardTopCities = ViewBindings.findChildViewById(rootView, id);
      if (countryCardTopCities == null) {
        break missingId;
      }

      id = R.id.country_description;
      AppCompatTextView countryDescription = ViewBindings.findChildViewById(rootView, id);
      if (countryDescription == null) {
        break missingId;
      }

      id = R.id.country_flag;
      ImageView countryFlag = ViewBindings.findChildViewById(rootView, id);
      if (countryFlag == null) {
        break missingId;
      }

      id = R.id.country_left_list_of_cities;
      RecyclerView countryLeftListOfCities = ViewBindings.findChildViewById(rootView, id);
      if (countryLeftListOfCities == null) {
        break missingId;
      }

      id = R.id.country_list_of_cities_title;
      AppCompatTextView countryListOfCitiesTitle = ViewBindings.findChildViewById(rootView, id);
      if (countryListOfCitiesTitle == null) {
        break missingId;
      }

      id = R.id.country_map_btn;
      LinearLayout countryMapBtn = ViewBindings.findChildViewById(rootView, id);
      if (countryMapBtn == null) {
        break missingId;
      }

      id = R.id.country_map_img;
      ImageView countryMapImg = ViewBindings.findChildViewById(rootView, id);
      if (countryMapImg == null) {
        break missingId;
      }

      id = R.id.country_map_title;
      AppCompatTextView countryMapTitle = ViewBindings.findChildViewById(rootView, id);
      if (countryMapTitle == null) {
        break missingId;
      }

      id = R.id.country_recenty_reviewed_hostels;
      RecyclerView countryRecentyReviewedHostels = ViewBindings.findChildViewById(rootView, id);
      if (countryRecentyReviewedHostels == null) {
        break missingId;
      }

      id = R.id.country_recenty_reviewed_title;
      AppCompatTextView countryRecentyReviewedTitle = ViewBindings.findChildViewById(rootView, id);
      if (countryRecentyReviewedTitle == null) {
        break missingId;
      }

      id = R.id.country_right_list_of_cities;
      RecyclerView countryRightListOfCities = ViewBindings.findChildViewById(rootView, id);
      if (countryRightListOfCities == null) {
        break missingId;
      }

      id = R.id.country_start_prices;
      AppCompatTextView countryStartPrices = ViewBindings.findChildViewById(rootView, id);
      if (countryStartPrices == null) {
        break missingId;
      }

      id = R.id.country_start_prices_btn;
      LinearLayout countryStartPricesBtn = ViewBindings.findChildViewById(rootView, id);
      if (countryStartPricesBtn == null) {
        break missingId;
      }

      id = R.id.country_top_cities_hostels;
      RecyclerView countryTopCitiesHostels = ViewBindings.findChildViewById(rootView, id);
      if (countryTopCitiesHostels == null) {
        break missingId;
      }

      id = R.id.country_top_cities_title;
      AppCompatTextView countryTopCitiesTitle = ViewBindings.findChildViewById(rootView, id);
      if (countryTopCitiesTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups returned non-null. The arguments must follow the
      // constructor's parameter order, because many neighbours share a type and swapping two of
      // them would still compile.
      return new ActivityCountryBinding((CoordinatorLayout) rootView, countryBestPriceHostels,
          countryBestPriceTitle, countryBestRatedHostels, countryBestRatedTitle, countryCardBestPrice,
          countryCardBestRated, countryCardListOfCities, countryCardRecentyReviewed,
          countryCardTopCities, countryDescription, countryFlag, countryLeftListOfCities,
          countryListOfCitiesTitle, countryMapBtn, countryMapImg, countryMapTitle,
          countryRecentyReviewedHostels, countryRecentyReviewedTitle, countryRightListOfCities,
          countryStartPrices, countryStartPricesBtn, countryTopCitiesHostels, countryTopCitiesTitle,
          toolbar);
    }
    // getResourceName turns the integer ID into a package:type/entry string, such as one ending in
    // id/country_flag. This gives a readable message instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers declare nothing. An incomplete layout crashes here at
    // bind time rather than later, when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
