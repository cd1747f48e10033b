/*
 * Handles email and Facebook sign-in for LoginView. Email login makes two requests. The login call
 * supplies the session and member ids, which are kept in fields. The profile call supplies the
 * user, and the email and those ids are copied onto it before DbManager saves it. Both paths end
 * by posting FacebookLoginCompletedEvent on the default EventBus, and onCreate must run before a
 * login so that dbManager exists.
 */
package com.tordavio.app.presenters;

import api.API;

import com.tordavio.app.BaseApp;
import com.tordavio.app.R;
import com.tordavio.app.events.booking.FacebookLoginCompletedEvent;
import com.tordavio.app.model.DbManager;
import com.tordavio.app.social.SocialHelper;
import com.tordavio.app.views.LoginView;

import de.greenrobot.event.EventBus;

import entity.User.User;

import helper.H;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter {

	private LoginView			loginView;
	private DbManager			dbManager;
	/**
	 * These carry the ids from the login reply into the nested profile callback.
	 */
	private String				sessionId;
	private String				memberId;


	public LoginPresenter(LoginView loginView) {
		this.loginView = loginView;
	}

	public void onCreate() {
		dbManager = new DbManager();
	}

	public void onResume() {

	}

	public void onPause() {

	}

	/**
	 * The view is nulled here, so callbacks that arrive after destroy skip it.
	 */
	public void onDestroy() {
		loginView = null;
	}


	public void login(final String email, String password) {
		loginView.showLoading();
		API.getInstance().login(email, password, new API.IGetRealTimeObject() {

			@Override
			public void getData(Object data) {
				final User user = (User) data;
				sessionId = user.getSessionId();
				memberId = user.getMemberId();
				// Each view call checks for null because onDestroy may have cleared the view while
				// the request ran.
				if (loginView != null) loginView.showLoginSuccess();

				API.getInstance().getUserProfile(user, new API.IGetRealTimeObject() {

					@Override
					public void getData(Object data) {
						if (loginView != null) loginView.showLoading();
						final User userData = (User) data;
						userData.setEmail(email);
						userData.setSessionId(sessionId);
						userData.setMemberId(memberId);
						// Saving, hiding the keyboard and posting the completion event run on the
						// UI thread in that order, so subscribers see the saved user.
						H.runOnUi(() -> {
							dbManager.saveUser(userData);
							BaseApp.getInstance().getCurrentActivity().hideKeyboard();
							EventBus.getDefault().post(new FacebookLoginCompletedEvent());
						});
						
					}

					@Override
					public void onError(String errorMessage) {
						if (loginView != null) loginView.hideLoading();
					}
				});
			}

			@Override
			public void onError(String errorMessage) {
				if (loginView != null) {
					loginView.hideLoading();
					loginView.showLoginError();
				}
			}
		});
	}

	/**
	 * Signs in with a Facebook access token, then keeps the member with the email, picture and
	 * names of the Facebook profile. FacebookLogin reports only success to its callback; a refusal
	 * shows its own toast.
	 */
	public void loginWithFacebook(String token, final JSONObject profile) {
		API.getInstance().facebookLogin(token, new API.IGetRealTimeObject() {

			@Override
			public void getData(Object data) {
				H.runOnUi(() -> {
					try {
						SocialHelper.saveMemberInfoFromFacebook((User) data, profile);
					} catch (JSONException e) {
						H.logE(e);
						H.showDialog(R.string.something_went_wrong);
						return;
					}
					EventBus.getDefault().post(new FacebookLoginCompletedEvent());
				});
			}

			@Override
			public void onError(String errorMessage) {
			}
		});
	}

}
