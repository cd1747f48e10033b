/*
 * Drives the sign-in screen for a LoginPresenter, which it creates in onCreate and forwards each
 * lifecycle step to. The login button runs the Saripaar Validator over the annotated email and
 * password fields, and presenter.login is called with the typed text only when every rule passes.
 * The Facebook button hands presenter.loginWithFacebook to FacebookSignIn as its callback. The
 * sign-up and recovery links open their screens through the hosting AppActivity. The presenter
 * reports back through the LoginView methods, which show an error dialog or toggle the app-wide
 * loading indicator.
 */
package com.tordavio.app.fragments.signin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.facebook.login.FacebookSignIn;
import com.tordavio.app.BaseApp;
import com.tordavio.app.R;
import com.tordavio.app.activities.AppActivity;
import com.tordavio.app.fragments.MenuFragment;
import com.tordavio.app.fragments.TextsValidator;
import com.tordavio.app.fragments.booking.PasswordRecoveryFragment;
import com.tordavio.app.fragments.booking.SignUpFragment;
import com.tordavio.app.presenters.LoginPresenter;
import com.tordavio.app.views.LoginView;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import helper.H;

/**
 * Sign in with email and password or with Facebook, with links to sign up and password recovery.
 * A completed login posts FacebookLoginCompletedEvent, whose handler closes this screen.
 */
public class LoginFragment extends MenuFragment implements LoginView {

    /**
     * The sequence values put the empty check ahead of the email-format check for this field.
     */
    @NotEmpty(messageResId = R.string.field_is_required, sequence = 1)
    @Email(messageResId = R.string.invalid_email, sequence = 2)
    EditText email;

    @NotEmpty(messageResId = R.string.field_is_required)
    EditText password;

    private LoginPresenter presenter;
    private Validator validator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new LoginPresenter(this);
        presenter.onCreate();
        // Validator reads the annotated fields when validate() runs, which only the login button
        // triggers, after onCreateView has assigned them.
        validator = new Validator(this);
        // Only the success callback is overridden here, so failure handling stays with
        // TextsValidator.
        validator.setValidationListener(new TextsValidator(getActivity()) {
            @Override
            public void onValidationSucceeded() {
                presenter.login(email.getText().toString(), password.getText().toString());
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(getLayout(), container, false);
        email = layout.findViewById(R.id.email);
        password = layout.findViewById(R.id.password);
        layout.findViewById(R.id.login_btn).setOnClickListener(v -> validator.validate());
        // The method reference makes the presenter the Facebook callback, so the result goes
        // straight to it without passing through this fragment.
        layout.findViewById(R.id.facebook_login).setOnClickListener(v -> FacebookSignIn.signIn(presenter::loginWithFacebook));
        layout.findViewById(R.id.sign_up).setOnClickListener(v -> showFragment(new SignUpFragment()));
        layout.findViewById(R.id.forgot_password).setOnClickListener(v -> showFragment(new PasswordRecoveryFragment()));
        return layout;
    }

    /**
     * This is protected so a subclass can inflate another layout, but that layout must still
     * contain every id looked up in onCreateView.
     */
    protected int getLayout() {
        return R.layout.fragment_login;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
        // The cast assumes the host is an AppActivity, as showFragment also does. Any other host
        // throws ClassCastException.
        AppActivity activity = (AppActivity) getActivity();
        activity.setHomeButtonToolbar();
        activity.setActionBarTitle(getString(R.string.sign_in));
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    private void showFragment(Fragment fragment) {
        ((AppActivity) getActivity()).showFragment(fragment);
    }

    @Override
    public void showLoginError() {
        // H.showDialog gets only a string resource here, so every login failure shows the same
        // message.
        H.showDialog(R.string.login_error);
    }

    @Override
    public void showLoginSuccess() {
        // the profile is fetched next; its completion event leaves this screen
    }

    @Override
    public void showLoading() {
        // Both loading calls go through the BaseApp singleton, so the indicator is shared across
        // screens rather than owned by this fragment.
        BaseApp.getInstance().showLoading();
    }

    @Override
    public void hideLoading() {
        BaseApp.getInstance().hideLoading();
    }
}
