/*
 * Account screen contract that shows a profile, applies updated user data and sets a gender name.
 */
package com.tordavio.app.views;

import entity.User.User;

public interface MyAccountView extends LoadingView {

    void showProfile(User user);

    void updateUser(User user);

    void setGender(String genderName);

}
