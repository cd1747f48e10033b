/*
 * Sends a planned booking to the server for price calculation and writes the results back into the
 * same Order. The constructor reads the property, arrival date, nights, rooms, persons and rates
 * from the order. onResponse fills that order from each optional block of the reply and then
 * passes it to getData. Because the order is changed in place, the caller's object is modified
 * before the callback runs.
 */
package api;

import com.tordavio.app.entity.Order;
import com.tordavio.app.entity.UserCredit;
import com.google.gson.Gson;

import helper.DT;
import helper.H;

import java.util.HashMap;

import org.json.simple.JSONObject;

public class GetBookingSummary extends BaseTask {
    private API.IGetRealTimeObject mCallback;
    /**
     * Kept so that the reply can be merged into the order the request was built from.
     */
    private Order currentOrder;

    /**
     * Sending all required data to API for booking price calculation
     *
     * @param order      Order data to send
     * @param cbGetData  Callback object
     */
    public GetBookingSummary(API api, Order order, API.IGetRealTimeObject cbGetData) {
        mCallback = cbGetData;
		HashMap<String, String> params = new HashMap<>();
        currentOrder = order;
        params.put("property_number", String.valueOf(order.getPropertyNumber()));
        // The arrival date is formatted by DT for the API rather than sent as it is stored.
        params.put("date_start", DT.getDateForAPI(order.getArrivalDate()));
        params.put("nights", String.valueOf(order.getNightsCount()));
        params.put("rooms", order.getRoomsNumbers());
        params.put("persons", order.getPersons());
        params.put("rates", order.getPaymentTypes());
        createParams("booking_summary" + "?api_key=" + API.API_KEY, params);
    }

    @Override
    protected void onResponse(Object response) {
        JSONObject rootJsonObject = (JSONObject) response;
        // The rooms block gates everything: without it, nothing is parsed and the callback is
        // never called.
        if (rootJsonObject.containsKey("rooms")) {
            currentOrder.parseBookingSummary(rootJsonObject.get("rooms"));

            // Each remaining block is optional and is parsed only when present, so any value
            // already on the order stays when its block is missing.
            if (rootJsonObject.containsKey("total")) {
                currentOrder.parseTotalPrice((JSONObject) rootJsonObject.get("total"));
            }

            if (rootJsonObject.containsKey("rooms_deposit")) {
                currentOrder.parseDepositPrices((JSONObject) rootJsonObject.get("rooms_deposit"));
            }

            if (rootJsonObject.containsKey("deposit")) {
                currentOrder.parseDepositPrice((JSONObject) rootJsonObject.get("deposit"));
            }

            if (rootJsonObject.containsKey("upon_arrival")) {
                currentOrder.parseUponArrivalPrice((JSONObject) rootJsonObject.get("upon_arrival"));
            }

            if (rootJsonObject.containsKey("available_credit")) {
                currentOrder.setAvailableCredit(new Gson().fromJson(rootJsonObject.get("available_credit").toString(), UserCredit.class));
            }

            if (rootJsonObject.containsKey("usable_credit")) {
                currentOrder.setUsableCredit(new Gson().fromJson(rootJsonObject.get("usable_credit").toString(), UserCredit.class));
            }

            if (rootJsonObject.containsKey("expense")) {
                JSONObject expense = (JSONObject) rootJsonObject.get("expense");
                // Both is_free and price must exist inside expense, since they are read without
                // checks.
                currentOrder.setExpenseFree(Boolean.parseBoolean(expense.get("is_free").toString()));
                currentOrder.parseExpencePrice((JSONObject) expense.get("price"));
            }

            if (rootJsonObject.containsKey("property_currency")) {
                currentOrder.setPropertyCurrency(H.toString(rootJsonObject, "property_currency"));
            }

            if (rootJsonObject.containsKey("card_statement_descriptor")) {
                currentOrder.setCardStatementDescription((String) rootJsonObject.get("card_statement_descriptor"));
            }

            if (rootJsonObject.containsKey("required_3ds")) {
                // required_3ds is read as a long and narrowed to int for the order.
                currentOrder.setRequired3ds((int) H.toLong(rootJsonObject, "required_3ds"));
            }

            if (rootJsonObject.containsKey("payment_currencies")) {
                currentOrder.parsePaymentCurrencies(rootJsonObject.get("payment_currencies"));
            }

            // The callback receives the same Order instance that was passed to the constructor.
            mCallback.getData(currentOrder);
        }
    }

}
