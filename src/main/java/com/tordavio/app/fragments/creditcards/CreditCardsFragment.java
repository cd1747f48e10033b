/*
 * Shows the user's saved payment cards and lets the user add, re-date or delete one, each through
 * a server call. Fetched lists go to the adapter, and the adapter calls back into editCard and
 * deleteCard. Adding runs through a dialog whose values are kept in the shared card field; a
 * camera scan and, for new cards, the month/year picker both reopen that dialog. onDateSet uses
 * updateCardUuid to tell whether a picked date belongs to the new card or to a saved card being
 * edited. After any successful change, the list is fetched again.
 */
package com.tordavio.app.fragments.creditcards;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.API;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tordavio.app.BaseApp;
import com.tordavio.app.R;
import com.tordavio.app.activities.AppActivity;
import com.tordavio.app.adapter.MyCreditCardsAdapter;
import com.tordavio.app.customviews.CardNumberEditText;
import com.tordavio.app.dialog.ConfirmDeleteDialog;
import com.tordavio.app.dialog.date.ExpireDatePickerDialog;
import com.tordavio.app.dialog.date.ExpireDatePickerDialogFragment;
import com.tordavio.app.entity.MyCreditCard;
import com.tordavio.app.fragments.MenuFragment;
import com.tordavio.app.helper.DormsRsaHelper;
import com.tordavio.app.model.StatusMessage;

import helper.DT;
import helper.H;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.util.List;
import java.util.Locale;

