/*
 * Requests the cancellation breakdown of a booking and reports it to the caller as a Cancellation.
 * The constructor builds the cancel_booking_breakdown request from the signed-in user's member id
 * and the transaction id. onResponse and onError each turn the server reply into one Cancellation,
 * or null, passed through callback.getData. The cancellation code obtained here is the one
 * CancelBooking posts back, so the failure paths hand over an empty code.
 */
package api;

import com.tordavio.app.model.Cancellation;

import entity.User.User;

import helper.H;

import java.util.HashMap;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class CancelBookingBreakdown extends BaseTask {
    private API.IGetRealTimeObject callback;

    /**
     * This endpoint will receive a transaction id, and in return, it will give a json response which
     * contains cancellation breakdown of a booking.
     *
     * @param transactionId Transaction id of the booking
     * @param callback      returns data in the form of Cancellation object
     */
    CancelBookingBreakdown(API api, String transactionId, API.IGetRealTimeObject callback) {
        super(null);
        this.callback = callback;
        User user = getUser();
        String url = "cancel_booking_breakdown" + "?api_key=" + API.API_KEY;
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", user.getMemberId());
        params.put("transaction_id", transactionId);
        createParams(url, params);
    }

    @Override
    protected void onResponse(Object response) {
        JSONObject obj = (JSONObject) response;

        // A success reply yields a Cancellation with the server message, the cancellation code and
        // an empty third field; any other reply gives null.
        if (obj.containsKey("success")) {
            String cancellationCode = H.toString(obj, "cancellation_code");
            String message = H.toString(obj, "message");
            final Cancellation cancellation = new Cancellation(message, cancellationCode, "");
            callback.getData(cancellation);
        } else {
            callback.getData(null);
        }
    }

    @Override
    protected void onError(Object response) {
        // Failures reach the caller through getData, not onError, so callers tell failure apart by
        // a null or by the contents of the Cancellation.
        if (response == null) {
            callback.getData(null);
            return;
        }
        JSONObject json = (JSONObject) response;
        if (json.containsKey("error")) {
            JSONObject error = (JSONObject) json.get("error");
            JSONArray errorMessageArray = (JSONArray) error.get("error_message");
            JSONArray hcEmailDataArray = (JSONArray) error.get("hc_email_data");

            // Both arrays must be present, and only the first element of each is used; an empty
            // array leaves that field as "". Example: error_message ["Too late"] and hc_email_data
            // [] give Cancellation("Too late", "", "").
            if (hcEmailDataArray != null && errorMessageArray != null) {
                String errorMessage = "";
                String hcEmailData = "";

                if (errorMessageArray.size() > 0)
                    errorMessage = errorMessageArray.get(0).toString();

                if (hcEmailDataArray.size() > 0)
                    hcEmailData = hcEmailDataArray.get(0).toString();

                final Cancellation cancellation = new Cancellation(errorMessage, "", hcEmailData);
                callback.getData(cancellation);
            } else {
                // When either array is absent, the third field is a single space rather than
                // empty, which sets this case apart from the one above where hc_email_data is an
                // empty array.
                final Cancellation cancellation = new Cancellation("", "", " ");
                callback.getData(cancellation);
            }
        }
    }

}
