/*
 * Fetches the signed-in member's stored cards. The request carries only the member number. Gson
 * deserialises the reply's cards array into MyCreditCard objects, which are handed to getData as a
 * List; error replies go to callback.onError as in the other card requests.
 */
package api;

import com.tordavio.app.entity.MyCreditCard;
import com.google.gson.Gson;

import entity.User.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.simple.JSONObject;

public class CreditCardGet extends BaseTask {

    private API.IGetRealTimeObject callback;

    public CreditCardGet(API api, API.IGetRealTimeObject callback) {
        super(null);
        this.callback = callback;
        User user = getUser();
        String url = "get_credit_cards" + "?api_key=" + API.API_KEY;
        HashMap<String, String> params = new HashMap<>();
        params.put("member_number", user.getMemberId());
        createParams(url, params);
    }

    @Override
    protected void onResponse(Object response) {
        JSONObject json = (JSONObject) response;
        // A successful reply without a cards key calls neither getData nor onError.
        if (json.containsKey("cards")) {

            MyCreditCard[] cards = new Gson().fromJson(json.get("cards").toString(), MyCreditCard[].class);
            // Arrays.asList returns a fixed-size list, so copying it into an ArrayList gives
            // callers a list they can add to or remove from.
            List<MyCreditCard> creditCards = new ArrayList<>(Arrays.asList(cards));
            callback.getData(creditCards);
        }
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
