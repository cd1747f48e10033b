/*
 * Fetches the signed-in member's reviews and maps the reply's reviews array to UserReview objects
 * with the snake_case Gson.
 */
package api;

import com.tordavio.app.entity.UserReview;

import java.util.Arrays;
import java.util.HashMap;

import org.json.simple.JSONObject;

/**
 * Lists the reviews the member has written.
 */
public class GetUserReviews extends BaseTask {
    private final API.IGetRealTimeObject callback;

    GetUserReviews(API api, API.IGetRealTimeObject callback) {
        super(API.errorsTo(callback));
        this.callback = callback;
        HashMap<String, String> params = new HashMap<>();
        params.put("member_id", getUser().getMemberId());
        createParams("member_reviews" + "?api_key=" + API.API_KEY, params);
    }

    @Override
    protected void onResponse(Object response) {
        UserReview[] reviews = API.GSON.fromJson(((JSONObject) response).get("reviews").toString(), UserReview[].class);
        // The callback gets a fixed-size list from Arrays.asList.
        callback.getData(Arrays.asList(reviews));
    }
}
