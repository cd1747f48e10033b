/*
 * Shows a contact form and sends it through ContactUsPresenter once Saripaar validation passes.
 * The presenter and validator are built in onCreate. onCreateView finds the inputs and asks the
 * presenter for the user, who comes back in initUser. The send button only starts validation, and
 * on success the listener reads the four inputs and hands them to the presenter. onCreate must run
 * before onCreateView, because the button and the initUser call both use what onCreate built.
 */
package com.tordavio.app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import com.tordavio.app.BaseApp;
import com.tordavio.app.R;
import com.tordavio.app.activities.AppActivity;
import com.tordavio.app.presenters.ContactUsPresenter;
import com.tordavio.app.views.ContactUsView;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import entity.User.User;

/**
 * Contact form: name, email, a category and a message, prefilled for a logged-in user.
 */
public class ContactUsFragment extends MenuFragment implements ContactUsView {

    @NotEmpty(messageResId = R.string.field_is_required)
    EditText name;

    /**
     * Checks run in sequence order, so an empty email reports the required message first and only
     * a non-empty one is checked as an address.
     */
    @NotEmpty(messageResId = R.string.field_is_required, sequence = 1)
    @Email(messageResId = R.string.invalid_email, sequence = 2)
    EditText email;

    @NotEmpty(messageResId = R.string.field_is_required)
    EditText message;

    private Spinner category;
    private ContactUsPresenter presenter;
    private Validator validator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ContactUsPresenter(this);
        presenter.onCreate();
        // The Validator checks the annotated fields of this fragment, which are assigned only in
        // onCreateView; validate runs only from the send button, after that.
        validator = new Validator(this);
        validator.setValidationListener(new TextsValidator(getActivity()) {
            @Override
            public void onValidationSucceeded() {
                // The selected spinner item is cast to String, so the category adapter must hold
                // strings.
                presenter.contactUs(name.getText().toString(), email.getText().toString(),
                        message.getText().toString(), (String) category.getSelectedItem());
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_contact_us, container, false);
        name = layout.findViewById(R.id.name);
        email = layout.findViewById(R.id.email);
        message = layout.findViewById(R.id.message);
        category = layout.findViewById(R.id.category);
        layout.findViewById(R.id.send_btn).setOnClickListener(v -> validator.validate());
        // Called only after the inputs are found, because initUser writes straight into name and
        // email.
        presenter.initUser();
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppActivity activity = (AppActivity) getActivity();
        activity.setHomeButtonToolbar();
        activity.setActionBarTitle(getString(R.string.contact_us));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    /**
     * The presenter already leaves the screen; here only the keyboard is closed.
     */
    @Override
    public void goBack() {
        BaseApp.getInstance().getCurrentActivity().hideKeyboard();
    }

    @Override
    public void initUser(User user) {
        name.setText(user.getFullName());
        email.setText(user.getEmail());
    }
}
