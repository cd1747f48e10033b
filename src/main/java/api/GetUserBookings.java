/*
 * Fetches the member's bookings and stores the full reply text on the User read at construction.
 * It then builds the Booking list from the same reply.
 */
package api;

import com.tordavio.app.entity.Booking;

import entity.User.User;

import java.util.HashMap;

import org.json.simple.JSONObject;

/**
 * Lists the member's bookings and keeps the reply text for offline use (User.getSavedBookings).
 */
public class GetUserBookings extends BaseTask {
    private final API.IGetRealTimeObject callback;
    private final User user;

    GetUserBookings(API api, API.IGetRealTimeObject callback) {
        super(API.errorsTo(callback));
        this.callback = callback;
        // Kept in a field so that the save in onResponse goes to the same User whose member id was
        // sent.
        user = getUser();
        HashMap<String, String> params = new HashMap<>();
        params.put("member_id", user.getMemberId());
        createParams("member_bookings" + "?api_key=" + API.API_KEY, params);
    }

    @Override
    protected void onResponse(Object response) {
        user.saveBookings(((JSONObject) response).toJSONString());
        callback.getData(Booking.factoryList(response));
    }
}
