/*
 * Reviews screen contract with loading state, a reviews response to render and plain-text toasts.
 */
package com.tordavio.app.views;

import com.tordavio.app.network.model.PropertyReviewsResponse;

public interface ReviewView extends LoadingView {

    void showReviews(PropertyReviewsResponse reviewItem);

    void showToast(String string);
}
