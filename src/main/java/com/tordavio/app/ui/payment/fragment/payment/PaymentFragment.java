/*
 * Runs the payment step of a booking. It collects card details, typed in, scanned with card.io or
 * picked from the user's saved cards, along with the payment currency and the terms and newsletter
 * choices, and passes a PaymentInfoViewModel to PaymentPresenter.onConfirmClicked. The presenter
 * drives the screen through the PaymentView callbacks showOrder, updatePrices, showCardTypeDialog,
 * setCardType and initNewsletterSubscription. Confirm takes one of two paths: a saved card, or the
 * Saripaar validator over the annotated fields. Both paths must pass canProceedWithPayment. Saved
 * cards load asynchronously from onCreate, and myCreditCards and didGetCards are shared with
 * onResume and the fetch callback, so the list is shown by whichever runs when a view exists.
 */
package com.tordavio.app.ui.payment.fragment.payment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import api.API;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tordavio.app.BaseApp;
import com.tordavio.app.R;
import com.tordavio.app.activities.AppActivity;
import com.tordavio.app.analytics.AnalyticScreens;
import com.tordavio.app.analytics.Analytics;
import com.tordavio.app.analytics.FacebookAnalyticsHelper;
import com.tordavio.app.analytics.FirebaseAnalyticsHelper;
import com.tordavio.app.customviews.CardNumberEditText;
import com.tordavio.app.customviews.MyRadioButton;
import com.tordavio.app.dialog.MultiItemPickerDialog;
import com.tordavio.app.dialog.date.ExpireDatePickerDialog;
import com.tordavio.app.dialog.date.ExpireDatePickerDialogFragment;
import com.tordavio.app.entity.MyCreditCard;
import com.tordavio.app.fragments.BaseFragment;
import com.tordavio.app.fragments.TextsValidator;
import com.tordavio.app.fragments.booking.ContentFragment;
import com.tordavio.app.model.DbManager;
import com.tordavio.app.ui.payment.PaymentException;
import com.tordavio.app.ui.payment.activity.BookingActivity;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Length;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;

import entity.Generic.Currency;

import helper.DT;
import helper.H;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import service.Localization;

public class PaymentFragment extends BaseFragment implements ExpireDatePickerDialog.OnDateSetListener, PaymentView, MyRadioButton.Listener {

    @BindView(R.id.text_view_total_to_be_paid_now)
    TextView totalToBePaidNow;
    @BindView(R.id.text_view_card_statement_description)
    TextView cardDescriptionStatementText;

    @BindView(R.id.insert_card_details_lyt)
    LinearLayout insertCardDetailsLyt;

    @BindView(R.id.text_view_upon_arrival)
    TextView uponArrival;
    @BindView(R.id.text_view_card_number)
    @Order(2)
    @NotEmpty(messageResId = R.string.field_is_required)
    CardNumberEditText cardNumberEditText;
    @BindView(R.id.text_view_card_type)
    @Order(1)
    @NotEmpty(messageResId = R.string.field_is_required)
    EditText cardType;
    @BindView(R.id.text_view_cardholder_name)
    @Order(3)
    @NotEmpty(messageResId = R.string.field_is_required)
    EditText cardholderName;
    /**
     * The expiry text must be 5 to 7 characters; for example "06/25" has 5.
     */
    @BindView(R.id.text_view_expire_date)
    @Order(4)
    @NotEmpty(messageResId = R.string.field_is_required)
    @Length(min = 5, max = 7, messageResId = R.string.invalid_date)
    EditText expireDate;
    @BindView(R.id.security_code)
    @Order(5)
    @Length(min = 3, max = 4, messageResId = R.string.cvc_message)
    EditText securityCode;
    @BindView(R.id.text_view_pay_in)
    TextView payInText;

    @BindView(R.id.text_view_booking_charge)
    TextView textViewBookingCharge;

    @BindView(R.id.check_newsletter)
    CheckBox newsCheckbox;
    @BindView(R.id.lyt_checkbox_newsletter)
    LinearLayout lytNewsletter;
    @BindView(R.id.checkbox_newsletter)
    TextView newsLetterText;

    @BindView(R.id.checkbox_t_and_c)
    CheckBox termsCheckBox;
    @BindView(R.id.text_view_t_and_c)
    TextView termsText;

