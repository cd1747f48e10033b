/*
 * Connects the type label and rating bar of a UserRatingAdapter.RatingViewHolder to views found by
 * id in one rating row, and clears them on unbind.
 */
package com.tordavio.app.adapter;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordavio.app.R;

public class UserReviewsAdapter$UserRatingAdapter$RatingViewHolder_ViewBinding implements Unbinder {
  private UserReviewsAdapter.UserRatingAdapter.RatingViewHolder target;

  public UserReviewsAdapter$UserRatingAdapter$RatingViewHolder_ViewBinding(UserReviewsAdapter.UserRatingAdapter.RatingViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type fails here, with the field's name in the message.
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating, "field 'ratingBar'", RatingBar.class);
  }

  @Override
  public void unbind() {
    UserReviewsAdapter.UserRatingAdapter.RatingViewHolder target = this.target;
    // Only the first unbind finds a target; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.type = null;
    target.ratingBar = null;
  }
}
