/*
 * Submits a new payment card for the signed-in member and reports the server's status. The
 * constructor packs the card holder, number, expiry and CVV into the add_new_credit_card request.
 * onResponse maps the whole reply onto a StatusMessage for getData, while onError sends the
 * server's error_message text, or an empty string, to callback.onError.
 */
package api;

import com.tordavio.app.model.StatusMessage;
import com.google.gson.Gson;

import entity.User.User;

import java.util.HashMap;

import org.json.simple.JSONObject;

public class CreditCardAdd extends BaseTask {

    private API.IGetRealTimeObject callback;

    public CreditCardAdd(String fullName, String cardNumber, int month, int year, String cvv, API api, API.IGetRealTimeObject callback) {
        super(null);
        this.callback = callback;
        User user = getUser();
        String url = "add_new_credit_card" + "?api_key=" + API.API_KEY;
        HashMap<String, String> params = new HashMap<>();
        params.put("member_number", user.getMemberId());
        params.put("ccnumber_encrypt", cardNumber);
        // Month and year are sent as plain decimal strings, so month 3 goes out as "3", not "03".
        params.put("ccexpiry_month", month + "");
        params.put("ccexpiry_year", year + "");
        params.put("ccname", fullName);
        params.put("cvv", cvv);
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
        // With no callback or no body, nothing is reported.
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
