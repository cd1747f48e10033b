/*
 * Collects a guest's personal details during booking and passes them to
 * PersonalInformationPresenter once they validate. The presenter drives the screen through the
 * view methods (prefill from a User, default nationality, pickers, selected values), and clicks
 * are forwarded to the presenter or open pickers here. Next runs the field annotations through a
 * Validator built in onResume; success calls checkPhone, which builds a PersonalInfoViewModel for
 * onPersonalInfoConfirmed. The shown nationality and the code in userNationality are kept apart,
 * and the model takes the code.
 */
package com.tordavio.app.ui.payment.fragment.personalinfo;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tordavio.app.R;
import com.tordavio.app.activities.AppActivity;
import com.tordavio.app.dialog.MultiItemPickerDialog;
import com.tordavio.app.fragments.BaseFragment;
import com.tordavio.app.fragments.TextsValidator;
import com.tordavio.app.ui.payment.activity.BookingActivity;
import com.juanpabloprado.countrypicker.CountryPicker;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;

import entity.User.User;

import helper.H;
import helper.LocaleUtils;

import java.util.ArrayList;

public class PersonalInformationFragment extends BaseFragment implements PersonalInformationView {
  /**
   * Assigned by the presenters binder rather than by view binding; each click handler that
   * forwards to the presenter needs it set.
   */
  PersonalInformationPresenter presenter;

  /**
   * The Order values fix the sequence in which the validator checks fields, which its IMMEDIATE
   * mode uses to stop at the first failure.
   */
  @BindView(R.id.personal_info_first_name)
  @NotEmpty(messageResId = R.string.field_is_required)
  @Order(1)
  EditText firstName;

  @BindView(R.id.personal_info_last_name)
  @NotEmpty(messageResId = R.string.field_is_required)
  @Order(2)
  EditText lastName;

  /**
   * The sequence values make a blank email report the required-field message before the format
   * rule runs, so it never shows the invalid-email text.
   */
  @BindView(R.id.personal_info_email)
  @NotEmpty(messageResId = R.string.field_is_required, sequence = 1)
  @Email(messageResId = R.string.invalid_email, sequence = 2)
  @Order(3)
  EditText email;

  /**
   * The field shows a display name, but userNationality holds the value sent on.
   */
  @BindView(R.id.personal_info_home_country)
  @NotEmpty(messageResId = R.string.field_is_required)
  @Order(4)
  AutoCompleteTextView nationality;

  @BindView(R.id.personal_info_phone_number)
  @NotEmpty(messageResId = R.string.field_is_required)
  @Order(5)
  EditText phoneNumber;

  @BindView(R.id.personal_info_zip)
  @NotEmpty(messageResId = R.string.field_is_required)
  @Order(6)
  EditText zip;

  @BindView(R.id.personal_info_city)
  @NotEmpty(messageResId = R.string.field_is_required)
  @Order(7)
  EditText city;

  @BindView(R.id.personal_info_address)
  @NotEmpty(messageResId = R.string.field_is_required)
  @Order(8)
  EditText address;

  @BindView(R.id.personal_checkInTime)
  TextView checkInTime;

  @BindView(R.id.extraInfo)
  LinearLayout extraInfo;

