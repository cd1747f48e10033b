/*
 * Copies a Facebook profile's email, picture URL, first name and last name onto the given user,
 * saves the user through DbManager and logs the two names.
 */
package com.tordavio.app.social;

import com.tordavio.app.model.DbManager;

import entity.User.User;

import helper.H;

import org.json.JSONException;
import org.json.JSONObject;

public class SocialHelper {

  public static void saveMemberInfoFromFacebook(User user, JSONObject profile)
      throws JSONException {
    // Every key read here must be present, because a missing one throws JSONException before the
    // user is changed or saved.
    final String email = profile.getString("email");
    final String image = profile.getJSONObject("picture").getJSONObject("data").getString("url");
    final String lastName = profile.getString("last_name");
    final String firstName = profile.getString("first_name");

    user.setEmail(email);
    user.setImage(image);
    user.setFirstName(firstName);
    user.setLastName(lastName);

    new DbManager().saveUser(user);
    H.logD("fetched from facebook: lastname - " + lastName, " firstname - " + firstName);
  }
}
