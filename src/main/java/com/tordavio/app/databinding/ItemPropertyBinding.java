/*
 * Holds typed references to the child views of the item_property layout, whose root is a CardView,
 * so callers reach each view without their own id lookups. The static inflate builds the view tree
 * from that layout and hands it to bind, and bind can also be called on a tree inflated elsewhere.
 * bind looks up each required id in a fixed order inside a labeled block and leaves the block at
 * the first id with no view, turning that id into a NullPointerException message. Only when all
 * lookups succeed does the private constructor run, storing views in final fields that never
 * change afterwards.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.tordavio.app.R;
import com.joanzapata.iconify.widget.IconTextView;

/**
 * Final, with a private constructor, so inflate and bind are the only ways to obtain an instance,
 * and each instance wraps exactly one inflated tree.
 */
public final class ItemPropertyBinding {
  /**
   * The top view of the tree, returned by getRoot. bind passes the same object for cardProperty,
   * so the two fields always refer to one CardView.
   */
  @NonNull
  private final CardView rootView;

  /**
   * An IconTextView from the Iconify library; like every field here it is non-null after
   * construction, because bind refuses to build a binding when any lookup fails.
   */
  @NonNull
  public final IconTextView btnAddToFavourite;

  @NonNull
  public final AppCompatTextView btnShare;

  /**
   * Filled from the root rather than by an id lookup, unlike every other view field.
   */
  @NonNull
  public final CardView cardProperty;

  @NonNull
  public final AppCompatTextView dormsOldPrice;

  @NonNull
  public final AppCompatTextView extraBed;

  @NonNull
  public final LinearLayout extraBedLyt;

  @NonNull
  public final ImageView imgPropertyItemPreviewBig;

  @NonNull
  public final LinearLayout layoutDistance;

  @NonNull
  public final LinearLayout lytDorms;

  @NonNull
  public final LinearLayout lytFreeCancellation;

  @NonNull
  public final LinearLayout lytPrivate;

  @NonNull
  public final LinearLayout lytRating;

  @NonNull
  public final LinearLayout lytRecommended;

  @NonNull
  public final AppCompatTextView priceSearchResultDorms;

  @NonNull
  public final AppCompatTextView priceSearchResultPrivate;

  @NonNull
  public final ImageView privateCombinationIcon1;

  @NonNull
  public final ImageView privateCombinationIcon2;

  @NonNull
  public final ImageView privateCombinationIcon3;

  @NonNull
  public final LinearLayout privateCombinationLyt;

  @NonNull
  public final AppCompatTextView privateCombinationTxt1;

  @NonNull
  public final AppCompatTextView privateCombinationTxt2;

  @NonNull
  public final AppCompatTextView privateCombinationTxt3;

  @NonNull
  public final AppCompatTextView privateOldPrice;

  @NonNull
  public final ConstraintLayout propertyContentHolder;

  @NonNull
  public final AppCompatTextView propertyUnavailableMessageLbl;

  @NonNull
  public final AppCompatTextView searchDormsPerPersonLbl;

  @NonNull
  public final AppCompatTextView searchPrivatePerPersonLbl;

  @NonNull
  public final AppCompatTextView textDistance;

  @NonNull
  public final AppCompatTextView textDistanceIcon;

  @NonNull
  public final AppCompatTextView txtFreeAmenities;

  @NonNull
  public final AppCompatTextView txtFreeLabel;

  @NonNull
  public final AppCompatTextView txtPriceSearchResultValueDorms;

  @NonNull
  public final AppCompatTextView txtPriceSearchResultValuePrivate;

  @NonNull
  public final AppCompatTextView txtPropertyMark;

  @NonNull
  public final AppCompatTextView txtPropertyName;

  @NonNull
  public final AppCompatTextView txtPropertyType;

