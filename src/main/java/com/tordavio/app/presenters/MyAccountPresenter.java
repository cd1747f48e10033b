/*
 * Drives the account screen: it shows the signed-in user's profile, saves edits and cancels the
 * account, keeping the local database and the server in step. onCreate must run first, because it
 * creates the DbManager that every other method reads. onResume registers for picker events and
 * reloads the profile, and onPause unregisters. Profile loading falls back to the stored user when
 * offline or when the server fails. Edits and cancellation change the local copy only after the
 * server accepts them.
 */
package com.tordavio.app.presenters;

import android.widget.Toast;

import api.API;

import com.tordavio.app.BaseApp;
import com.tordavio.app.R;
import com.tordavio.app.events.booking.MultiItemPickerEvent;
import com.tordavio.app.model.DbManager;
import com.tordavio.app.ui.mainscreen.activity.IMainActivityView;
import com.tordavio.app.views.MyAccountView;

import de.greenrobot.event.EventBus;

import entity.User.User;

import helper.H;
import helper.IGetRequest;

public class MyAccountPresenter {

    /**
     * Held strongly, so the view must outlive any request still pending.
     */
    private MyAccountView accountView;
    /**
     * Null until onCreate runs, so calling onResume, cancelAccount or updateUser before onCreate
     * throws a NullPointerException.
     */
    private DbManager dbManager;

    public MyAccountPresenter(MyAccountView accountView) {
        this.accountView = accountView;
    }

    public void onResume() {
        // Pairs with the unregister in onPause, so picker events arrive only while the screen is
        // resumed.
        EventBus.getDefault().register(this);
        fetchUserInfo();
    }

    public void onCreate() {
        dbManager = new DbManager();
    }

    public void onPause() {
        EventBus.getDefault().unregister(this);
    }

    public void onDestroy() {

    }

    /**
     * Shows whatever user the local database holds; used both offline and when the profile request
     * fails.
     */
    private void showDefaultProfile() {
        accountView.showProfile(dbManager.getUser());
        accountView.hideLoading();
    }

    /**
     * Offline, it shows the stored user straight away. Online, it asks the server for the stored
     * user's profile.
     */
    private void fetchUserInfo() {
        accountView.showLoading();
        if (!BaseApp.getInstance().isNetworkAvailable()) {
            showDefaultProfile();
        } else {
            User user = dbManager.getUser();
            if (user != null) {
                API.getInstance().getUserProfile(user, new API.IGetRealTimeObject() {
                    @Override
                    public void getData(Object object) {
                        // Shows the fresh profile and caches it on the UI thread, so the next
                        // offline visit shows this copy.
                        H.runOnUi(() -> {
                            accountView.showProfile((User) object);
                            dbManager.saveUser((User) object);
                        });
                        accountView.hideLoading();
                    }

                    @Override
                    public void onError(String message) {
                        showDefaultProfile();
                    }
                });
            }
        }
    }

    /**
     * EventBus finds this handler by its parameter type and passes on the item picked in a
     * multi-item picker as the gender.
     */
    public void onEvent(MultiItemPickerEvent event) {
        accountView.setGender(event.getSelectedItem());
    }

    public void cancelAccount() {
        // Nothing happens unless a user is logged in; a failed cancel shows the server's message.
        if (dbManager.isUserLogged()) {
            API.getInstance().cancelAccount(dbManager.getUser(), new IGetRequest() {
                @Override
                public void onSuccess(String message) {
                    // After the server confirms, it clears the stored user, switches navigation to
                    // logged-out, and leaves the screen. The current activity must implement
                    // IMainActivityView for the cast to work.
                    H.runOnUi(() -> {
                        dbManager.removeUser();
                        ((IMainActivityView) BaseApp.getInstance().getCurrentActivity()).updateNavigationItems(false);
                        BaseApp.getInstance().getCurrentActivity().onBackPressed();
                    });
                }

                @Override
                public void onError(String result) {
                    H.showDialog(result);
                }
            });
        }
    }

    public void updateUser() {
        accountView.updateUser(dbManager.getUser());
    }

    /**
     * Sends the edited user to the server and writes it to the local database once the server has
     * taken it; a refusal shows the server's message.
     */
    public void callUpdateApi(User user) {
        accountView.showLoading();
        API.getInstance().updateProfile(user, new IGetRequest() {
            @Override
            public void onSuccess(String message) {
                accountView.hideLoading();
                H.runOnUi(() -> {
                    // Saved only after the server accepts the edit, so a refused edit leaves the
                    // stored user as it was.
                    dbManager.saveUser(user);
                    Toast.makeText(BaseApp.getInstance(), R.string.profile_updated, Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void onError(String result) {
                accountView.hideLoading();
                H.showDialog(result);
            }
        });
    }

    /**
     * Writes straight to the local database without contacting the server.
     */
    public void saveUser(User user) {
        dbManager.saveUser(user);
    }

    public void removeUser() {
        dbManager.removeUser();
    }
}