    @BindView(R.id.llcredit)
    LinearLayout creditLyt;
    @BindView(R.id.textAvailableCredit)
    TextView availableCredit;
    @BindView(R.id.text_view_usable_credit_for_booking)
    TextView usableCredit;
    @BindView(R.id.applyCreditCheckBox)
    CheckBox applyCreditCheckBox;

    @BindView(R.id.checkbox_use_credit_cards)
    CheckBox useCreditCards;
    @BindView(R.id.cards_radio_group)
    LinearLayout cardsRadioGroup;

    @BindView(R.id.text_view_terms_payment_message)
    TextView textTerms;

    /**
     * Assigned by PaymentFragment$$PresentersBinder, which writes the field directly, so it must
     * stay non-private.
     */
    PaymentPresenter presenter;

    private Validator cardValidator;

    private Unbinder unbinder;

    /**
     * Hold month 1–12 and a two-digit year, for example 6 and 25. They are filled by onDateSet, a
     * card.io scan or fake mode, and read by the manual payload and by showExpiryDateDialog.
     */
    private int expireCardMonth;
    private int expireCardYear;

    /**
     * Saved cards from getCreditCards, replaced wholesale by the API result. Index i here matches
     * child i of cardsRadioGroup.
     */
    private List<MyCreditCard> myCreditCards = new ArrayList<>();
    /**
     * True once showCards may run: either after the card list arrives, or at once when there is no
     * member to fetch cards for.
     */
    private
    boolean didGetCards;
    /**
     * Index of the saved card to pre-check when the radio buttons are built. It is updated through
     * getSelectedCard(int).
     */
    private int selectedCard = 0;

    /**
     * Code chosen in the currency picker. It stays null until a button tap or the single-currency
     * case sets it, and canProceedWithPayment rejects null while presenter.isUseTokenex() is true.
     */
    private String selectedPaymentCurrency;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The validator scans this fragment's annotated fields. In IMMEDIATE mode it stops at the
        // first failing field in @Order order.
        cardValidator = new Validator(this);
        cardValidator.setValidationMode(Validator.Mode.IMMEDIATE);

        TextsValidator listener = new TextsValidator(getActivity()) {
            // Runs after every annotated field passes; the non-field checks still run before the
            // typed card is sent.
            @Override
            public void onValidationSucceeded() {
                if (canProceedWithPayment()) {
                    // Manual-entry payload: the raw card fields, the stored month and two-digit
                    // year, applied credit as "1" or "0", an empty card id and "off". The
                    // saved-card path in onConfirmClicked sends the opposite pair.
                    PaymentInfoViewModel paymentInfo = new PaymentInfoViewModel(securityCode.getText().toString(),
                            cardNumberEditText.getCardNumber(),
                            cardholderName.getText().toString(),
                            String.valueOf(expireCardMonth),
                            String.valueOf(expireCardYear),
                            cardType.getText().toString(),
                            selectedPaymentCurrency,
                            newsCheckbox.isChecked(),
                            applyCreditCheckBox.isChecked() ? "1" : "0",
                            "", "off");
                    presenter.onConfirmClicked(paymentInfo);
                }
            }

            @Override
            public void onValidationFailed(List<ValidationError> errors) {
                // Only the first error is logged; super still handles the whole list.
                if (errors != null && errors.size() > 0) {
                    H.logE(new PaymentException(errors.get(0).getCollatedErrorMessage(PaymentFragment.this.getActivity())));
                }
                super.onValidationFailed(errors);
            }
        };
        cardValidator.setValidationListener(listener);

