/*
 * Registers a new account and then signs the user in with the same email and password. The login
 * response supplies session and member ids. The profile fetched next is given those ids and the
 * typed email, and is then saved through DbManager on the UI thread. FacebookLoginCompletedEvent
 * is posted as the completion signal. At every step a failure hides the loading view and shows the
 * error text in a dialog.
 */
package com.tordavio.app.presenters;

import api.API;

import com.tordavio.app.BaseApp;
import com.tordavio.app.events.booking.FacebookLoginCompletedEvent;
import com.tordavio.app.model.DbManager;
import com.tordavio.app.views.LoadingView;

import de.greenrobot.event.EventBus;

import entity.User.User;

import helper.H;
import helper.IGetRequest;

public class SignUpPresenter {

    private LoadingView view;
    private DbManager dbManager;
    /**
     * These fields carry the ids from the login response into the nested profile callback.
     */
    private String memberId;
    private String sessionId;

    public SignUpPresenter(LoadingView view) {
        this.view = view;
    }

    public void onCreate() {
        dbManager = new DbManager();
    }

    public void onResume() {

    }

    public void signUp(String firstName, String lastName, String email, String password) {
        view.showLoading();
        API.getInstance(BaseApp.getInstance()).signUp(firstName, lastName, email, password, new IGetRequest() {
            @Override
            public void onSuccess(String result) {
                H.logD("sign up completed");
                view.hideLoading();
                // Login runs only after sign-up succeeds; a failed sign-up stops at the error
                // dialog.
                login(email, password);
            }

            @Override
            public void onError(String error) {
                view.hideLoading();
                H.showDialog(error);
            }
        });
    }

    private void login(String email, String password) {
        view.showLoading();
        API.getInstance().login(email, password, new API.IGetRealTimeObject() {
            @Override
            public void getData(final Object object) {
                final User user = (User) object;
                sessionId = user.getSessionId();
                memberId = user.getMemberId();
                API.getInstance().getUserProfile(user, new API.IGetRealTimeObject() {
                    @Override
                    public void getData(Object object) {
                        BaseApp.getInstance().getCurrentActivity().hideLoadingAndBack(1);
                        final User profileUser = (User) object;
                        // The profile user receives the typed email and the login's session and
                        // member ids before it is stored. onCreate must have set dbManager by
                        // then.
                        profileUser.setEmail(email);
                        profileUser.setSessionId(sessionId);
                        profileUser.setMemberId(memberId);
                        H.runOnUi(() -> {
                            dbManager.saveUser(profileUser);
                            BaseApp.getInstance().getCurrentActivity().hideKeyboard();
                            EventBus.getDefault().post(new FacebookLoginCompletedEvent());
                        });
                    }

                    @Override
                    public void onError(String data) {
                        view.hideLoading();
                        H.showDialog(data);
                    }
                });
            }

            @Override
            public void onError(String data) {
                view.hideLoading();
                H.showDialog(data);
            }
        });
    }


}
