/*
 * Checks that every rating is set, posts a new property review, then closes the form and thanks
 * the user, or shows the server's error.
 */
package com.tordavio.app.presenters;

import android.widget.RatingBar;

import api.API;

import com.tordavio.app.BaseApp;
import com.tordavio.app.R;
import com.tordavio.app.entity.UserReview;
import com.tordavio.app.views.NewUserReviewView;

import helper.H;

import java.util.List;

public class NewUserReviewPresenter {

    private NewUserReviewView view;

    public NewUserReviewPresenter(NewUserReviewView view) {
        this.view = view;
    }

    public void onCreate() {

    }

    public void sendUserReview(UserReview userReview) {
        // Every rating bar must be above zero before anything is sent; otherwise a dialog asks the
        // user to rate all of them.
        if (!validateRatingBars(userReview.getRatingBarList())) {
            view.showDialog(R.string.rate_all_rate_stars);
            return;
        }
        view.showLoading();
        API.getInstance(BaseApp.getInstance()).postPropertyReview(userReview, new API.IGetRealTimeObject() {
            @Override
            public void getData(Object object) {
                view.hideLoading();
                H.runOnUi(() -> {
                    BaseApp.getInstance().getCurrentActivity().hideLoadingAndBack(1);
                    view.showToast(R.string.thanks_for_feedback_message);
                });
            }

            @Override
            public void onError(String message) {
                view.hideLoading();
                H.showDialog(message);
                H.logE(message);
            }
        });
    }

    /**
     * Returns false at the first bar rated 0; for ratings 4, 0, 5 it stops at the second. An empty
     * list passes.
     */
    private boolean validateRatingBars(List<RatingBar> ratingBarList) {
        for (RatingBar ratingBar : ratingBarList) {
            if (ratingBar.getRating() == 0) {
                return false;
            }
        }
        return true;
    }
}