        // Cards are fetched only for a stored user with a member id. Anyone else is marked done at
        // once, so onResume calls showCards with the empty list, which hides the saved-card
        // option.
        if (new DbManager().getUser() != null && !(new DbManager().getUser().getMemberId() == null)) {
            getCreditCards();
        } else {
            didGetCards = true;
        }
    }

    /**
     * Shows a dialog and logs only the first failing check, in this order: no currency while
     * presenter.isUseTokenex() is true, no network, terms unchecked. Returns true when none fails.
     */
    private boolean canProceedWithPayment() {
        String errorMessage = null;
        if (selectedPaymentCurrency == null && presenter.isUseTokenex()) {
            errorMessage = getString(R.string.unchecked_rb_currency);
            H.showDialog(errorMessage);
            H.logE(new PaymentException(errorMessage));
        } else if (!BaseApp.getInstance().isNetworkAvailable()) {
            errorMessage = getString(R.string.no_internet_connection);
            H.showDialog(errorMessage);
            H.logE(new PaymentException(errorMessage));
        } else if (!termsCheckBox.isChecked()) {
            errorMessage = getString(R.string.unchecked_terms_message);
            H.showDialog(getString(R.string.unchecked_terms_message));
            H.logE(new PaymentException(errorMessage));
        }
        return errorMessage == null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((BookingActivity) getActivity()).setDefaultActionBar();
        ((BookingActivity) getActivity()).setActionBarTitle(getString(R.string.payment));
        // The lock logo goes on the host toolbar here and is cleared in onPause, so it shows only
        // while this fragment is resumed. The casts above require the host to be a
        // BookingActivity.
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar_default);
        toolbar.setLogo(R.drawable.icon_action_payment_lock);
        // Shows cards that arrived while no view existed; showCards does not rebuild radio buttons
        // that are already there.
        if (didGetCards) {
            showCards();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar_default);
        toolbar.setLogo(null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With H.paymentFakeMode set, the form is pre-filled with fixed sample values and the
        // terms are pre-accepted. The month and year fields are set too, since the manual payload
        // reads those and not the expiry text.
        if (H.paymentFakeMode) {
            cardType.setText("Visa");
            cardholderName.setText("Sample Card TESTING");
            cardNumberEditText.setText("4242424242424242");
            securityCode.setText("100");
            expireDate.setText("06/22");
            expireCardMonth = 6;
            expireCardYear = 22;
            termsCheckBox.setChecked(true);
        }
        TextView scan = view.findViewById(R.id.scan_text_view);
        // The scan label is a single glyph drawn with the icon font loaded from the app's assets.
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts2/fontawesome-webfont.ttf");
        scan.setTypeface(font);
        scan.setText("\uf030");
        initTermsCheckBox(termsText);
        // The presenter may answer with initNewsletterSubscription, which reveals the newsletter
        // row.
        presenter.initNewsletterSubscription();
    }

    @Override
    public void showOrder(com.tordavio.app.entity.Order order) {
        // Only when order.isUseTokenex() is true does the order get a currency picker. Otherwise
        // the pay-in row is hidden and selectedPaymentCurrency stays null.
        if (order.isUseTokenex()) {
            initCurrencyPicker(order.getPaymentCurrencies());
        } else {
            payInText.setVisibility(View.GONE);
        }

        // The property-currency amount takes the property's currency code, as in
        // Order.getUponArrivalText; the user-currency amount follows in brackets.
        String priceText = String.format(" (%s)", Localization.getFormattedPrice(order.getUponArrivalPrice("user"), Currency.getCurrency().getCode()));
        String currency = order.getPropertyCurrency();
        uponArrival.setText(String.format(getString(R.string.amount_due_upon_arrival), Localization.getFormattedPrice(order.getUponArrivalPrice("property"), currency), priceText));
        initCardStatementDescription(order.getCardStatementDescription());
        // Both analytics events fire each time the presenter shows the order.
        FacebookAnalyticsHelper.Companion.sendBeginCheckout(order);
        FirebaseAnalyticsHelper.Companion.sendAddToCart(order);
    }

    private void initCardStatementDescription(String text) {
        // Null or empty text hides the line; otherwise the view keeps its layout visibility.
        if (TextUtils.isEmpty(text)) {
            cardDescriptionStatementText.setVisibility(View.GONE);
        } else {
            cardDescriptionStatementText.setText(text);
        }
    }

    @Override
    public void updatePrices(com.tordavio.app.entity.Order order, String currencyCode) {
        // Both suffixes are empty when the chosen code equals the user's currency. For example,
        // with user currency EUR and USD chosen, the deposit gets " (deposit in USD)" and the
        // upon-arrival text gets " (upon-arrival amount in USD)". For a code outside
        // isStripeCurrency, the deposit suffix uses the "user" amount formatted with that code,
        // and the upon-arrival suffix is dropped.
        String payInTextFormat = currencyCode.equals(Currency.getCurrency().getCode()) ? "" : getPayInText(order, currencyCode);
        String priceTextFormat = currencyCode.equals(Currency.getCurrency().getCode()) || !isStripeCurrency(currencyCode) ? "" : getPriceInUserCurrency(order, currencyCode);

        totalToBePaidNow.setText(String.format("%s%s", Localization.getPriceLocalized(order.getSummaryDepositPrice("user")), payInTextFormat));
        uponArrival.setText(String.format(getString(R.string.amount_due_upon_arrival), order.getPriceInUserCurrency(), priceTextFormat));

        // The credit block appears only when both usable and available credit have a positive EUR
        // value, and its amounts are shown in the chosen currency. Nothing here hides the block
        // again.
        if (order.getUsableCredit() != null && order.getUsableCredit().getEur() > 0 && order.getAvailableCredit().getEur() > 0) {
            creditLyt.setVisibility(View.VISIBLE);
            availableCredit.setText(getString(R.string.credit_in_account, Localization.getFormattedPrice(order.getAvailableCredit().getAmountFor(currencyCode), currencyCode)));
            usableCredit.setText(getString(R.string.credit_approved_for_this_booking, Localization.getFormattedPrice(order.getUsableCredit().getAmountFor(currencyCode), currencyCode)));
        }
        // compareTo is used because BigDecimal.equals also compares scale, so "0.00" would not
        // equal "0". A zero deposit swaps in the no-charge message and hides the booking-charge
        // line.
        if (order.getSummaryDepositPrice(isStripeCurrency(currencyCode) ? currencyCode : "user").compareTo(new BigDecimal("0")) == 0) {
            textTerms.setText(getString(R.string.confirmation_message_type_1));
            textViewBookingCharge.setVisibility(View.GONE);

        } else {
            // With a non-zero deposit, the terms sentence ends with the same total shown at the
            // top.
            textTerms.setText(getString(R.string.text_terms_payment));
            textTerms.append(" " + String.format("%s%s", Localization.getPriceLocalized(order.getSummaryDepositPrice("user")), payInTextFormat));
        }
    }

    /**
     * Returns the upon-arrival amount in the chosen currency as " (amount)", ready to append after
     * another price.
     */
    private String getPriceInUserCurrency(com.tordavio.app.entity.Order order, String currencyCode) {
        return String.format(" (%s)", Localization.getFormattedPrice(order.getUponArrivalPrice(currencyCode), currencyCode));
    }

    private String getPayInText(com.tordavio.app.entity.Order order, String currencyCode) {
        return String.format(" (%s)", Localization.getFormattedPrice(order.getSummaryDepositPrice(isStripeCurrency(currencyCode) ? currencyCode : "user"), currencyCode));
    }

    @OnClick(R.id.text_view_card_type)
    public void onCardTypeClicked() {
        // The tag lookup stops a second picker from opening while one is already shown.
        if (getChildFragmentManager().findFragmentByTag(MultiItemPickerDialog.class.getSimpleName()) == null) {
            presenter.onCardTypeClicked();
        }
    }

    @Override
    public void showCardTypeDialog(List<String> cardTypes) {
        cardType.setError(null);
        // The cast requires the presenter to pass an ArrayList.
        MultiItemPickerDialog dialog = MultiItemPickerDialog.newInstance(getString(R.string.select_card_type), (ArrayList<String>) cardTypes, cardType.getText().toString(), "");
        dialog.show(getChildFragmentManager(), MultiItemPickerDialog.class.getSimpleName());
    }

    private void initCurrencyPicker(List<String> paymentCurrencies) {
        LinearLayout rootCurrency = getView().findViewById(R.id.rootCurrency);
        // Cleared first so a repeated showOrder does not stack duplicate buttons.
        rootCurrency.removeAllViews();

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        List<Integer> allCurrencies = new ArrayList<>();

        // A single currency needs no choice: the row is hidden, and that currency is selected and
        // reported to the presenter at once.
        if (paymentCurrencies.size() == 1) {
            getView().findViewById(R.id.layoutPayIn).setVisibility(View.GONE);
            selectedPaymentCurrency = paymentCurrencies.get(0);
            presenter.onCurrencyButtonClicked(selectedPaymentCurrency);
        } else {
            for (String currency : paymentCurrencies) {
                TextView currencyButton = (TextView) inflater.inflate(R.layout.currency_button, rootCurrency, false);
                currencyButton.setText(currency);
                // Each button's id is its list index, which allCurrencies and setSelectCurrency
                // use to find the button again.
                currencyButton.setId(paymentCurrencies.indexOf(currency));
                rootCurrency.addView(currencyButton);

                allCurrencies.add(currencyButton.getId());
                String currentCurrency = Currency.getCurrency().getCode();
                // Pre-selects the button matching the user's currency without telling the
                // presenter. If none matches, selectedPaymentCurrency keeps its earlier value.
                if (!TextUtils.isEmpty(currentCurrency) && currency.equals(currentCurrency)) {
                    setSelectCurrency(currencyButton.getId(), true);
                    selectedPaymentCurrency = currentCurrency;
                } else {
                    setSelectCurrency(currencyButton.getId(), false);
                }

                // A tap stores and reports the code, then repaints every button so that only the
                // tapped one looks selected.
                currencyButton.setOnClickListener(v -> {
                    selectedPaymentCurrency = currencyButton.getText().toString();
                    presenter.onCurrencyButtonClicked(selectedPaymentCurrency);

                    for (Integer buttonId : allCurrencies) {
                        if (buttonId == currencyButton.getId()) {
                            setSelectCurrency(buttonId, true);
                        } else {
                            setSelectCurrency(buttonId, false);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; the view fields must not be used after this.
        unbinder.unbind();
    }


    @OnClick(R.id.scan_text_view)
    public void onScanPress(View v) {
        // Starts a card.io scan that must return an expiry, with CVV and postal code not required
        // and the logo hidden. Request code 143 is matched in onActivityResult.
        Intent scanIntent = new Intent(getActivity(), CardIOActivity.class);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, false);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_POSTAL_CODE, false);
        scanIntent.putExtra(CardIOActivity.EXTRA_HIDE_CARDIO_LOGO, true);
        startActivityForResult(scanIntent, 143);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        H.logD("start on activity result in payment fragment: requestCode" + requestCode + " resultCode" + resultCode);
        if (requestCode == 143) {
            // A cancelled or empty scan leaves the form unchanged.
            if (data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
                CreditCard scanResult = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);
                // Spaces are removed so the field holds only the digits.
                cardNumberEditText.setText(scanResult.getFormattedCardNumber().replace(" ", ""));
                if (scanResult.isExpiryValid()) {
                    // For example, a scan of 6/2025 gives the text "06/25", month 6 and year 25,
                    // zero-padded as onDateSet does.
                    expireDate.setText(String.format(Locale.ENGLISH, "%02d/%s", scanResult.expiryMonth, String.valueOf(scanResult.expiryYear).substring(2, 4)));
                    expireCardMonth = scanResult.expiryMonth;
                    // The four-digit year is reduced to the two-digit form used across this class.
                    expireCardYear = scanResult.expiryYear - 2000;
                }
                // The field is overwritten only when the scan returns a CVV.
                if (scanResult.cvv != null) {
                    securityCode.setText(scanResult.cvv);
                }
            }
        } else {
            // Other request codes get the default handling.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick(R.id.text_view_confirm)
    public void onConfirmClicked() {
        // Saved-card path: the manual fields are hidden, so the validator is skipped and only
        // canProceedWithPayment guards the confirm. The payload carries the card's expiry and
        // uuid, with empty number, holder and code. Manual path: the validator runs, and its
        // success callback in onCreate builds the payload.
        if (useCreditCards.isChecked()) {
            if (canProceedWithPayment()) {
                MyCreditCard selectedCard = getSelectedCard();
                PaymentInfoViewModel paymentInfo = new PaymentInfoViewModel("",
                        "",
                        "",
                        selectedCard.getExpMonth(),
                        selectedCard.getExpYear(),
                        cardType.getText().toString(),
                        selectedPaymentCurrency,
                        newsCheckbox.isChecked(),
                        applyCreditCheckBox.isChecked() ? "1" : "0",
                        selectedCard.getUuid(), "on");
                presenter.onConfirmClicked(paymentInfo);
            }
        } else {
            cardValidator.validate();
        }
    }

    @OnClick(R.id.text_view_expire_date)
    void onExpiryDateClicked() {
        showExpiryDateDialog();
    }

    @Override
    public void onDateSet(int selectedYear, int selectedMonth) {
        // The picker month is zero-based, so it is incremented, and the year is cut to two digits.
        // For example, 2025 and 5 store year 25 and month 6, and the text becomes
        // DT.getFormattedMonth(6) + "/25".
        expireCardYear = selectedYear - 2000;
        expireCardMonth = ++selectedMonth;
        expireDate.setText(String.format(Locale.ENGLISH, "%s/%d", DT.getFormattedMonth(selectedMonth), expireCardYear));
    }

    private void showExpiryDateDialog() {
        expireDate.setError(null);
        ExpireDatePickerDialogFragment dialog;
        // An empty field opens at the current month. Otherwise the stored values are turned back
        // into a full year and zero-based month; for example, 25 and 6 become 2025 and 5.
        if (expireDate.getText().toString().isEmpty()) {
            dialog = ExpireDatePickerDialogFragment.getInstance(DT.getCurrentYear(), DT.getCurrentMonth() - 1);
        } else {
            dialog = ExpireDatePickerDialogFragment.getInstance(2000 + expireCardYear, expireCardMonth - 1);
        }
        dialog.setOnDateSetListener(this);
        dialog.show(getChildFragmentManager(), ExpireDatePickerDialogFragment.class.getSimpleName());
        // Records a picker view in analytics each time the dialog opens.
        Analytics.sendView(AnalyticScreens.YEAR_MONTH_PICKER);
    }

    public void setSelectCurrency(int id, boolean select) {
        TextView button = getView().findViewById(id);

        // Selected buttons are white on blue. Unselected ones get blue text and the bordered
        // drawable, which replaces the white background colour set just before it.
        if (select) {
            button.setTextColor(H.getColor(R.color.white));
            button.setBackgroundColor(H.getColor(R.color.blue_action));
        } else {
            button.setTextColor(H.getColor(R.color.blue_action));
            button.setBackgroundColor(H.getColor(R.color.white));
            button.setBackground(H.getDrawable(R.drawable.background_white_blue_border));
        }
    }

    @OnClick(R.id.text_view_help_cvc)
    void onCvcHelpClicked() {
        showCvcHelpDialog();
    }

    private void showCvcHelpDialog() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_cvc_help, null);
        ImageView closeButton = dialogView.findViewById(R.id.close_cvc_dialog);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        dialogBuilder.setView(dialogView);

        final AlertDialog alertDialog = dialogBuilder.create();
        // The close icon in the custom layout dismisses the dialog.
        closeButton.setOnClickListener(view -> alertDialog.dismiss());
        alertDialog.show();
    }

    @Override
    public void setCardType(String selectedCardType) {
        // The type goes to the number field as well as the text field, so the number field follows
        // the chosen type.
        cardNumberEditText.setType(selectedCardType);
        cardType.setText(selectedCardType);
    }

    @Override
    public void initNewsletterSubscription() {
        // Presenter callback: shows the newsletter row and gives its label a privacy link.
        lytNewsletter.setVisibility(View.VISIBLE);
        initTermsCheckBox(newsLetterText);
    }

    private void initTermsCheckBox(TextView checkBoxTextView) {
        // One method serves both labels. The newsletter label gets the newsletter text and the
        // privacy link; any other view gets the agree text and the terms link.
        String text = getString(checkBoxTextView.equals(newsLetterText) ? R.string.newsletter_checkbox : R.string.agree_checkbox);
        String link = getString(checkBoxTextView.equals(newsLetterText) ? R.string.privacy_policy : R.string.terms_checkbox);

        SpannableString spannableString = new SpannableString(text + " " + link);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                // The link text decides the page: the terms string opens terms, and anything else
                // opens privacy.
                openTermsPrivacyFragment(link.equals(getString(R.string.terms_checkbox)));
            }
        };
        int linkTextColor = H.getColor(R.color.blue_btn_color);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(linkTextColor);

        // The spans cover the link. For example, text of 7 characters and a link of 3 give 11; the
        // click span covers 8–11, after the space, while the colour span starts at 7 and includes
        // the space.
        spannableString.setSpan(clickableSpan, text.length() + 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(colorSpan, text.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        checkBoxTextView.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        checkBoxTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void openTermsPrivacyFragment(boolean isTerms) {
        ContentFragment contentFragment = ContentFragment.newInstance(isTerms ? "terms" : "privacy");
        // A null activity is only logged. A non-null host must be an AppActivity for the cast.
        if (getActivity() != null) {
            ((AppActivity) getActivity()).showFragment(contentFragment);
        } else {
            H.logE("current activity is null while open terms privacy");
        }
    }

    private boolean isStripeCurrency(String code) {
        // Case-insensitive match on USD, EUR and GBP. In updatePrices these codes get amounts in
        // their own currency, while other codes fall back to the "user" amount.
        return code.equalsIgnoreCase("USD") || code.equalsIgnoreCase("EUR") || code.equalsIgnoreCase("GBP");
    }

    private void getCreditCards() {
        // The loading indicator shown here is hidden in both callbacks.
        BaseApp.getInstance().showLoading();
        API.getInstance(BaseApp.getInstance()).getCreditCards(new API.IGetRealTimeObject() {
            @Override
            public void getData(final Object object) {
                BaseApp.getInstance().hideLoading();
                // The result is cast unchecked to the card list. didGetCards is set even when no
                // view exists, so a later onResume shows the cards.
                myCreditCards = (List<MyCreditCard>) object;
                didGetCards = true;
                // Posted to the UI thread because the callback may arrive off it. Without a view
                // (not made yet, or gone) the cards wait for onResume.
                H.runOnUi(() -> {
                    if (getView() != null) showCards();
                });

            }

            @Override
            public void onError(String error) {
                // On error the list stays empty and didGetCards stays false, so onResume does not
                // call showCards.
                BaseApp.getInstance().hideLoading();
            }
        });

    }

    private void showCards() {
        // With no cards, the saved-card option is hidden and unchecked.
        if (myCreditCards.size() == 0) {
            useCreditCards.setVisibility(View.GONE);
            useCreditCards.setChecked(false);
        } else {

            useCreditCards.setVisibility(View.VISIBLE);
        }
        // Skips the checkbox's state animation after the changes above.
        useCreditCards.jumpDrawablesToCurrentState();
        // The toggle swaps between the manual card form and the saved-card list. Each call sets it
        // again, replacing the previous listener.
        useCreditCards.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                insertCardDetailsLyt.setVisibility(View.GONE);
                cardsRadioGroup.setVisibility(View.VISIBLE);

            } else {
                insertCardDetailsLyt.setVisibility(View.VISIBLE);
                cardsRadioGroup.setVisibility(View.GONE);

            }
        });
        // Radio buttons are built only once, so later calls from onResume or the fetch callback
        // keep the existing ones. Child order follows myCreditCards, which getSelectedCard relies
        // on, and the card at selectedCard starts checked.
        if (cardsRadioGroup.getChildCount() == 0) {
            for (int i = 0; i < myCreditCards.size(); i++) {
                MyRadioButton myRadioButton = new MyRadioButton(getActivity(), this);
                myRadioButton.setCard(myCreditCards.get(i));
                if (i == selectedCard) {
                    myRadioButton.setChecked(true);
                }
                cardsRadioGroup.addView(myRadioButton.getView());
            }
        }
        // Restores the saved-card list when the box is still checked, for example on return to
        // this screen; otherwise the manual form is shown.
        if (myCreditCards.size() != 0 && useCreditCards.isChecked()) {
            useCreditCards.setVisibility(View.VISIBLE);
            cardsRadioGroup.setVisibility(View.VISIBLE);
            useCreditCards.setChecked(true);
        } else {
            insertCardDetailsLyt.setVisibility(View.VISIBLE);

        }
    }

    private MyCreditCard getSelectedCard() {
        MyCreditCard creditCard = null;
        // Each child's radio view is checked in order, and the first checked one maps to the card
        // at the same index.
        int childCount = cardsRadioGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View cardView = cardsRadioGroup.getChildAt(i);
            RadioButton radioButton = cardView.findViewById(R.id.radio);
            if (radioButton.isChecked()) {
                creditCard = myCreditCards.get(i);
                break;
            }

        }
        // Falls back to the first card when none is checked
        if (creditCard == null) {
            creditCard = myCreditCards.get(0);
        }
        return creditCard;
    }

    @Override
    public void getSelectedCard(int position) {
        selectedCard = position;
    }


}