  /**
   * Private, so only bind calls it, and bind has already checked every argument for null. Many
   * parameters in a row share the type AppCompatTextView or LinearLayout, so a swap between them
   * would still compile; the argument list in bind must keep the same order as these parameters.
   */
  private ItemPropertyBinding(@NonNull CardView rootView, @NonNull IconTextView btnAddToFavourite,
      @NonNull AppCompatTextView btnShare, @NonNull CardView cardProperty,
      @NonNull AppCompatTextView dormsOldPrice, @NonNull AppCompatTextView extraBed,
      @NonNull LinearLayout extraBedLyt, @NonNull ImageView imgPropertyItemPreviewBig,
      @NonNull LinearLayout layoutDistance, @NonNull LinearLayout lytDorms,
      @NonNull LinearLayout lytFreeAmenities, @NonNull LinearLayout lytFreeCancellation,
      @NonNull LinearLayout lytPrices, @NonNull LinearLayout lytPrivate,
      @NonNull LinearLayout lytRating, @NonNull LinearLayout lytRatingAndType,
      @NonNull LinearLayout lytRecommended, @NonNull AppCompatTextView priceSearchResultDorms,
      @NonNull AppCompatTextView priceSearchResultPrivate, @NonNull ImageView privateCombinationIcon1,
      @NonNull ImageView privateCombinationIcon2, @NonNull ImageView privateCombinationIcon3,
      @NonNull LinearLayout privateCombinationLyt,
      @NonNull AppCompatTextView privateCombinationTxt1,
      @NonNull AppCompatTextView privateCombinationTxt2,
      @NonNull AppCompatTextView privateCombinationTxt3,
      @NonNull AppCompatTextView privateOldPrice,
      @NonNull ConstraintLayout propertyContentHolder,
      @NonNull AppCompatTextView propertyUnavailableMessageLbl,
      @NonNull AppCompatTextView searchDormsPerPersonLbl,
      @NonNull AppCompatTextView searchPrivatePerPersonLbl,
      @NonNull AppCompatTextView textDistance, @NonNull AppCompatTextView textDistanceIcon,
      @NonNull AppCompatTextView textView, @NonNull AppCompatTextView txtFreeAmenities,
      @NonNull AppCompatTextView txtFreeLabel, @NonNull AppCompatTextView txtPriceSearchResultValueDorms,
      @NonNull AppCompatTextView txtPriceSearchResultValuePrivate,
      @NonNull AppCompatTextView txtPropertyMark, @NonNull AppCompatTextView txtPropertyName,
      @NonNull AppCompatTextView txtPropertyType) {
    // Plain assignments with no null checks; the @NonNull annotations describe what bind
    // guarantees rather than checking it at run time.
    this.rootView = rootView;
    this.btnAddToFavourite = btnAddToFavourite;
    this.btnShare = btnShare;
    this.cardProperty = cardProperty;
    this.dormsOldPrice = dormsOldPrice;
    this.extraBed = extraBed;
    this.extraBedLyt = extraBedLyt;
    this.imgPropertyItemPreviewBig = imgPropertyItemPreviewBig;
    this.layoutDistance = layoutDistance;
    this.lytDorms = lytDorms;
    this.lytFreeCancellation = lytFreeCancellation;
    this.lytPrivate = lytPrivate;
    this.lytRating = lytRating;
    this.lytRecommended = lytRecommended;
    this.priceSearchResultDorms = priceSearchResultDorms;
    this.priceSearchResultPrivate = priceSearchResultPrivate;
    this.privateCombinationIcon1 = privateCombinationIcon1;
    this.privateCombinationIcon2 = privateCombinationIcon2;
    this.privateCombinationIcon3 = privateCombinationIcon3;
    this.privateCombinationLyt = privateCombinationLyt;
    this.privateCombinationTxt1 = privateCombinationTxt1;
    this.privateCombinationTxt2 = privateCombinationTxt2;
    this.privateCombinationTxt3 = privateCombinationTxt3;
    this.privateOldPrice = privateOldPrice;
    this.propertyContentHolder = propertyContentHolder;
    this.propertyUnavailableMessageLbl = propertyUnavailableMessageLbl;
    this.searchDormsPerPersonLbl = searchDormsPerPersonLbl;
    this.searchPrivatePerPersonLbl = searchPrivatePerPersonLbl;
    this.textDistance = textDistance;
    this.textDistanceIcon = textDistanceIcon;
    this.txtFreeAmenities = txtFreeAmenities;
    this.txtFreeLabel = txtFreeLabel;
    this.txtPriceSearchResultValueDorms = txtPriceSearchResultValueDorms;
    this.txtPriceSearchResultValuePrivate = txtPriceSearchResultValuePrivate;
    this.txtPropertyMark = txtPropertyMark;
    this.txtPropertyName = txtPropertyName;
    this.txtPropertyType = txtPropertyType;
  }

