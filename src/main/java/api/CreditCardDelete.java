/*
 * Removes a stored card, identified by its uuid, from the signed-in member's account. The reply is
 * mapped as a whole onto a StatusMessage and passed to getData. Failures carry the server's
 * error_message to callback.onError, or an empty string when the body has no error object.
 */
package api;

import com.tordavio.app.model.StatusMessage;
import com.google.gson.Gson;

import entity.User.User;

import java.util.HashMap;

import org.json.simple.JSONObject;

public class CreditCardDelete extends BaseTask {

    private API.IGetRealTimeObject callback;

    public CreditCardDelete(String cardUUID, API api, API.IGetRealTimeObject callback) {
        super(null);
        this.callback = callback;
        User user = getUser();
        String url = "delete_credit_card" + "?api_key=" + API.API_KEY;
        HashMap<String, String> params = new HashMap<>();
        params.put("member_number", user.getMemberId());
        params.put("uuid", cardUUID);
        createParams(url, params);
    }

    @Override
    protected void onResponse(Object response) {
        JSONObject json = (JSONObject) response;

        // Gson reads the full reply and ignores any fields that StatusMessage does not declare.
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
