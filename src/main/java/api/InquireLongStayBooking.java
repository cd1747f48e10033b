/*
 * Sends a long-stay booking inquiry built from an InquireOrder: the property and lsid, move-in and
 * move-out dates, guest details, university, special request and a 3DS payment token. The
 * constructor fills the parameter map and passes it with the priced endpoint to createParams.
 * onResponse gives the caller the confirmation message as a string. Any reply without both
 * expected keys gets a generic error. Request failures reach the callback through the anonymous
 * listener.
 */
package api;

import com.tordavio.app.R;
import com.tordavio.app.ui.payment.fragment.inquire.InquireOrder;

import entity.Generic.Currency;

import helper.IGetRequest;

import java.util.HashMap;
import java.util.Locale;

import org.json.simple.JSONObject;

public class InquireLongStayBooking extends BaseTask {
    private final API.IGetRealTimeObject mCallback;

    public InquireLongStayBooking(InquireOrder inquireOrder, API.IGetRealTimeObject callback) {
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
        p.put("university_name", inquireOrder.getUniversityName());
        p.put("guest_email", inquireOrder.getEmail());
        // Both email fields carry the same value from the order, so the confirmation field always
        // matches.
        p.put("confirm_guest_email", inquireOrder.getEmail());
        p.put("guest_phone", inquireOrder.getPhoneNum());
        p.put("special_request", inquireOrder.getSpecialRequest());
        // The token is read from the order; LongStaySecureCheck in this package calls
        // create_longstay_3ds_token with the same kinds of order fields.
        p.put("payment_3ds_token", inquireOrder.getPayment3DSToken());

        String currency = Currency.getCurrency().getCode();
        String url = String.format(Locale.ENGLISH, "longstay_property_booking?api_key=%s&currency=%s",
                API.API_KEY, currency);
        createParams(url, p);
    }

    @Override
    protected void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        // The confirmation goes to the caller only when both "success" and "confirmation_message"
        // are present; any other reply is an error.
        if (jsonObject.containsKey("success")) {
            if (jsonObject.containsKey("confirmation_message")) {
                // The message value is converted with toString before it is delivered.
                mCallback.getData(jsonObject.get("confirmation_message").toString());
                return;
            }
        }
        mCallback.onError(getContext().getString(R.string.something_went_wrong));
    }
}