  /**
   * Returns the root CardView, the view a caller adds to a parent when inflate was called with
   * attachToParent false.
   */
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Creates a new tree from item_property and binds it. parent may be null only when
   * attachToParent is false; with attachToParent true and a null parent, the addView call throws
   * NullPointerException after the layout has already been inflated.
   */
  @NonNull
  public static ItemPropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached; parent is still passed so the inflater can give
    // the root layout parameters suited to that parent, and attaching is done separately below.
    View root = inflater.inflate(R.layout.item_property, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent, keeping the layout parameters made during
      // inflation.
      parent.addView(root);
    }
    // Validates the new tree, so a layout without a required id fails here instead of when a
    // caller first touches that field.
    return bind(root);
  }

  /**
   * Wraps an already inflated item_property tree. rootView must be a CardView and must contain a
   * view for every required id, each of the declared class; a wrong root type or view class throws
   * ClassCastException and a missing id throws NullPointerException.
   */
  @NonNull
  public static ItemPropertyBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so at a break it still holds the id that was just tried and not
    // found.
    int id;
    // A labeled block replaces per-view error handling: each null lookup breaks out to the code
    // after the block, and only a full pass reaches the return inside it. Example: if btn_share is
    // missing, id equals R.id.btn_share when the break runs, the message names that resource, and
    // later ids are never tried.
    missingId: {
      id = R.id.btn_add_to_favourite;
      // findChildViewById searches within rootView for the id and returns null if no view has it.
      // Its result is assigned straight to the declared type, so a view of an unrelated class
      // under this id throws ClassCastException here rather than yielding null.
      IconTextView btnAddToFavourite = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToFavourite == null) {
        break missingId;
      }

      id = R.id.btn_share;
      AppCompatTextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      // No lookup is needed because the card is the root. The cast runs after the first two
      // lookups, so a tree missing btn_add_to_favourite or btn_share reports that id before any
      // check of the root type.
      CardView cardProperty = (CardView) rootView;

      id = R.id.dormsOldPrice;
      AppCompatTextView dormsOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (dormsOldPrice == null) {
        break missingId;
      }

      id = R.id.extra_bed;
      AppCompatTextView extraBed = ViewBindings.findChildViewById(rootView, id);
      if (extraBed == null) {
        break missingId;
      }

      id = R.id.extra_bed_lyt;
      LinearLayout extraBedLyt = ViewBindings.findChildViewById(rootView, id);
      if (extraBedLyt == null) {
        break missingId;
      }

      id = R.id.img_property_item_preview_big;
      ImageView imgPropertyItemPreviewBig = ViewBindings.findChildViewById(rootView, id);
      if (imgPropertyItemPreviewBig == null) {
        break missingId;
      }

      id = R.id.layout_distance;
      LinearLayout layoutDistance = ViewBindings.findChildViewById(rootView, id);
      if (layoutDistance == null) {
        break missingId;
      }

      id = R.id.lyt_dorms;
      LinearLayout lytDorms = ViewBindings.findChildViewById(rootView, id);
      if (lytDorms == null) {
        break missingId;
      }

      // Required like every other lookup in this block: removing this view from the layout makes
      // every bind call throw with this id's name.
      id = R.id.lyt_free_amenities;
      LinearLayout lytFreeAmenities = ViewBindings.findChildViewById(rootView, id);
      if (lytFreeAmenities == null) {
        break missingId;
      }

      id = R.id.lyt_free_cancellation;
      LinearLayout lytFreeCancellation = ViewBindings.findChildViewById(rootView, id);
      if (lytFreeCancellation == null) {
        break missingId;
      }

      id = R.id.lyt_prices;
      LinearLayout lytPrices = ViewBindings.findChildViewById(rootView, id);
      if (lytPrices == null) {
        break missingId;
      }

      id = R.id.lyt_private;
      LinearLayout lytPrivate = ViewBindings.findChildViewById(rootView, id);
      if (lytPrivate == null) {
        break missingId;
      }

      id = R.id.lyt_rating;
      LinearLayout lytRating = ViewBindings.findChildViewById(rootView, id);
      if (lytRating == null) {
        break missingId;
      }

      id = R.id.lyt_rating_and_type;
      LinearLayout lytRatingAndType = ViewBindings.findChildViewById(rootView, id);
      if (lytRatingAndType == null) {
        break missingId;
      }

      id = R.id.lyt_recommended;
      LinearLayout lytRecommended = ViewBindings.findChildViewById(rootView, id);
      if (lytRecommended == null) {
        break missingId;
      }

      id = R.id.price_search_result_dorms;
      AppCompatTextView priceSearchResultDorms = ViewBindings.findChildViewById(rootView, id);
      if (priceSearchResultDorms == null) {
        break missingId;
      }

      id = R.id.price_search_result_private;
      AppCompatTextView priceSearchResultPrivate = ViewBindings.findChildViewById(rootView, id);
      if (priceSearchResultPrivate == null) {
        break missingId;
      }

      id = R.id.private_combination_icon_1;
      ImageView privateCombinationIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (privateCombinationIcon1 == null) {
        break missingId;
      }

      id = R.id.private_combination_icon_2;
      ImageView privateCombinationIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (privateCombinationIcon2 == null) {
        break missingId;
      }

      id = R.id.private_combination_icon_3;
      ImageView privateCombinationIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (privateCombinationIcon3 == null) {
        break missingId;
      }

      id = R.id.private_combination_lyt;
      LinearLayout privateCombinationLyt = ViewBindings.findChildViewById(rootView, id);
      if (privateCombinationLyt == null) {
        break missingId;
      }

      id = R.id.private_combination_txt_1;
      AppCompatTextView privateCombinationTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (privateCombinationTxt1 == null) {
        break missingId;
      }

      id = R.id.private_combination_txt_2;
      AppCompatTextView privateCombinationTxt2 = ViewBindings.findChildViewById(rootView, id);
      if (privateCombinationTxt2 == null) {
        break missingId;
      }

      id = R.id.private_combination_txt_3;
      AppCompatTextView privateCombinationTxt3 = ViewBindings.findChildViewById(rootView, id);
      if (privateCombinationTxt3 == null) {
        break missingId;
      }

      id = R.id.privateOldPrice;
      AppCompatTextView privateOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (privateOldPrice == null) {
        break missingId;
      }

      id = R.id.property_content_holder;
      // The view under this id must be a ConstraintLayout or a subclass of it for the assignment
      // to succeed.
      ConstraintLayout propertyContentHolder = ViewBindings.findChildViewById(rootView, id);
      if (propertyContentHolder == null) {
        break missingId;
      }

      id = R.id.property_unavailable_message_lbl;
      AppCompatTextView propertyUnavailableMessageLbl = ViewBindings.findChildViewById(rootView, id);
      if (propertyUnavailableMessageLbl == null) {
        break missingId;
      }

      id = R.id.search_dorms_per_person_lbl;
      AppCompatTextView searchDormsPerPersonLbl = ViewBindings.findChildViewById(rootView, id);
      if (searchDormsPerPersonLbl == null) {
        break missingId;
      }

      id = R.id.search_private_per_person_lbl;
      AppCompatTextView searchPrivatePerPersonLbl = ViewBindings.findChildViewById(rootView, id);
      if (searchPrivatePerPersonLbl == null) {
        break missingId;
      }

      id = R.id.text_distance;
      AppCompatTextView textDistance = ViewBindings.findChildViewById(rootView, id);
      if (textDistance == null) {
        break missingId;
      }

      id = R.id.text_distance_icon;
      AppCompatTextView textDistanceIcon = ViewBindings.findChildViewById(rootView, id);
      if (textDistanceIcon == null) {
        break missingId;
      }

      id = R.id.textView;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.txt_free_amenities;
      AppCompatTextView txtFreeAmenities = ViewBindings.findChildViewById(rootView, id);
      if (txtFreeAmenities == null) {
        break missingId;
      }

      id = R.id.txt_free_label;
      AppCompatTextView txtFreeLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtFreeLabel == null) {
        break missingId;
      }

      id = R.id.txt_price_search_result_value_dorms;
      AppCompatTextView txtPriceSearchResultValueDorms = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceSearchResultValueDorms == null) {
        break missingId;
      }

      id = R.id.txt_price_search_result_value_private;
      AppCompatTextView txtPriceSearchResultValuePrivate = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceSearchResultValuePrivate == null) {
        break missingId;
      }

      id = R.id.txt_property_mark;
      AppCompatTextView txtPropertyMark = ViewBindings.findChildViewById(rootView, id);
      if (txtPropertyMark == null) {
        break missingId;
      }

      id = R.id.txt_property_name;
      AppCompatTextView txtPropertyName = ViewBindings.findChildViewById(rootView, id);
      if (txtPropertyName == null) {
        break missingId;
      }

      id = R.id.txt_property_type;
      AppCompatTextView txtPropertyType = ViewBindings.findChildViewById(rootView, id);
      if (txtPropertyType == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The root is cast to CardView again for the
      // rootView parameter and also passed as cardProperty, so both name one object; the arguments
      // follow the constructor's parameter order exactly.
      return new ItemPropertyBinding((CardView) rootView, btnAddToFavourite, btnShare, cardProperty,
          dormsOldPrice, extraBed, extraBedLyt, imgPropertyItemPreviewBig, layoutDistance, lytDorms,
          lytFreeAmenities, lytFreeCancellation, lytPrices, lytPrivate, lytRating, lytRatingAndType,
          lytRecommended, priceSearchResultDorms, priceSearchResultPrivate, privateCombinationIcon1,
          privateCombinationIcon2, privateCombinationIcon3, privateCombinationLyt,
          privateCombinationTxt1, privateCombinationTxt2, privateCombinationTxt3, privateOldPrice,
          propertyContentHolder, propertyUnavailableMessageLbl, searchDormsPerPersonLbl,
          searchPrivatePerPersonLbl, textDistance, textDistanceIcon, textView, txtFreeAmenities,
          txtFreeLabel, txtPriceSearchResultValueDorms, txtPriceSearchResultValuePrivate,
          txtPropertyMark, txtPropertyName, txtPropertyType);
    }
    // Reached only through a break, with id set to the missing view's id. getResourceName expands
    // it to the full name in package:type/entry form, so the message shows which layout id was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a binding with null fields, so every field of a returned binding
    // is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
