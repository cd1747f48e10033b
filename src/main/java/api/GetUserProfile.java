/*
 * Requests the profile for the given user's member id and session id. The reply's profile object
 * is passed into setProfileJSON, and whatever that returns goes to the callback.
 */
package api;

import entity.User.User;

import java.util.HashMap;

import org.json.simple.JSONObject;

/**
 * Loads the member's profile into the given user, which keeps its session id and email.
 */
public class GetUserProfile extends BaseTask {
    private final API.IGetRealTimeObject callback;
    private final User user;

    GetUserProfile(API api, User user, API.IGetRealTimeObject callback) {
        super(API.errorsTo(callback));
        this.callback = callback;
        // The caller's own User object is the one updated in onResponse.
        this.user = user;
        HashMap<String, String> params = new HashMap<>();
        params.put("member_id", user.getMemberId());
        params.put("session_id", user.getSessionId());
        createParams("member_profile" + "?api_key=" + API.API_KEY, params);
    }

    @Override
    protected void onResponse(Object response) {
        callback.getData(user.setProfileJSON((JSONObject) ((JSONObject) response).get("profile")));
    }
}
