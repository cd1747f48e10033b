/*
 * Saves a logged-in user through a DbManager that onCreate creates, so onCreate must run before
 * saveUser.
 */
package com.tordavio.app.presenters;

import com.tordavio.app.model.DbManager;

import entity.User.User;

public class BaseLoginPresenter {


	private             DbManager dbManager;

	public void onCreate() {
		dbManager = new DbManager();
	}

	public void saveUser(User user) {
		dbManager.saveUser(user);
	}

	public void onDestroy() {

	}
}
