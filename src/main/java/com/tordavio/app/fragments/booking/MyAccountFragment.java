/*
 * Builds the profile form and hands every action to MyAccountPresenter, which calls back through
 * the MyAccountView methods: showProfile fills the form, updateUser reads it back onto a User, and
 * setGender takes a picked gender name. The presenter is created in onCreate and follows the
 * fragment's resume, pause and destroy calls, so it exists before any view does. The genders array
 * is loaded once and links the shown name to the stored id in both directions.
 */
package com.tordavio.app.fragments.booking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.tordavio.app.BaseApp;
import com.tordavio.app.R;
import com.tordavio.app.activities.AppActivity;
import com.tordavio.app.dialog.MultiItemPickerDialog;
import com.tordavio.app.fragments.MenuFragment;
import com.tordavio.app.presenters.MyAccountPresenter;
import com.tordavio.app.views.MyAccountView;

import entity.User.User;

import helper.H;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The logged-in user's profile: edit and save it, change the password or cancel the account. The
 * gender list position is the user's gender id.
 */
public class MyAccountFragment extends MenuFragment implements MyAccountView {

    private MyAccountPresenter presenter;
    private EditText firstName;
    private EditText lastName;
    private TextView email;
    private EditText phone;
    private EditText homeCountry;
    private TextView gender;
    private CheckBox mailSubscription;
    /**
     * Fixed order from the genders resource; an entry's index is the gender id written to and read
     * from User.
     */
    private List<String> genders;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new MyAccountPresenter(this);
        presenter.onCreate();
        genders = Arrays.asList(getResources().getStringArray(R.array.genders));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_my_account, container, false);
        firstName = layout.findViewById(R.id.first_name);
        lastName = layout.findViewById(R.id.last_name);
        email = layout.findViewById(R.id.email);
        phone = layout.findViewById(R.id.phone_number);
        homeCountry = layout.findViewById(R.id.home_country);
        gender = layout.findViewById(R.id.gender);
        mailSubscription = layout.findViewById(R.id.mail_subscription);
        // The picker gets a fresh copy of the list and the shown name as the current choice.
        gender.setOnClickListener(v -> MultiItemPickerDialog.newInstance(getString(R.string.gender),
                new ArrayList<>(genders), gender.getText().toString(), "gender").showSingleInstance(getChildFragmentManager()));
        layout.findViewById(R.id.save_btn).setOnClickListener(v -> presenter.updateUser());
        layout.findViewById(R.id.change_password).setOnClickListener(v ->
                ((AppActivity) getActivity()).showFragment(new ChangePasswordFragment()));
        // The account is only cancelled from the positive button; the negative button has no
        // listener and just closes the dialog.
        layout.findViewById(R.id.cancel_account).setOnClickListener(v -> new AlertDialog.Builder(getActivity())
                .setMessage(R.string.cancel_account_confirm)
                .setPositiveButton(R.string.cancel_account, (d, w) -> presenter.cancelAccount())
                .setNegativeButton(android.R.string.cancel, null)
                .show());
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppActivity activity = (AppActivity) getActivity();
        activity.setHomeButtonToolbar();
        activity.setActionBarTitle(getString(R.string.my_account));
        presenter.onResume();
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

    /**
     * On the UI thread: a failed profile request shows the stored user from the reply's thread.
     */
    @Override
    public void showProfile(User user) {
        H.runOnUi(() -> {
            // The reply can come after the view is gone, when the bound widgets are stale, so it
            // is dropped then; a null user leaves the form as it is.
            if (getView() == null || user == null) return;
            firstName.setText(user.getFirstName());
            lastName.setText(user.getLastName());
            email.setText(user.getEmail());
            phone.setText(user.getPhoneNumber());
            homeCountry.setText(user.getHomeCountry());
            mailSubscription.setChecked(user.getMailSubscription());
            int genderId = user.getGenderId();
            // An id outside the list shows nothing: with three genders, id 2 shows the third name,
            // while 3 or -1 leaves the field empty.
            gender.setText(genderId >= 0 && genderId < genders.size() ? genders.get(genderId) : "");
        });
    }

    /**
     * Copies the form onto the stored user and sends it; the presenter keeps it locally once the
     * server has taken it.
     */
    @Override
    public void updateUser(User user) {
        user.setFirstName(firstName.getText().toString());
        user.setLastName(lastName.getText().toString());
        user.setPhoneNumber(phone.getText().toString());
        user.setHomeCountry(homeCountry.getText().toString());
        user.setMailSubscription(mailSubscription.isChecked());
        // indexOf gives -1 for a name not in the list, such as the empty text left by an unknown
        // id, and max turns it into 0, so the first gender is saved.
        user.setGenderId(Math.max(genders.indexOf(gender.getText().toString()), 0));
        presenter.callUpdateApi(user);
    }

    @Override
    public void setGender(String genderName) {
        // A name not found in genders is later saved as id 0 by updateUser.
        gender.setText(genderName);
    }

    @Override
    public void showLoading() {
        // The loading indicator is app-wide, not tied to this fragment.
        BaseApp.getInstance().showLoading();
    }

    @Override
    public void hideLoading() {
        BaseApp.getInstance().hideLoading();
    }
}
