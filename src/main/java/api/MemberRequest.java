package api;

import helper.H;
import helper.IGetRequest;

import java.util.HashMap;

import org.json.simple.JSONObject;

/**
 * A member action (sign-up, sign-out, profile change, account removal, contact form) whose reply is
 * {"success":{"success_status":true, replyKey:text}}; the text goes to the request's onSuccess.
 */
class MemberRequest extends BaseTask {
    private final String replyKey;

    MemberRequest(String endpoint, HashMap<String, String> params, String replyKey, IGetRequest callback) {
        super(callback);
        this.replyKey = replyKey;
        createParams(endpoint + "?api_key=" + API.API_KEY, params);
    }

    @Override
    protected void onResponse(Object response) {
        JSONObject success = (JSONObject) ((JSONObject) response).get("success");
        if (H.toBoolean(success, "success_status")) {
            // parseMessage joins a list reply into one text separated by newlines.
            onSuccess(parseMessage(success, replyKey));
        } else {
            // A refusal inside a 2xx reply takes the same path as an HTTP error, reading the error
            // key or falling back to the generic text.
            onError(response);
        }
    }
}
