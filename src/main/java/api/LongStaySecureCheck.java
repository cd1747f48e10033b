/*
 * Sends the guest details and encrypted card data from an InquireOrder to
 * create_longstay_3ds_token, asking for a 3DS token for a long-stay inquiry. The constructor
 * builds the parameter map, including billing currency, card expiry, CVV and cardholder name, and
 * passes it with the endpoint to createParams. onResponse maps a successful reply onto
 * InquirySecureToken with Gson and delivers it. Any other reply gets a generic error.
 */
package api;

import com.tordavio.app.R;
import com.tordavio.app.model.longstay.InquirySecureToken;
import com.tordavio.app.ui.payment.fragment.inquire.InquireOrder;
import com.google.gson.Gson;

import entity.Generic.Currency;

import helper.IGetRequest;

import java.util.HashMap;
import java.util.Locale;

import org.json.simple.JSONObject;

public class LongStaySecureCheck extends BaseTask {
    private API.IGetRealTimeObject mCallback;

    public LongStaySecureCheck(InquireOrder inquireOrder, API.IGetRealTimeObject callback) {
        super(new IGetRequest() {
            @Override
            public void onError(String error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(String result) {

            }
        });
        mCallback = callback;
        HashMap<String, String> p = new HashMap<>();
        p.put("property_number", inquireOrder.getPropertyNumber());
        p.put("lsid", inquireOrder.getLsid());
        p.put("movein_date", inquireOrder.getMoveInDate());
        p.put("moveout_date", inquireOrder.getMoveOutDate());
        p.put("first_name", inquireOrder.getFirstName());
        p.put("last_name", inquireOrder.getLastName());
        p.put("country_name", inquireOrder.getNationality());
        p.put("guest_email", inquireOrder.getEmail());
        p.put("confirm_guest_email", inquireOrder.getEmail());
        p.put("guest_phone", inquireOrder.getPhoneNum());
        p.put("billing_currency", inquireOrder.getBillingCurrency());

        // The card number is sent only in the form getCcNumberEncrypt returns, under the
        // ccnumber_encrypt key.
        p.put("ccnumber_encrypt", inquireOrder.getCcNumberEncrypt());
        p.put("ccexpiry_month", inquireOrder.getCcExpiryMonth());
        p.put("ccexpiry_year", inquireOrder.getCcExpiryYear());
        p.put("cvv", inquireOrder.getCcv());
        p.put("ccname", inquireOrder.getCcName());

        String currency = Currency.getCurrency().getCode();
        String url = String.format(Locale.ENGLISH, "create_longstay_3ds_token?api_key=%s&currency=%s",
                API.API_KEY, currency);
        createParams(url, p);
    }

    @Override
    protected void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        // success is compared as text, so a numeric 1 or the string "1" both pass, while true,
        // "true" or a missing key lead to the generic error.
        if (jsonObject.containsKey("success") && jsonObject.get("success").toString().equals("1")) {
            // The whole reply is parsed again from its JSON text so that Gson can fill
            // InquirySecureToken by field name.
            InquirySecureToken inquirySecureToken = new Gson().fromJson(jsonObject.toString(), InquirySecureToken.class);
            mCallback.getData(inquirySecureToken);
        } else {
            mCallback.onError(getContext().getString(R.string.something_went_wrong));
        }
    }
}
