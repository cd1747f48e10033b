/*
 * User reviews screen contract that sets up its adapter for a user and then shows review data or
 * an error.
 */
package com.tordavio.app.views;

import com.tordavio.app.entity.UserReview;

import entity.User.User;

import java.util.List;

public interface UserReviewView extends LoadingView {

    void showUserReview(List<UserReview> data);

    void initAdapter(User user);

    void showError();
}
