package com.tordavio.app.fragments.booking;

import android.os.Bundle;
import android.view.View;

import com.tordavio.app.R;
import com.tordavio.app.model.DbManager;

import entity.User.User;

/**
 * Password change from the account screen: the link for a new password goes to the logged-in
 * user's email.
 */
public class ChangePasswordFragment extends PasswordRecoveryFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The field is prefilled with the stored user's email. With no stored user it stays as the
        // parent set it.
        User user = new DbManager().getUser();
        if (user != null) email.setText(user.getEmail());
    }

    @Override
    protected int getTitle() {
        return R.string.change_password;
    }
}
