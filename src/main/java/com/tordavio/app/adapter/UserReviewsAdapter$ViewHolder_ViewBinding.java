/*
 * Connects the ten widget fields of a UserReviewsAdapter.ViewHolder to views found by id in one
 * review card, and releases them on unbind. The constructor needs a source view that holds every
 * id, and unbind may be called only once.
 */
package com.tordavio.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordavio.app.R;

public class UserReviewsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserReviewsAdapter.ViewHolder target;

  /**
   * Each lookup fails at once, naming the field, if source lacks the id or the view there has
   * another type, so a layout change shows up when the first holder is bound.
   */
  public UserReviewsAdapter$ViewHolder_ViewBinding(UserReviewsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.authorName = Utils.findRequiredViewAsType(source, R.id.authorName, "field 'authorName'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.propertyName = Utils.findRequiredViewAsType(source, R.id.property_name, "field 'propertyName'", TextView.class);
    target.review = Utils.findRequiredViewAsType(source, R.id.review, "field 'review'", TextView.class);
    target.reviewTitle = Utils.findRequiredViewAsType(source, R.id.reviewTitle, "field 'reviewTitle'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.answerRecommended = Utils.findRequiredViewAsType(source, R.id.answer_recommended, "field 'answerRecommended'", TextView.class);
    target.travelsCategory = Utils.findRequiredViewAsType(source, R.id.travels_category, "field 'travelsCategory'", TextView.class);
    target.recommendLabel = Utils.findRequiredViewAsType(source, R.id.recommend_label, "field 'recommendLabel'", TextView.class);
    target.propertyImage = Utils.findRequiredViewAsType(source, R.id.property_image, "field 'propertyImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared before the views are nulled, so a
    // second unbind throws instead of passing silently.
    UserReviewsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.authorName = null;
    target.date = null;
    target.propertyName = null;
    target.review = null;
    target.reviewTitle = null;
    target.list = null;
    target.answerRecommended = null;
    target.travelsCategory = null;
    target.recommendLabel = null;
    target.propertyImage = null;
  }
}