  @BindView(R.id.personal_info_sms)
  EditText smsConfirmation;
  private Unbinder unbinder;
  private Validator validator;
  /**
   * Starts empty, so if no picker choice, system default or user home country sets it, an empty
   * code is sent.
   */
  private String userNationality = "";
  private ArrayList<String> checkInList;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.fragment_personal_information, container, false);
    unbinder = ButterKnife.bind(this, view);

    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The click only tells the presenter; the picker itself opens through showCountryPicker.
    nationality.setOnClickListener(v -> presenter.onNationalityClicked());

    // With the fake payment flag set, the main fields get fixed test values; zip, city and address
    // stay blank and must still be typed to pass validation.
    if (H.paymentFakeMode) {
      firstName.setText("TEST");
      lastName.setText("TEST");

      nationality.setText("TEST");
      phoneNumber.setText("777");
      email.setText("test@test.io");
    }
  }

  @Override
  public void showCountryPicker() {
    // The callback looks the dialog up by the same "CountryPicker" tag used in show below, so both
    // strings must match for dismiss to reach it.
    DialogFragment picker = CountryPicker.getInstance("Select Country", (name, code) -> {
      DialogFragment fragment =
          (DialogFragment) getChildFragmentManager().findFragmentByTag("CountryPicker");
      nationality.setText(name);
      userNationality = LocaleUtils.getCountryForApi(code);
      fragment.dismiss();
    });
    picker.setStyle(DialogFragment.STYLE_NORMAL, R.style.CountryDialog);

    picker.show(getChildFragmentManager(), "CountryPicker");
  }

  @Override
  public void showExtraInfoLyt(boolean show) {
    if (show) extraInfo.setVisibility(View.VISIBLE);
    else extraInfo.setVisibility(View.GONE);
  }

  /**
   * Shows the user's email greyed out and read-only, with no input type, no key listener and no
   * focus, so the prefilled address cannot be edited.
   */
  private void setUpEmail(String email) {
    this.email.setTextColor(H.getColor(R.color.grey_checkable));
    this.email.setText(email);
    this.email.setInputType(InputType.TYPE_NULL);
    this.email.setClickable(false);
    this.email.setFocusable(false);
    this.email.setKeyListener(null);
  }

  @Override
  public void onResume() {
    super.onResume();

    // The host must be a BookingActivity; any other activity fails this cast.
    AppActivity activity = (BookingActivity) getActivity();
    activity.setDefaultActionBar();

    activity.setActionBarTitle(getString(R.string.personal_information));

    // The validator is rebuilt on each resume, so onNextClicked needs onResume to have run; only a
    // full pass reaches checkPhone.
    validator = new Validator(this);
    validator.setValidationMode(Validator.Mode.IMMEDIATE);
    validator.setValidationListener(new TextsValidator(getActivity()) {
      @Override
      public void onValidationSucceeded() {
        checkPhone();
      }
    });
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @OnClick(R.id.next)
  public void onNextClicked() {
    validator.validate();
  }

  @Override
  public void initUser(User user) {
    firstName.setText(user.getFirstName());
    lastName.setText(user.getLastName());
    setUpEmail(user.getEmail());
    // A null home country keeps the code set earlier, and the field then shows that code rather
    // than a display name.
    if (user.getHomeCountry() != null) userNationality = user.getHomeCountry();

    nationality.setText(userNationality);

    phoneNumber.setText(user.getPhoneNumber());
  }

  @Override
  public void initSmsConfirmation(String data) {
    smsConfirmation.setText(data);
  }

  @Override
  public void setSelectedSmsConfirmation(String selectedItem) {
    // The field is null after onDestroyView, and then the selection is dropped.
    if(smsConfirmation != null) smsConfirmation.setText(selectedItem);
  }

  @Override
  public void setSelectedCheckInTime(String selectedItem) {
    if(checkInTime != null) checkInTime.setText(selectedItem);
  }

  @Override
  public void showSmsPicker(ArrayList<String> list, String currentValue) {
    FragmentManager fm = getChildFragmentManager();

    String dialogTag = MultiItemPickerDialog.class.getSimpleName();
    // Both pickers use the same tag, so while either dialog is showing, a request to open a picker
    // is ignored.
    if (fm.findFragmentByTag(dialogTag) == null) {
      DialogFragment dialog =
          MultiItemPickerDialog.newInstance(getString(R.string.free_sms), list, currentValue, "sms");
      dialog.show(fm, dialogTag);
    }
  }

  public void showCheckInPicker(ArrayList<String> list, String currentValue) {
    FragmentManager fm = getChildFragmentManager();

    String dialogTag = MultiItemPickerDialog.class.getSimpleName();
    if (fm.findFragmentByTag(dialogTag) == null) {
      DialogFragment dialog =
              MultiItemPickerDialog.newInstance(getString(R.string.check_in_time), list, currentValue, "checkIn");
      dialog.show(fm, dialogTag);
    }
  }

  @Override
  public void showDefaultNationality() {
    try {
      // Any failure while reading the system locale leaves the field blank and is only logged.
      // The field shows the localized name; the order takes the API form, as the picker gives it.
      userNationality = LocaleUtils.getCountryForApi(LocaleUtils.getSystemNationality().getCountry());
      nationality.setText(LocaleUtils.getSystemNationality().getDisplayCountry());
    } catch (Exception e) {
      H.logE(e);
      nationality.setText("");
    }
  }

  @OnClick(R.id.personal_info_sms)
  public void onSmsConfirmClicked() {
    presenter.onSmsConfirmClicked(smsConfirmation.getText().toString());
  }

  private void checkPhone() {
    // Only spaces, brackets, dashes and a plus are set aside before the digit check, so
    // "+1 (555) 12" passes and is sent as "155512"; a number without digits is refused.
    String phone = phoneNumber.getText().toString().replaceAll("[\\s()+-]", "");
    // Empty covers a blank field and one holding only stripped characters such as "( )"; "555.123"
    // fails because dots are not stripped.
    if (phone.isEmpty() || !TextUtils.isDigitsOnly(phone)) {
      H.showDialog(getString(R.string.incorrect_phone));
    } else {
      // The phone is sent with every non-digit removed, which for a number that passed the check
      // gives the same digits. Check-in text longer than five characters, anything other than an
      // "HH:MM" entry like "11:00", is replaced by a fixed English phrase.
      PersonalInfoViewModel personalInfoModel =
              new PersonalInfoViewModel(firstName.getText().toString(),
              lastName.getText().toString(),
              email.getText().toString(),
              userNationality,
              getCleanPhoneNumber(phoneNumber.getText().toString()),
              zip.getText().toString(),
              city.getText().toString(),
              address.getText().toString(),
              checkInTime.getText().toString().length() > 5
                  ? "I do not know yet"
                  : checkInTime.getText().toString(),
              smsConfirmation.getText().toString());

      presenter.onPersonalInfoConfirmed(personalInfoModel);
    }
  }

  private String getCleanPhoneNumber(String phone) {
    // Each run of non-digits is removed, so "+44 20-7946" becomes "44207946".
    return phone.replaceAll("\\D+", "");
  }

  @OnClick(R.id.personal_checkInTime)
  public void onCheckInClicked() {
    showCheckInPicker(getCheckInList(),checkInTime.getText().toString());
  }

  /**
   * Built once and then reused: fourteen entries, the unknown-arrival string resource first, then
   * each full hour from 11:00 to 23:00.
   */
  private ArrayList<String> getCheckInList(){
    if(checkInList == null) {
      checkInList = new ArrayList<>();
      checkInList.add(getString(R.string.unknown_arrival_time));
      checkInList.add("11:00");
      checkInList.add("12:00");
      checkInList.add("13:00");
      checkInList.add("14:00");
      checkInList.add("15:00");
      checkInList.add("16:00");
      checkInList.add("17:00");
      checkInList.add("18:00");
      checkInList.add("19:00");
      checkInList.add("20:00");
      checkInList.add("21:00");
      checkInList.add("22:00");
      checkInList.add("23:00");
    }

    return checkInList;
  }
}
