/*
 * Collects an inquiry made of guest details, move dates, an optional university and, when the
 * selected room's listing charges a deposit, card and currency details, then hands an InquireOrder
 * to InquiryPresenter. onCreateView reads the SearchProperty and the universities from the
 * arguments or the saved state and shapes the form around them. onResume builds the validator, and
 * its success path runs checkPhone, which encrypts the card number and either saves the order at
 * once or starts a secure check. The pickers for nationality, university, card type, expiry and
 * currency write back into shared fields such as userNationality, selectedPaymentCurrency,
 * expireCardMonth and expireCardYear, which checkPhone reads when it builds the order.
 */
package com.tordavio.app.ui.payment.fragment.inquire;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.tordavio.app.R;
import com.tordavio.app.activities.AppActivity;
import com.tordavio.app.analytics.AnalyticScreens;
import com.tordavio.app.analytics.Analytics;
import com.tordavio.app.customviews.CardNumberEditText;
import com.tordavio.app.dialog.MultiItemPickerDialog;
import com.tordavio.app.dialog.date.ExpireDatePickerDialog;
import com.tordavio.app.dialog.date.ExpireDatePickerDialogFragment;
import com.tordavio.app.events.booking.MultiItemPickerEvent;
import com.tordavio.app.fragments.BaseFragment;
import com.tordavio.app.fragments.TextsValidator;
import com.tordavio.app.fragments.booking.WebViewFragment;
import com.tordavio.app.helper.DormsRsaHelper;
import com.tordavio.app.model.longstay.PricePerCurrency;
import com.tordavio.app.model.longstay.Room;
import com.tordavio.app.ui.payment.activity.BookingActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.juanpabloprado.countrypicker.CountryPicker;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.Length;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;

import de.greenrobot.event.EventBus;

import entity.Generic.Currency;
import entity.Property.Search.SearchProperty;
import entity.Property.University;
import entity.User.User;