public class CreditCardsFragment extends MenuFragment implements ExpireDatePickerDialog.OnDateSetListener, MyCreditCardsAdapter.ChangeCreditCard{
    /**
     * onActivityResult matches this request code to recognise the card scan result.
     */
    private static final int REQUEST_CARD_SCAN = 143;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.no_credit_cards)
    TextView noCreditCards;

    @BindView(R.id.add_credit_card)
    Button addCreditCard;

    /**
     * The adapter takes this fragment as its listener for the edit and delete actions on each row.
     */
    private final MyCreditCardsAdapter adapter = new MyCreditCardsAdapter(this);

    private Unbinder unbinder;

    /**
     * This is the card being filled in by the add dialog; setCardData, onDateSet and a scan result
     * all write into it, and the Done button sends it.
     */
    private CreditCard card = new CreditCard();

    /**
     * This holds the uuid of a saved card whose expiry is being changed; an empty value means a
     * date pick belongs to the card in the add dialog.
     */
    private String updateCardUuid = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_credit_cards, container, false);
        // The unbinder is kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // use a linear layout manager
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        addCreditCard.setOnClickListener(v -> {
            // A new card starts empty, and no saved card's expiry edit is left pending.
            card = new CreditCard();
            updateCardUuid = "";
            showAddCardDialog(null);
        });
        // The list loads as soon as the views exist; showCards fills them when the reply arrives.
        getCreditCards();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the bound view fields are null, which is why every reply callback checks
        // getView before touching them.
        unbinder.unbind();
        H.logD("CreditCardsFragment:on destroy view");
    }

    @Override
    public void onResume() {
        super.onResume();
        AppActivity app = (AppActivity) getActivity();
        // The cast requires the host to be an AppActivity.
        app.setHomeButtonToolbar();
        app.setActionBarTitle(getString(R.string.my_credit_cards));
    }

    private void getCreditCards(){
        // Every request shows the app-wide loading indicator, and each callback, success or error,
        // hides it again.
        BaseApp.getInstance().showLoading();
        API.getInstance(BaseApp.getInstance()).getCreditCards(new API.IGetRealTimeObject() {
            @Override
            public void getData(final Object object) {
                BaseApp.getInstance().hideLoading();
                // The reply object is cast to a list of cards, and the UI work is posted to the
                // main thread.
                final List<MyCreditCard> list = (List<MyCreditCard>) object;
                H.runOnUi(() -> showCards(list));
            }

            @Override
            public void onError(String error) {
                BaseApp.getInstance().hideLoading();
                H.runOnUi(() -> {
                    if (getView() != null) Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
                });
            }
        });
    }

    private void showCards(List<MyCreditCard> list){
        // A reply that arrives after the user left the screen finds no views to fill.
        if (getView() == null) return;
        // An empty list hides the list and shows the no-cards message; otherwise the adapter gets
        // the new cards.
        if(list.size() == 0){
           noCreditCards.setVisibility(View.VISIBLE);
           recyclerView.setVisibility(View.GONE);
        }else {
            noCreditCards.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.setCreditCards(list);
            recyclerView.setAdapter(adapter);
        }
    }

    private void addCreditCard(CreditCard card) {
        try {
            // Spaces are stripped from the formatted number before it is encrypted; the second
            // argument is true only when the cardholder name equals a fixed test string.
            final String encryptedCardNumber = DormsRsaHelper.encrypt(card.getFormattedCardNumber().replace(" ", "").getBytes(), card.cardholderName.equals("Dorms.com TESTING"));
            // Loading starts only after encryption succeeds, so an encryption failure leaves no
            // indicator to hide.
            BaseApp.getInstance().showLoading();
            API.getInstance(BaseApp.getInstance()).addCreditCard(card.cardholderName, encryptedCardNumber, card.expiryMonth, card.expiryYear, card.cvv, new API.IGetRealTimeObject() {
                @Override
                public void getData(final Object object) {
                    BaseApp.getInstance().hideLoading();
                    final StatusMessage message = (StatusMessage) object;
                    H.runOnUi(() -> {
                        if (getView() == null) return;
                        Toast.makeText(getActivity(), message.getMessage(), Toast.LENGTH_SHORT).show();
                        // Only a "success" status triggers a reload; the list stays hidden until
                        // the new one arrives and showCards makes it visible again.
                        if (message.getStatus().equals("success")) {
                            recyclerView.setVisibility(View.GONE);
                            getCreditCards();
                        }
                    });
                }

                @Override
                public void onError(String error) {
                    BaseApp.getInstance().hideLoading();
                    H.runOnUi(() -> {
                        if (getView() != null) Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        }
    }

    private void updateCreditCards(String cardId, int expMonth, int expYear){
        BaseApp.getInstance().showLoading();

        // Only the expiry month and year are sent for an existing card, which is identified by its
        // uuid.
        API.getInstance(BaseApp.getInstance()).updateCreditCard(cardId, expMonth, expYear, new API.IGetRealTimeObject() {
            @Override
            public void getData(final Object object) {
                BaseApp.getInstance().hideLoading();
                StatusMessage message = (StatusMessage)object;
                H.runOnUi(() -> {
                    // Cleared as soon as a reply arrives, so the next date pick is treated as a
                    // new card.
                    updateCardUuid = "";
                    if (getView() == null) return;
                    // Unlike add and delete, this callback does not show an empty server message.
                    if(!TextUtils.isEmpty(message.getMessage())){
                        Toast.makeText(getActivity(), message.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    if(message.getStatus().equals("success")){
                        recyclerView.setVisibility(View.GONE);
                        getCreditCards();
                    }
                });
            }

            @Override
            public void onError(String error) {
                BaseApp.getInstance().hideLoading();
                H.runOnUi(() -> {
                    updateCardUuid = "";
                    if (getView() != null) Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
                });
            }
        });
    }

    private void deleteCreditCard(String id){
        BaseApp.getInstance().showLoading();
        API.getInstance(BaseApp.getInstance()).deleteCreditCard(id, new API.IGetRealTimeObject() {
            @Override
            public void getData(final Object object) {
                BaseApp.getInstance().hideLoading();
                StatusMessage message = (StatusMessage)object;
                H.runOnUi(() -> {
                    if (getView() == null) return;
                    Toast.makeText(getActivity(), message.getMessage(), Toast.LENGTH_SHORT).show();
                    if(message.getStatus().equals("success")){
                        recyclerView.setVisibility(View.GONE);
                        getCreditCards();
                    }
                });
            }

            @Override
            public void onError(String error) {
                BaseApp.getInstance().hideLoading();
                H.runOnUi(() -> {
                    if (getView() != null) Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
                });
            }
        });
    }

    /**
     * Passing null opens empty fields bound to the current card. Passing a card, from a scan or
     * after a date pick, makes it the current card and prefills the fields from it.
     */
    private void showAddCardDialog(final CreditCard creditCard) {
        final LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View layout = inflater.inflate(R.layout.dialog_add_credit_card, null);
        final EditText cardHolderNameEditText = layout.findViewById(R.id.card_holder_name_edittext);
        final CardNumberEditText cardNumberEditText = layout.findViewById(R.id.card_number_edittext);
        final EditText expireDateEditText = layout.findViewById(R.id.expire_date);
        final EditText securityCodeEditText = layout.findViewById(R.id.security_code_edittext);
        TextView scanCardImage = layout.findViewById(R.id.scan_card_image);
        // The scan button is an icon-font glyph drawn from a bundled font asset.
        scanCardImage.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts2/" + "fontawesome-webfont.ttf"));
        scanCardImage.setText("\uf030");
        scanCardImage.setOnClickListener((v) -> onScanPress());
        final View securityCodeHelpImage = layout.findViewById(R.id.security_code_help_image);
        securityCodeHelpImage.setOnClickListener((v) -> showCvcHelpDialog());

        if(creditCard != null){
            this.card = creditCard;
            cardHolderNameEditText.setText(creditCard.cardholderName);
            cardNumberEditText.setText(creditCard.getFormattedCardNumber());
            // The expiry field is filled only when the card reports a valid expiry, written as a
            // two-digit month, a slash and the year.
            if(creditCard.isExpiryValid()){
                expireDateEditText.setText(String.format(Locale.ENGLISH, "%s/%d", getFormattedMonth(creditCard.expiryMonth), creditCard.expiryYear));
            }
            if(creditCard.cvv != null)
                securityCodeEditText.setText(creditCard.cvv);
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(layout);
        final AlertDialog dialog = builder.create();

        // Tapping the expiry field saves the typed fields into the card, closes this dialog and
        // opens the picker. onDateSet then rebuilds the dialog from the card, so nothing typed is
        // lost.
        expireDateEditText.setOnClickListener((v) -> {
            setCardData(cardHolderNameEditText, cardNumberEditText, securityCodeEditText);
            dialog.dismiss();
            showExpiryDateDialog(expireDateEditText);
        });

        final View doneButton = layout.findViewById(R.id.done_btn);
        // Done saves the typed fields into the card and submits it; the expiry comes from the
        // card, not from the text field.
        doneButton.setOnClickListener((v) -> {
            setCardData(cardHolderNameEditText, cardNumberEditText, securityCodeEditText);
            dialog.dismiss();
            addCreditCard(this.card);
        });
        dialog.show();
    }

    /**
     * Copies the name, number and security code text into the current card; only onDateSet sets
     * the expiry.
     */
    private void setCardData(EditText cardHolderNameEditText, CardNumberEditText cardNumberEditText, EditText securityCode) {
        card.cardholderName = cardHolderNameEditText.getText().toString();
        card.cardNumber = cardNumberEditText.getText().toString();
        card.cvv = securityCode.getText().toString();
    }

    private void showExpiryDateDialog(final EditText expireDate) {
        expireDate.setError(null);

        final ExpireDatePickerDialogFragment dlg;
        final String expireDateText = expireDate.getText().toString();
        // With no expiry shown yet, the picker starts at the current month; otherwise it starts at
        // the card's stored expiry. The picker's month is one lower than the stored one, which
        // matches the +1 in onDateSet.
        if (expireDateText.isEmpty()){
            dlg = ExpireDatePickerDialogFragment.getInstance(DT.getCurrentYear(), DT.getCurrentMonth() - 1);
        } else {
            dlg = ExpireDatePickerDialogFragment.getInstance(this.card.expiryYear, this.card.expiryMonth - 1);
        }
        dlg.setOnDateSetListener(this);
        dlg.show(getChildFragmentManager(), ExpireDatePickerDialogFragment.class.getSimpleName());
    }

    private void showExpiryDateDialog(final MyCreditCard card) {
        // Seeds the picker from a saved card's expiry strings; Integer.parseInt throws if either
        // string is not a number.
        final ExpireDatePickerDialogFragment dlg = ExpireDatePickerDialogFragment.getInstance(Integer.parseInt(card.getExpYear()), Integer.parseInt(card.getExpMonth()) - 1);
        dlg.setOnDateSetListener(this);
        dlg.show(getChildFragmentManager(), ExpireDatePickerDialogFragment.class.getSimpleName());
    }

    public void onScanPress() {
        Intent scanIntent = new Intent(getActivity(), CardIOActivity.class);
        // The scan asks card.io for the expiry but not for the CVV or postal code.
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, false);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_POSTAL_CODE, false);
        scanIntent.putExtra(CardIOActivity.EXTRA_HIDE_CARDIO_LOGO, true);
        startActivityForResult(scanIntent, REQUEST_CARD_SCAN);
    }

    private void showCvcHelpDialog(){
        final LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View layout = inflater.inflate(R.layout.dialog_cvc_help, null);
        final ImageView doneButton = layout.findViewById(R.id.close_cvc_help);
        // The help dialog uses a Holo light dialog theme without an action bar, unlike the
        // add-card dialog.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        builder.setView(layout);
        final AlertDialog dialog = builder.create();
        doneButton.setOnClickListener((v) -> dialog.dismiss());
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        H.logD("start on activity result in payment fragment: requestCode" + requestCode + " resultCode" + resultCode);
        // Only the scan request is handled here, and its result code is not checked; a missing
        // intent or a missing scan result does nothing. Other request codes go to the base class.
        if (requestCode == REQUEST_CARD_SCAN) {
            if (data != null) {
                if (data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
                    final CreditCard creditCard = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);
                    showAddCardDialog(creditCard);
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDateSet(int year, int month) {
        // The picker works one month lower than the stored value, so a picked month of 2 becomes
        // expiryMonth 3.
        int expiryMonth = month + 1;
        this.card.expiryMonth = expiryMonth;
        this.card.expiryYear = year;

        // An empty uuid means the date belongs to the card being added, so the add dialog reopens
        // with it; otherwise the new expiry is sent for the saved card.
        if(TextUtils.isEmpty(updateCardUuid)){
            showAddCardDialog(this.card);
        }else {
            updateCreditCards(updateCardUuid, expiryMonth, year);
        }
    }

    private String getFormattedMonth(int month) {
        // Pads single-digit months: 3 becomes "03", while 11 stays "11".
        return (month < 10 ? "0" + String.valueOf(month) : String.valueOf(month));
    }

    @Override
    public void editCard(MyCreditCard card) {
        showExpiryDateDialog(card);
        // Set after the picker is shown; onDateSet runs only when the user confirms a date, and a
        // cancelled pick is cleared when a new card is added.
        updateCardUuid = card.getUuid();
    }

    @Override
    public void deleteCard(String id) {
        ConfirmDeleteDialog confirmDeleteDialog = new ConfirmDeleteDialog();
        // The card is deleted only after the user confirms in the dialog.
        confirmDeleteDialog.setOnClick(() -> deleteCreditCard(id));
        // The dialog is shown with the current activity's fragment manager, taken from the app
        // object rather than from this fragment.
        confirmDeleteDialog.showSingleInstance(BaseApp.getInstance().getCurrentActivity().getSupportFragmentManager());
    }
}
