/*
 * Posts the review together with the member id. On success, the callback receives the text found
 * under success.success_message as a String, not a model object.
 */
package api;

import com.google.gson.JsonElement;
import com.tordavio.app.entity.UserReview;

import java.util.HashMap;
import java.util.Map;

import org.json.simple.JSONObject;

/**
 * Sends a review of a booked stay: every filled field of the review under its snake_case key.
 */
public class PostPropertyReview extends BaseTask {
    private final API.IGetRealTimeObject callback;

    PostPropertyReview(API api, UserReview userReview, API.IGetRealTimeObject callback) {
        super(API.errorsTo(callback));
        this.callback = callback;
        HashMap<String, String> params = new HashMap<>();
        params.put("member_id", getUser().getMemberId());
        // Gson leaves null fields out by default, so unset review fields send nothing. Review
        // fields are put after member_id, so one named member_id would overwrite it.
        for (Map.Entry<String, JsonElement> field : API.GSON.toJsonTree(userReview).getAsJsonObject().entrySet()) {
            // getAsString needs a single value, so each review field must serialize to a string,
            // number or boolean.
            params.put(field.getKey(), field.getValue().getAsString());
        }
        createParams("post_review" + "?api_key=" + API.API_KEY, params);
    }

    @Override
    protected void onResponse(Object response) {
        callback.getData(parseMessage((JSONObject) ((JSONObject) response).get("success"), "success_message"));
    }
}
