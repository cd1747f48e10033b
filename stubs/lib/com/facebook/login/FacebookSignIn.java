// Stand-in for Facebook sign-in (Facebook's login SDK and its servers: a sign-in service, not rebuilt here).
// It signs one stand-in Facebook account in at once and hands the app that account's access token and
// its profile JSON as Facebook's "me" request gives it (email, first_name, last_name, picture.data.url).
package com.facebook.login;

import org.json.JSONException;
import org.json.JSONObject;

public final class FacebookSignIn {

    public interface Callback {
        void onSignedIn(String accessToken, JSONObject profile);
    }

    private FacebookSignIn() {
    }

    public static void signIn(Callback callback) {
        try {
            JSONObject picture = new JSONObject().put("data", new JSONObject().put("url", "https://example.com/facebook-stand-in.png"));
            callback.onSignedIn("facebook-stand-in-token", new JSONObject().put("email", "robin.fields@example.com")
                    .put("first_name", "Robin").put("last_name", "Fields").put("picture", picture));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
