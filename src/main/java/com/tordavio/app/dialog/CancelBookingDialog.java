/*
 * Dialog for cancelling a booking or, when the property has an email address and email text, for
 * writing to the property instead. Its five strings arrive in arguments and are read in onCreate.
 * onCreateView binds views, creates a CancelBookingPresenter and calls initViews, which chooses
 * the visible controls. Button taps go to the presenter, which answers through the
 * CancelDialogView methods showDialog, sendEmail, showLoading and hideLoading.
 */
package com.tordavio.app.dialog;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tordavio.app.BaseApp;
import com.tordavio.app.R;
import com.tordavio.app.presenters.CancelBookingPresenter;
import com.tordavio.app.views.CancelDialogView;

import helper.H;

public class CancelBookingDialog extends BaseDialogFragment implements CancelDialogView {

    @BindView(R.id.text) TextView textDialog;
    @BindView(R.id.cancel_booking_button) Button cancelBookingBtn;
    @BindView(R.id.close_button) Button closeBtn;
    @BindView(R.id.send_email_button) Button sendEmail;
    @BindView(R.id.spinner) Spinner reasonsSpinner;
    @BindView(R.id.reason_lbl) TextView reasonsLbl;
    private String propertyEmail;
    private String transactionId;
    private String cancellationCode;
    private String message;
    private String emailText;
    private CancelBookingPresenter presenter;

    public static CancelBookingDialog newInstance(String transactionId, String cancellationId, String message, String propertyEmail, String emailText) {
        CancelBookingDialog dialog = new CancelBookingDialog();
        Bundle bundle = new Bundle();
        // The message parameter is stored under the key "cancellationId" and cancellationId under
        // "cancellation_code"; onCreate reads the same keys, so both sides must change together.
        bundle.putString("transactionId", transactionId);
        bundle.putString("cancellation_code", cancellationId);
        bundle.putString("cancellationId", message);
        bundle.putString("email", propertyEmail);
        bundle.putString("email_text", emailText);

        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        emailText = getArguments().getString("email_text");
        propertyEmail = getArguments().getString("email");
        transactionId = getArguments().getString("transactionId");
        cancellationCode = getArguments().getString("cancellation_code");
        message = getArguments().getString("cancellationId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_cancel_booking, container, false);
        ButterKnife.bind(this, view);
        Rect rect = new Rect();
        Window window = getDialog().getWindow();
        // requestFeature has to run before the dialog's content is set. For the width below, a
        // 1080-pixel visible frame gives a minimum width of 972.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        //set the dialog width to 90 % of the window size
        view.setMinimumWidth((int) (rect.width() * 0.9f));
        // A new presenter is made on each view creation and gets onCreate() before initViews
        // attaches listeners that call it.
        presenter = new CancelBookingPresenter(this);
        presenter.onCreate();
        initViews();
        return view;
    }

    private void initViews() {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(),
                R.array.booking_cancellation_reasons, R.layout.item_spinner);
        adapter.setDropDownViewResource(R.layout.item_spinner_dropdown);
        reasonsSpinner.setAdapter(adapter);
        // Email mode needs a non-null address and non-empty text; it hides cancellation and the
        // reason picker and shows the send and close buttons.
        if (propertyEmail != null && emailText != null && !emailText.isEmpty()) {
            sendEmail.setVisibility(View.VISIBLE);
            closeBtn.setVisibility(View.VISIBLE);
            cancelBookingBtn.setVisibility(View.GONE);
            reasonsLbl.setVisibility(View.GONE);
            reasonsSpinner.setVisibility(View.GONE);
        } else {
            // Without an address, non-empty email text still shows the send button but hides
            // cancel; empty text shows cancel only.
            sendEmail.setVisibility(TextUtils.isEmpty(emailText) ? View.GONE : View.VISIBLE);
            cancelBookingBtn.setVisibility(TextUtils.isEmpty(emailText) ? View.VISIBLE : View.GONE);
            reasonsLbl.setVisibility(View.VISIBLE);
            reasonsSpinner.setVisibility(View.VISIBLE);
        }

        cancelBookingBtn.setOnClickListener(view -> {
            dismiss();
            // The reason is passed as its position in the booking_cancellation_reasons array, so
            // reordering that array changes what is sent.
            presenter.cancelBooking(transactionId, cancellationCode, reasonsSpinner.getSelectedItemPosition());
        });
        closeBtn.setOnClickListener(view -> dismiss());
        sendEmail.setOnClickListener(view -> {
            presenter.onSendEmailClicked();
            dismiss();
        });
        textDialog.setText(message);
    }

    @Override
    public void showDialog(String message) {
        H.showDialog(message);
        dismiss();
    }

    @Override
    public void sendEmail() {
        // ACTION_SENDTO with a mailto URI limits the chooser to email apps; the body is emailText
        // parsed as HTML.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", propertyEmail, null));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Booking cancellation");

        intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(emailText));

        getActivity().startActivity(Intent.createChooser(intent, getActivity().getString(R.string.send_email)));
    }

    @Override
    public void showLoading() {
        // Loading indicators go to the app-wide BaseApp instance rather than being drawn in this
        // dialog.
        BaseApp.getInstance().showLoading();
    }

    @Override
    public void hideLoading() {
        BaseApp.getInstance().hideLoading();
    }
}
