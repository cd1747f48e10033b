/*
 * Changes the expiry date of a stored card, found by its uuid, for the signed-in member. The
 * update_credit_card request carries the new month and year as decimal strings. The reply becomes
 * a StatusMessage for getData, and error replies pass error_message, or an empty string, to
 * callback.onError.
 */
package api;

import com.tordavio.app.model.StatusMessage;
import com.google.gson.Gson;

import entity.User.User;

import java.util.HashMap;

import org.json.simple.JSONObject;

public class CreditCardUpdate extends BaseTask {

    private API.IGetRealTimeObject callback;

    public CreditCardUpdate(String cardUUID, int expiryMonth, int expiryYear, API api, API.IGetRealTimeObject callback) {
        super(null);
        this.callback = callback;
        User user = getUser();
        String url = "update_credit_card" + "?api_key=" + API.API_KEY;
        HashMap<String, String> params = new HashMap<>();
        params.put("member_number", user.getMemberId());
        // The key names differ from CreditCardAdd (exp_month and exp_year versus ccexpiry_month
        // and ccexpiry_year), so each request must keep the keys of its own endpoint.
        params.put("exp_month", expiryMonth + "");
        params.put("exp_year", expiryYear + "");
        params.put("uuid", cardUUID);
        createParams(url, params);
    }

    @Override
    protected void onResponse(Object response) {
        JSONObject json = (JSONObject) response;

        StatusMessage message = new Gson().fromJson(json.toString(), StatusMessage.class);

        callback.getData(message);
    }

    @Override
    protected void onError(Object response) {
        if (callback == null || response == null)
            return;
        JSONObject json = (JSONObject) response;
        if (json.containsKey("error")) {
            JSONObject error = (JSONObject) json.get("error");
            callback.onError(parseMessage(error, "error_message"));
        } else {
            callback.onError("");
        }
    }

}
