/*
 * Collects a new user's first name, last name, email, password and confirmation, checks them with
 * the Saripaar annotations on the bound EditText fields, and passes valid values to
 * SignUpPresenter. onCreate sets up the presenter and a Validator whose success callback calls
 * presenter.signUp. onCreateView binds the fields, and a click on the registration button only
 * starts validation. The presenter shows and hides the loading indicator through the LoadingView
 * methods, which forward to the BaseApp instance.
 */
package com.tordavio.app.fragments.booking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordavio.app.BaseApp;
import com.tordavio.app.R;
import com.tordavio.app.activities.AppActivity;
import com.tordavio.app.fragments.MenuFragment;
import com.tordavio.app.fragments.TextsValidator;
import com.tordavio.app.presenters.SignUpPresenter;
import com.tordavio.app.views.LoadingView;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.mobsandgeeks.saripaar.annotation.Password;

/**
 * Fragment for sign up user. There is email password and confirmation fields validation
 */

public class SignUpFragment extends MenuFragment implements LoadingView {

    private SignUpPresenter presenter;

    @BindView(R.id.first_name)
    @Order(4)
    @NotEmpty(messageResId = R.string.field_is_required)
    EditText firstName;

    @BindView(R.id.last_name)
    @Order(5)
    @NotEmpty(messageResId = R.string.field_is_required)
    EditText lastName;

    /**
     * Within this field, sequence 1 checks for empty text before sequence 2 checks the format, so
     * a blank field reports the required-field message and not the invalid-email one.
     */
    @BindView(R.id.email)
    @Email(messageResId = R.string.invalid_email, sequence = 2)
    @Order(1)
    @NotEmpty(messageResId = R.string.field_is_required, sequence = 1)
    EditText email;

    /**
     * Any characters are accepted; only a length under 8 fails.
     */
    @BindView(R.id.password)
    @Password(min = 8, scheme = Password.Scheme.ANY, messageResId = R.string.error_length_password)
    @Order(2)
    EditText password;

    @BindView(R.id.password_confirm)
    @ConfirmPassword(messageResId = R.string.error_equals_passwords)
    @Order(3)
    EditText passwordConfirm;

    private Validator validator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_sign_up, container, false);
        ButterKnife.bind(this, layout);
        return layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new SignUpPresenter(this);
        presenter.onCreate();

        validator = new Validator(this);
        // IMMEDIATE mode stops at the first failing rule in field order, so the user sees one
        // error at a time; it needs @Order on every validated field.
        validator.setValidationMode(Validator.Mode.IMMEDIATE);
        // Only success is overridden here; failure handling is left to TextsValidator, built with
        // the host activity.
        TextsValidator textsValidator = new TextsValidator(getActivity()) {
            @Override
            public void onValidationSucceeded() {
                // The confirmation text is not sent, because it only serves the match check
                // against the password field.
                presenter.signUp(firstName.getText().toString(), lastName.getText().toString(),
                        email.getText().toString(), password.getText().toString());
            }
        };
        validator.setValidationListener(textsValidator);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
        // The cast requires the host activity to be an AppActivity.
        AppActivity appActivity = (AppActivity) getActivity();
        appActivity.setDefaultActionBar();
        appActivity.setActionBarTitle(getString(R.string.sign_up));
    }

    @OnClick(R.id.registration_btn)
    void signUpClick() {
        validator.validate();
    }

    @Override
    public void showLoading() {
        BaseApp.getInstance().showLoading();
    }

    @Override
    public void hideLoading() {
        BaseApp.getInstance().hideLoading();
    }
}
