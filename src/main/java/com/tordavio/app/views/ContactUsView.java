/*
 * View contract for a contact screen that receives a user and can navigate back.
 */
package com.tordavio.app.views;

import entity.User.User;

public interface ContactUsView {
    void goBack();

    void initUser(User user);
}
