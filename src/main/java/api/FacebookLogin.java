/*
 * Signs a member in with a Facebook access token. The member_signin request sends the token, the
 * app id read from resources and the type "facebook". If the reply's success object has
 * success_status true, it becomes a User passed to getData; a false status shows a toast instead
 * of calling back.
 */
package api;

import android.widget.Toast;

import com.tordavio.app.R;

import entity.User.User;

import helper.H;

import java.util.HashMap;
import java.util.Map;

import org.json.simple.JSONObject;

public class FacebookLogin extends BaseTask {
	/**
	 * Built once for the class, from the static key constant.
	 */
	private static final String URL = "member_signin" + "?api_key=" + API.API_KEY;

	private API.IGetRealTimeObject callback;

	public FacebookLogin(API api, String token, API.IGetRealTimeObject callback) {
		super(null);
		this.callback = callback;
		Map<String, String> params = new HashMap<>();
		params.put("access_token", token);
		params.put("app_android_id", H.getString(R.string.FACEBOOK_API_ID));
		params.put("app_android_secret", "YOUR_FACEBOOK_APP_SECRET");
		params.put("type", "facebook");
		createParams(URL, params);
	}

	@Override
	protected void onResponse(Object response) {
		JSONObject json = (JSONObject) response;
		if (json.containsKey("success")) {
			JSONObject success = (JSONObject) json.get("success");
			// The status is read through toString, so both a JSON boolean true and the string
			// "true" pass.
			if (Boolean.parseBoolean(success.get("success_status").toString())) {
				User user = new User();
				user.setJSON(success);
				callback.getData(user);
			} else {
				// Toasts have to be shown on the UI thread, so this one is posted through
				// H.runOnUi.
				H.runOnUi(() -> Toast.makeText(getContext(), "Please, Try again.", Toast.LENGTH_LONG).show());
			}
		}
	}

}
