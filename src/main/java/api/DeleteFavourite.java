/*
 * Sends the favourite id and property number with the member id. The reply body is not read. The
 * callback gets the same Property object back, with its favourite flag, id and note left exactly
 * as they were before the call.
 */
package api;

import entity.Property.Property;

import java.util.HashMap;

/**
 * Removes the property's favourite entry; the callback gets the property back.
 */
public class DeleteFavourite extends BaseTask {
    private final API.IGetRealTimeObject callback;
    private final Property property;

    DeleteFavourite(API api, Property property, API.IGetRealTimeObject callback) {
        super(API.errorsTo(callback));
        this.callback = callback;
        this.property = property;
        HashMap<String, String> params = new HashMap<>();
        params.put("member_id", getUser().getMemberId());
        params.put("favorite_id", property.getFavouriteId());
        params.put("property_number", property.getPropertyNumber());
        createParams("delete_favorite" + "?api_key=" + API.API_KEY, params);
    }

    @Override
    protected void onResponse(Object response) {
        callback.getData(property);
    }
}