import helper.DT;
import helper.H;
import helper.LocaleUtils;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class InquiryFragment extends BaseFragment
    implements InquiryView, ExpireDatePickerDialog.OnDateSetListener {

  /**
   * Created and attached by InquiryFragment$$PresentersBinder, which assigns this field directly.
   */
  @InjectPresenter InquiryPresenter presenter;
  /**
   * The Order values rank the annotated fields for the validator, which onResume sets to IMMEDIATE
   * mode, so it reports the first failing field in this order.
   */
  @BindView(R.id.fist_name)
  @NotEmpty(messageResId = R.string.field_is_required)
  @Order(1)
  EditText firstName;

  @BindView(R.id.last_name)
  @NotEmpty(messageResId = R.string.field_is_required)
  @Order(2)
  EditText lastName;

  /**
   * The required-field rule runs before the email-format rule, so a blank field gets only the
   * required-field message.
   */
  @BindView(R.id.email)
  @NotEmpty(messageResId = R.string.field_is_required, sequence = 1)
  @Email(messageResId = R.string.invalid_email, sequence = 2)
  @Order(3)
  EditText email;

  @BindView(R.id.hint_layout)
  TextInputLayout universityLyt;

  @BindView(R.id.nationality)
  @NotEmpty(messageResId = R.string.field_is_required)
  @Order(4)
  AutoCompleteTextView nationality;

  @BindView(R.id.university)
  @NotEmpty(messageResId = R.string.field_is_required)
  @Order(5)
  EditText universitySpinner;

  @BindView(R.id.phone_number)
  @NotEmpty(messageResId = R.string.field_is_required)
  @Order(6)
  EditText phoneNumber;

  @BindView(R.id.card_number)
  @NotEmpty(messageResId = R.string.field_is_required)
  @Order(7)
  CardNumberEditText cardNumberEditText;

  /**
   * The 5 to 7 length range accepts the expiry text that the card scan writes, for example "07/27"
   * with 5 characters.
   */
  @BindView(R.id.expire_date)
  @NotEmpty(messageResId = R.string.field_is_required)
  @Length(min = 5, max = 7, messageResId = R.string.invalid_date)
  @Order(8)
  EditText expireDate;

  @BindView(R.id.cardholder_name)
  @NotEmpty(messageResId = R.string.field_is_required)
  @Order(9)
  EditText cardholderName;

  @BindView(R.id.card_type)
  @NotEmpty(messageResId = R.string.field_is_required)
  @Order(10)
  EditText cardType;

  /**
   * There is no NotEmpty rule here, but the 3 to 4 length range already rejects an empty code.
   */
  @BindView(R.id.security_code)
  @Length(min = 3, max = 4, messageResId = R.string.cvc_message)
  @Order(11)
  EditText securityCode;

  @BindView(R.id.special_request)
  EditText specialRequest;

  @BindView(R.id.payment_details)
  ConstraintLayout paymentDetails;

  @BindView(R.id.card_details)
  LinearLayout cardDetails;

  @BindView(R.id.movein)
  EditText moveIn;

  @BindView(R.id.moveout)
  EditText moveOut;

  @BindView(R.id.currencies)
  LinearLayout currenciesLyt;

  @BindView(R.id.total)
  TextView total;

  /**
   * The billing currency sent with the order. It is set in onCreateView, by initCurrencyPicker and
   * by taps on the currency buttons.
   */
  private String selectedPaymentCurrency = "";

  private Unbinder unbinder;
  private View root;
  private Validator validator;

  private University[] universities;
  /**
   * The API form of the country, sent as the order's nationality. The nationality field itself may
   * show a display name instead.
   */
  private String userNationality = "";

  /**
   * The expiry is kept as a month counted from 1 and a two-digit year, so 2027 is stored as 27. It
   * is set by the card scan or by onDateSet, and both values stay 0 when neither runs.
   */
  private int expireCardMonth;
  private int expireCardYear;
  /**
   * Both are read in checkBundleParameters before any view setup. room is the entry of the
   * search's rooms at the selected index.
   */
  private SearchProperty searchProperty;
  private Room room;

  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
    root = inflater.inflate(R.layout.fragment_inquire, container, false);
    // Binding must come before checkBundleParameters, and both must come before setUpDates and the
    // branches below, which read the bound views as well as searchProperty, room and universities.
    unbinder = ButterKnife.bind(this, root);
    checkBundleParameters(savedInstanceState);
    nationality.setOnClickListener(view -> presenter.onNationalityClicked());
    setUpDates();
    // With no universities the field is hidden but given a single space so its NotEmpty rule
    // passes. checkPhone trims that space, so the order carries an empty university.
    if (universities.length > 0) {
      universityLyt.setVisibility(View.VISIBLE);
      universitySpinner.setOnClickListener(
          view -> showUniversityPicker(universitySpinner.getText().toString()));
    } else {
      universityLyt.setVisibility(View.GONE);
      universitySpinner.setText(" ");
    }
    // An empty deposit amount means no card payment: the card section is hidden and its
    // rule-bearing fields are filled so validation passes. "zz zzzz" has 7 characters, inside the
    // expiry's 5 to 7 range, and "zzz" has 3, inside the code's 3 to 4.
    if (TextUtils.isEmpty(room.getListing().getDeposit_amount_to_charge())) {
      paymentDetails.setVisibility(View.GONE);
      cardDetails.setVisibility(View.GONE);
      cardNumberEditText.setText(" ");
      cardholderName.setText(" ");
      expireDate.setText("zz zzzz");
      cardType.setText(" ");
      securityCode.setText("zzz");

    } else {
      paymentDetails.setVisibility(View.VISIBLE);
      cardDetails.setVisibility(View.VISIBLE);
      TextView textView = root.findViewById(R.id.card_interact);
      textView.setTypeface(
          Typeface.createFromAsset(
              getActivity().getAssets(), "fonts2/fontawesome-webfont.ttf"));
      textView.setText("\uf030");
      // The first billing option is the default, and get(0) needs the list to hold at least one
      // entry. initCurrencyPicker may then replace this value with the app currency.
      selectedPaymentCurrency = room.getListing().getBilling_currency_options().get(0);
      initCurrencyPicker(room.getListing().getBilling_currency_options());
      updatePrices(selectedPaymentCurrency);
    }
    return root;
  }

  @Override
  public void showCountryPicker() {
    // The callback shows the picked name in the field but keeps the API form of the code in
    // userNationality for the order.
    CountryPicker picker =
        CountryPicker.getInstance(
            "Select Country",
            (name, code) -> {
              DialogFragment dialogFragment =
                  (DialogFragment) getChildFragmentManager().findFragmentByTag("CountryPicker");
              nationality.setText(name);
              userNationality = LocaleUtils.getCountryForApi(code);
              dialogFragment.dismiss();
            });
    picker.setStyle(DialogFragment.STYLE_NORMAL, R.style.CountryDialog);
    picker.show(getChildFragmentManager(), "CountryPicker");
  }

  /**
   * The list starts with the "don't know yet" resource string, followed by the university names in
   * array order. The dialog tag is the one the card type picker also uses, so nothing opens while
   * either dialog is showing. The pick comes back as a MultiItemPickerEvent keyed
   * "UNIVERSITY_KEY", which onEvent here ignores.
   */
  public void showUniversityPicker(String currentValue) {
    ArrayList<String> stringList = new ArrayList<>();
    stringList.add(getString(R.string.i_dont_know_yet));
    for (University university : universities) {
      stringList.add(university.getName());
    }

    FragmentManager manager = getChildFragmentManager();
    String dialogTag = MultiItemPickerDialog.class.getSimpleName();
    Fragment dialogFragment = manager.findFragmentByTag(dialogTag);
    if (dialogFragment == null) {
      MultiItemPickerDialog.newInstance(
              getString(R.string.select_university), stringList, currentValue, "UNIVERSITY_KEY")
          .show(manager, dialogTag);
    }
  }

  @Override
  public void setSelectedUniversity(String university) {
    universitySpinner.setText(university);
  }

  @Override
  public void showSuccessfulInquiry(String message) {
    ((BookingActivity) getActivity()).showSuccessfulInquiry(message);
  }

  /**
   * Shows the account email greyed out and read-only, with no input type, no key listener and
   * neither focus nor clicks, so the value sent is the one set here.
   */
  private void setUpEmail(String email) {
    this.email.setTextColor(H.getColor(R.color.grey_checkable));
    this.email.setText(email);
    this.email.setInputType(InputType.TYPE_NULL);
    this.email.setClickable(false);
    this.email.setFocusable(false);
    this.email.setKeyListener(null);
  }

  /**
   * Both move dates come from the search and are display only, set up the same way as the email
   * field.
   */
  private void setUpDates() {
    moveIn.setText(DT.formatArrivalDate(searchProperty.getArrivalDate()));
    moveIn.setTextColor(H.getColor(R.color.grey_checkable));
    moveIn.setInputType(InputType.TYPE_NULL);
    moveIn.setClickable(false);
    moveIn.setFocusable(false);
    moveIn.setKeyListener(null);

    moveOut.setText(DT.formatArrivalDate(searchProperty.getDepartureDate()));
    moveOut.setTextColor(H.getColor(R.color.grey_checkable));
    moveOut.setInputType(InputType.TYPE_NULL);
    moveOut.setClickable(false);
    moveOut.setFocusable(false);
    moveOut.setKeyListener(null);
  }

  @Override
  public void onResume() {
    super.onResume();
    // The host must be a BookingActivity, because any other activity makes this cast throw.
    AppActivity activity = (BookingActivity) getActivity();
    activity.setDefaultActionBar();
    activity.setActionBarTitle(getString(R.string.inquiry));
    // A new validator is built on each resume and onNextClicked uses it. Success continues in
    // checkPhone, and failures go to TextsValidator.
    validator = new Validator(this);
    validator.setValidationMode(Validator.Mode.IMMEDIATE);
    validator.setValidationListener(
        new TextsValidator(getActivity()) {
          @Override
          public void onValidationSucceeded() {
            checkPhone();
          }
        });
    // The fragment is registered only while resumed, since onPause unregisters it, so picker
    // events posted while it is paused do not reach onEvent.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The bound views must not be used after this until onCreateView binds them again.
    unbinder.unbind();
  }

  @OnClick(R.id.next_button)
  public void onNextClicked() {
    validator.validate();
  }

  @Override
  public void initUser(User user) {
    firstName.setText(user.getFirstName());
    lastName.setText(user.getLastName());
    setUpEmail(user.getEmail());
    // A null home country leaves userNationality as it was, for example the value from
    // showDefaultNationality or a picker, and the field then shows that value.
    if (user.getHomeCountry() != null) {
      userNationality = user.getHomeCountry();
    }
    nationality.setText(userNationality);
    phoneNumber.setText(user.getPhoneNumber());
  }

  @Override
  public void showDefaultNationality() {
    try {
      // Any failure reading the system locale leaves the nationality field empty instead of
      // crashing.
      // The field shows the localized name; the order takes the API form, as the picker gives it.
      userNationality = LocaleUtils.getCountryForApi(LocaleUtils.getSystemNationality().getCountry());
      nationality.setText(LocaleUtils.getSystemNationality().getDisplayCountry());
    } catch (Exception e) {
      H.logE(e);
      nationality.setText("");
    }
  }

  /**
   * Digits-only is checked on the number as typed, spaces, brackets, dashes and a plus aside, and
   * a number without digits is refused.
   */
  private void checkPhone() {
    // For example, "+44 (20) 123-4567" becomes "44201234567" and passes, while "12a4" keeps its
    // letter and is refused.
    String phone = phoneNumber.getText().toString().replaceAll("[\\s()+-]", "");
    if (phone.isEmpty() || !TextUtils.isDigitsOnly(phone)) {
      H.showDialog(getString(R.string.incorrect_phone));
    } else {
      String cardNumber = cardNumberEditText.getText().toString();
      String cardHolderName = cardholderName.getText().toString();
      String card;
      try {
        // The card number is encrypted with its spaces removed, and the second argument is true
        // only for that exact cardholder name. Any exception from here on, including one while
        // building the order, shows the generic error dialog and sends nothing.
        card =
            DormsRsaHelper.encrypt(
                cardNumber.replace(" ", "").getBytes(),
                cardHolderName.equals("Sample Stays TESTING"));

        // The phone sent has every non-digit stripped by getCleanPhoneNumber. The listing id is
        // looked up the same way room was, from the search's selected room.
        InquireOrder request =
            new InquireOrder(
                firstName.getText().toString(),
                lastName.getText().toString(),
                email.getText().toString(),
                userNationality,
                getCleanPhoneNumber(phoneNumber.getText().toString()),
                searchProperty.getPropertyId(),
                searchProperty.getPropertyName(),
                searchProperty.getCity(),
                searchProperty.getLongStayDetails().getRooms().get(searchProperty.getSelectedRoom()).getListing().getListing_id(),
                searchProperty.getArrivalDateForAPI(),
                DT.getDateForAPI(searchProperty.getDepartureDate()),
                universitySpinner.getText().toString().trim(),
                specialRequest.getText().toString(),
                "",
                selectedPaymentCurrency,
                card,
                String.valueOf(expireCardMonth),
                String.valueOf(expireCardYear),
                securityCode.getText().toString(),
                cardholderName.getText().toString(),
                room.getListing().getDeposit_amount_to_charge());

        // Without a deposit the order is saved and confirmed at once. With one, the presenter
        // starts a secure check instead, and proceed runs the same confirmation step.
        if (TextUtils.isEmpty(room.getListing().getDeposit_amount_to_charge())) {
          presenter.saveOrder(request);
          presenter.onInquiryInfoConfirmed();
        } else {
          presenter.secureCheck(request);
        }
      } catch (Exception e) {
        e.printStackTrace();
        H.showDialog(R.string.something_went_wrong);
      }
    }
  }

  /**
   * Removes every non-digit, so "+44 (20) 123-4567" gives "44201234567". Letters would also be
   * dropped, but checkPhone has already refused numbers that contain them.
   */
  private String getCleanPhoneNumber(String phoneNumber) {
    return phoneNumber.replaceAll("\\D+", "");
  }

  /**
   * Stores both values in serialized form under "university" and "search_properties", the keys
   * that checkBundleParameters reads.
   */
  public static InquiryFragment newInstance(
      SearchProperty searchProperty, University[] universities) {
    InquiryFragment fragment = new InquiryFragment();
    Bundle args = new Bundle();
    args.putSerializable("university", universities);
    args.putSerializable("search_properties", searchProperty);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Reads from savedInstanceState when present, where onSaveInstanceState keeps both keys.
   */
  private void checkBundleParameters(Bundle savedInstanceState) {
    universities =
        (University[]) (savedInstanceState == null
            ? getArguments().getSerializable("university")
            : savedInstanceState.getSerializable("university"));
    searchProperty =
        (SearchProperty) (savedInstanceState == null
            ? getArguments().getSerializable("search_properties")
            : savedInstanceState.getSerializable("search_properties"));
    // Throws if the selected room index is outside the rooms list. Every later use of room depends
    // on this lookup.
    room = searchProperty.getLongStayDetails().getRooms().get(searchProperty.getSelectedRoom());
  }

  /**
   * The arguments hold both values under the keys checkBundleParameters reads back on recreation.
   */
  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putAll(requireArguments());
  }

  @OnClick(R.id.card_type)
  public void onCardTypeClicked() {
    FragmentManager manager = getChildFragmentManager();
    String dialogTag = MultiItemPickerDialog.class.getSimpleName();
    Fragment dialogFragment = manager.findFragmentByTag(dialogTag);
    if (dialogFragment == null) {
      showCardTypeDialog();
    }
  }

  @Override
  public void setCardType(String cardType) {
    // Passes the type to the card number field as well as showing it in the card type field.
    cardNumberEditText.setType(cardType);
    this.cardType.setText(cardType);
  }

  public void showCardTypeDialog() {

    // Fixed card type names. The picked name reaches setCardType through onEvent.
    ArrayList<String> stringList =
        new ArrayList<>(
            Arrays.asList(
                "Diners", "JCB", "Mastercard", "Amex", "Visa", "Visa Electron", "Aura"));

    // Clears any validation error left on the field before a new pick.
    cardType.setError(null);

    // The empty key marks the picks from this dialog as card types for onEvent.
    MultiItemPickerDialog.newInstance(
            getString(R.string.select_card_type),
            stringList,
            cardType.getText().toString(),
            "")
        .show(getChildFragmentManager(), MultiItemPickerDialog.class.getSimpleName());
  }

  /**
   * A pick from the card type dialog; the university dialog's picks go to the presenter only.
   */
  public void onEvent(MultiItemPickerEvent event) {
    if (!"UNIVERSITY_KEY".equals(event.getKey())) setCardType(event.getSelectedItem());
  }

  @OnClick(R.id.card_interact)
  public void onScanPress(View view) {
    Intent scanIntent = new Intent(getActivity(), CardIOActivity.class);

    // The scan asks for the expiry only, not the CVV or postal code, and its result comes back to
    // onActivityResult under request code 143.
    scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true);
    scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, false);
    scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_POSTAL_CODE, false);

    scanIntent.putExtra(CardIOActivity.EXTRA_HIDE_CARDIO_LOGO, true);

    // 143 marks the card scan result in onActivityResult.
    startActivityForResult(scanIntent, 143);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    H.logD(
        "start on activity result in payment fragment: requestCode"
            + requestCode
            + " resultCode"
            + resultCode);
    if (requestCode == 143) {
      // Without data or a scan result, nothing changes.
      if (data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
        CreditCard scanResult = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);

        // Spaces are removed from the formatted number before it goes into the field.
        cardNumberEditText.setText(scanResult.getFormattedCardNumber().replace(" ", ""));
        if (scanResult.isExpiryValid()) {
          // For example a month of 7 and a year of 2027 give "07/27"; the two-digit substring
          // assumes a four-digit year.
          expireDate.setText(
              String.format(
                  Locale.ENGLISH,
                  "%02d/%s",
                  scanResult.expiryMonth,
                  String.valueOf(scanResult.expiryYear).substring(2, 4)));
          expireCardMonth = scanResult.expiryMonth;
          // Stored the same way onDateSet stores it, so 2027 becomes 27.
          expireCardYear = scanResult.expiryYear - 2000;
        }
        // The CVV is set only when the scan returned one, which the intent does not require.
        if (scanResult.cvv != null) {
          securityCode.setText(scanResult.cvv);
        }
      }
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onDateSet(final int year, final int month) {
    // The picker's month arrives zero-based, so 6 gives expireCardMonth 7, and the year 2027 gives
    // 27. The field then shows DT's form of the month followed by "/27".
    expireCardYear =  year - 2000;
    expireCardMonth = month + 1;
    expireDate.setText(
        String.format(Locale.ENGLISH, "%s/%d", DT.getFormattedMonth(month + 1), expireCardYear));
  }

  @OnClick(R.id.expire_date)
  void onExpiryDateClicked() {
    showExpiryDateDialog();
  }

  private void showExpiryDateDialog() {
    expireDate.setError(null);
    ExpireDatePickerDialogFragment dialog;
    // An empty field opens the picker at the current year and month. Otherwise it reopens at the
    // stored expiry, converted back to a four-digit year and a zero-based month, so 27 and 7 give
    // 2027 and 6.
    if (expireDate.getText().toString().isEmpty()) {
      dialog =
          ExpireDatePickerDialogFragment.getInstance(
              DT.getCurrentYear(), DT.getCurrentMonth() - 1);
    } else {

      dialog =
          ExpireDatePickerDialogFragment.getInstance(
              this.expireCardYear + 2000, this.expireCardMonth - 1);
    }
    dialog.setOnDateSetListener(this);
    dialog.show(
        getChildFragmentManager(), ExpireDatePickerDialogFragment.class.getSimpleName());
    Analytics.sendView(AnalyticScreens.YEAR_MONTH_PICKER);
  }

  /**
   * With one currency, the selector row is hidden and that currency is used. With several, there
   * is one button per currency, and the app currency is highlighted and selected when it is among
   * them. If it is not, selectedPaymentCurrency keeps its earlier value and no button is
   * highlighted.
   */
  private void initCurrencyPicker(List<String> currencies) {
    currenciesLyt.removeAllViews();
    final LayoutInflater inflater =
        (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    final List<Integer> ids = new ArrayList<>();
    if (currencies.size() == 1) {
      root.findViewById(R.id.currency).setVisibility(View.GONE);
      selectedPaymentCurrency = currencies.get(0);
      updatePrices(selectedPaymentCurrency);
    } else {
      for (String currency : currencies) {
        final TextView view =
            (TextView) inflater.inflate(R.layout.currency_button, currenciesLyt, false);
        view.setText(currency);
        // The id is the first index of the currency text, so setSelectCurrency finds the buttons
        // by 0, 1, 2 and so on. A repeated currency would share the first one's id.
        view.setId(currencies.indexOf(currency));
        currenciesLyt.addView(view);
        ids.add(view.getId());

        String appCurrencyCode = Currency.getCurrency().getCode();
        if (!TextUtils.isEmpty(appCurrencyCode) && currency.equals(appCurrencyCode)) {
          setSelectCurrency(view.getId(), true);
          selectedPaymentCurrency = appCurrencyCode;
        } else {
          setSelectCurrency(view.getId(), false);
        }

        // A tap selects that currency, refreshes the total and restyles every button so that only
        // the tapped one is highlighted.
        view.setOnClickListener(
            v -> {
              selectedPaymentCurrency = view.getText().toString();
              updatePrices(selectedPaymentCurrency);
              for (Integer id : ids) {
                setSelectCurrency(id, id == v.getId());
              }
            });
      }
    }
  }

  /**
   * Looks the button up by id under root. The unselected state ends with the bordered drawable,
   * which replaces the white colour set just before it.
   */
  public void setSelectCurrency(int id, boolean isSelectedState) {
    TextView currencyTextView = root.findViewById(id);
    if (isSelectedState) {
      currencyTextView.setTextColor(H.getColor(R.color.white));
      currencyTextView.setBackgroundColor(H.getColor(R.color.blue_action));
    } else {
      currencyTextView.setTextColor(H.getColor(R.color.blue_action));
      currencyTextView.setBackgroundColor(H.getColor(R.color.white));
      currencyTextView.setBackground(H.getDrawable(R.drawable.background_white_blue_border));
    }
  }

  /**
   * Shows the deposit price for the given currency code. With several matches the last one wins,
   * and with none the total keeps its previous text.
   */
  public void updatePrices(String code) {
    for (PricePerCurrency price : room.getListing().getBilling_deposit_options()) {
      if (code.equals(price.getCurrency())) {
        total.setText(price.getPrice());
      }
    }
  }

/**
 * Forwards the secure check page and booking type to the host, which must be a BookingActivity.
 */
@Override
public void goToSecureCheck(String url, WebViewFragment.BOOKING_TYPE type) {
    ((BookingActivity) requireActivity()).goToSecureCheck(url, type);
  }

  /**
   * Runs the confirmation step that checkPhone runs directly when there is no deposit.
   */
  public void proceed() {
      presenter.onInquiryInfoConfirmed();
  }
}
