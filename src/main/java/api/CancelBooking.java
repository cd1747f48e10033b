package api;

import com.tordavio.app.R;

import entity.User.User;

import helper.H;

import java.util.HashMap;

import org.json.simple.JSONObject;

/**
 * Sends a cancellation for one booking and reports the outcome through the real-time callback
 * rather than the base task's request callback.
 */
public class CancelBooking extends BaseTask {
    private API.IGetRealTimeObject callback;

    /**
     * This endpoint will post the cancellation code and cancellation reason as passed by the
     * booking-cancellation/breakdown API along with the transaction id.
     *
     * @param cancellationCode Cancellation code of the booking
     * @param transactionId    Transaction Id of the booking
     * @param reason           Reason of the cancellation
     * @param callback         (String) returns a success message of the cancellation.
     */
    public CancelBooking(API api, String cancellationCode, String transactionId, String reason, API.IGetRealTimeObject callback) {
        super(null);
        this.callback = callback;
        User user = getUser();
        String url = "cancel_booking" + "?api_key=" + API.API_KEY;
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", user.getMemberId());
        params.put("cancellation_code", cancellationCode);
        params.put("transaction_id", transactionId);
        params.put("cancellation_reason", reason);
        createParams(url, params);
    }

    @Override
    protected void onResponse(Object response) {
        JSONObject obj = (JSONObject) response;

        // Only the presence of "success" is checked, not its value; any reply without it yields an
        // empty message, so callers must treat "" as failure.
        if (obj.containsKey("success")) {
            String message = H.toString(obj, "message");
            callback.getData(message);
        } else {
            callback.getData("");
        }
    }

    @Override
    protected void onError(Object response) {
        // A missing callback or empty error body is dropped silently, so the caller may never hear
        // back.
        if (callback == null || response == null)
            return;
        JSONObject json = (JSONObject) response;
        // Error bodies without an "error" object report a general error.
        if (json.containsKey("error")) {
            JSONObject error = (JSONObject) json.get("error");
            callback.onError(parseMessage(error, "error_message"));
        } else {
            callback.onError(getContext().getString(R.string.something_went_wrong));
        }
    }

}
