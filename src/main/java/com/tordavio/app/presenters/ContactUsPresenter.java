package com.tordavio.app.presenters;

import android.widget.Toast;

import api.API;

import com.tordavio.app.BaseApp;
import com.tordavio.app.R;
import com.tordavio.app.model.DbManager;
import com.tordavio.app.views.ContactUsView;

import entity.User.User;

import helper.H;
import helper.IGetRequest;

public class ContactUsPresenter {

	private ContactUsView     view;

	private DbManager         dbManager;

	public ContactUsPresenter(ContactUsView view) {
		this.view = view;
	}

	public void onCreate() {
		dbManager = new DbManager();
	}

	/**
	 * Prefills the form only for a logged-in user. Otherwise the view stays untouched.
	 */
	public void initUser() {
		if(dbManager.isUserLogged()) {
			User user = dbManager.getUser();
			view.initUser(user);
		}
	}

	public void contactUs(String name, String email, String message, String category) {
		BaseApp.getInstance().showLoading();
		// The first word is the first name, the rest the last name.
		String[] names = name.trim().split("\\s+", 2);
		API.getInstance(BaseApp.getInstance()).contactUs(names[0], names.length > 1 ? names[1] : "", email, message, category, new IGetRequest() {
			@Override
			public void onSuccess(String caseID) {
				// UI work, the view's included, is posted to the main thread.
				H.runOnUi(() -> {
					BaseApp.getInstance().getCurrentActivity().hideLoadingAndBack(1);
					H.logD("contact us caseId processed:" + caseID);
					Toast.makeText(BaseApp.getInstance(), R.string.contact_us_finish_message, Toast.LENGTH_LONG).show();
					view.goBack();
				});
			}

			@Override
			public void onError(String error) {
				// On failure the loading indicator is hidden and the error is shown.
				BaseApp.getInstance().hideLoading();
				H.showDialog(error);
			}
		});
	}

	public void onDestroy() {

	}
}
