package api;

import entity.User.User;

import helper.H;

import java.util.HashMap;

import org.json.simple.JSONObject;

/**
 * Signs in with email and password through the shared member sign-in endpoint; the callback gets
 * the User with its member and session ids.
 */
public class MemberLogin extends BaseTask {
    private final API.IGetRealTimeObject callback;

    MemberLogin(API api, String email, String password, API.IGetRealTimeObject callback) {
        super(API.errorsTo(callback));
        this.callback = callback;
        HashMap<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("password", password);
        // Marks this as an email sign-in on the shared sign-in endpoint.
        params.put("type", "email");
        createParams("member_signin" + "?api_key=" + API.API_KEY, params);
    }

    @Override
    protected void onResponse(Object response) {
        JSONObject success = (JSONObject) ((JSONObject) response).get("success");
        // A 2xx reply with success_status false goes to onError, so the server's error_message, if
        // any, reaches the callback.
        if (H.toBoolean(success, "success_status")) {
            User user = new User();
            // The User is built from the success object, where its member and session ids are
            // read.
            user.setJSON(success);
            callback.getData(user);
        } else {
            onError(response);
        }
    }
}
