/*
 * Asks the server to start a password reset for an email address. Unlike the requests that keep a
 * callback field, results go through the IGetRequest given to BaseTask: a true success_status
 * sends success_message to onSuccess.
 */
package api;

import helper.IGetRequest;

import java.util.HashMap;

import org.json.simple.JSONObject;

public class ForgetPassword extends BaseTask {

	public ForgetPassword(API api, String email, IGetRequest callback) {
		super(callback);
		HashMap<String, String> params = new HashMap<>();
		params.put("email", email);
		createParams("forget_password" + "?api_key=" + API.API_KEY, params);
	}

	@Override
	protected void onResponse(Object response) {
		JSONObject json = (JSONObject) response;
		if (json.containsKey("success")) {
			JSONObject success = (JSONObject) json.get("success");
			// A false status or a missing success object produces no callback from this method.
			if (Boolean.parseBoolean(success.get("success_status").toString())) {
				onSuccess(parseMessage(success, "success_message"));
			}
		}
	}

}
