/*
 * Binds three view fields of ReviewsFragment and sends clicks on the R.id.layout view to its
 * onLayoutClicked method through a debouncing listener. The clicked view is kept so that unbind
 * can detach the listener along with nulling the fields.
 */
package com.tordavio.app.fragments.details;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordavio.app.R;

public class ReviewsFragment_ViewBinding implements Unbinder {
  private ReviewsFragment target;

  /**
   * This view is held only so that unbind can remove its click listener.
   */
  private View layoutView;

  public ReviewsFragment_ViewBinding(final ReviewsFragment target, View source) {
    this.target = target;

    target.listReviews = Utils.findRequiredViewAsType(source, R.id.list_reviews, "field 'listReviews'", RecyclerView.class);
    target.noReviewsView = Utils.findRequiredViewAsType(source, R.id.no_reviews_view, "field 'noReviewsView'", TextView.class);
    target.reviewsBy = Utils.findRequiredViewAsType(source, R.id.reviews_by, "field 'reviewsBy'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout, "method 'onLayoutClicked'");
    layoutView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after an accepted one, so rapid
    // taps call onLayoutClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLayoutClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ReviewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listReviews = null;
    target.noReviewsView = null;
    target.reviewsBy = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    layoutView.setOnClickListener(null);
    layoutView = null;
  }
}
