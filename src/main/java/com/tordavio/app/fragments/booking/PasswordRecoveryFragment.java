/*
 * Validates the typed email with Saripaar and, only if it passes, calls API.forgetPassword with
 * it. The validator is created in onCreate and triggered from the send button; its success
 * callback leads to sendRequest, whose reply either closes the screen or leaves it open with the
 * error shown. getTitle is the one hook a subclass can change.
 */
package com.tordavio.app.fragments.booking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import api.API;

import com.tordavio.app.BaseApp;
import com.tordavio.app.R;
import com.tordavio.app.activities.AppActivity;
import com.tordavio.app.fragments.MenuFragment;
import com.tordavio.app.fragments.TextsValidator;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import helper.H;
import helper.IGetRequest;

/**
 * Asks the server to email a link for setting a new password; on success the screen closes and
 * the server's message is shown.
 */
public class PasswordRecoveryFragment extends MenuFragment {

    /**
     * The sequence numbers order the rules: an empty field reports the required message, and the
     * email format is checked only after that passes.
     */
    @NotEmpty(messageResId = R.string.field_is_required, sequence = 1)
    @Email(messageResId = R.string.invalid_email, sequence = 2)
    EditText email;

    private Validator validator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        validator = new Validator(this);
        validator.setValidationListener(new TextsValidator(getActivity()) {
            @Override
            public void onValidationSucceeded() {
                // Reads the field at validation time, so the address sent is the one that passed
                // the rules.
                sendRequest(email.getText().toString());
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_password_recovery, container, false);
        email = layout.findViewById(R.id.email);
        layout.findViewById(R.id.send_btn).setOnClickListener(v -> validator.validate());
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppActivity activity = (AppActivity) getActivity();
        activity.setDefaultActionBar();
        activity.setActionBarTitle(getString(getTitle()));
    }

    protected int getTitle() {
        return R.string.password_recovery;
    }

    private void sendRequest(String address) {
        BaseApp.getInstance().showLoading();
        API.getInstance(BaseApp.getInstance()).forgetPassword(address, new IGetRequest() {
            @Override
            public void onSuccess(String message) {
                BaseApp.getInstance().getCurrentActivity().hideKeyboard();
                BaseApp.getInstance().getCurrentActivity().hideLoadingAndBack(1);
                H.showDialog(message);
            }

            @Override
            public void onError(String error) {
                // On failure the loading is hidden but the screen stays, so the user can correct
                // the address and send again.
                BaseApp.getInstance().hideLoading();
                H.showDialog(error);
            }
        });
    }
}
