/*
 * Holds a settle date and prices per currency code, filled from one JSON object by initFromJson.
 * That method returns the same instance, so creating and parsing chain as new
 * Milestone().initFromJson(obj).
 */
package com.tordavio.app.model;

import helper.H;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.simple.JSONObject;

public class Milestone
{
	private Map<String, BigDecimal> pricesMilestone;
	private String settleDate;

	public Milestone()
	{
		pricesMilestone = new HashMap<>();
	}

	public Milestone initFromJson(JSONObject priceObject)
	{
		// Expects "settle_date" and a "price" object keyed by currency code
        setSettleDate(H.toString(priceObject, "settle_date"));
		JSONObject prices = (JSONObject) priceObject.get("price");
		// Each key of the price object becomes a map entry. A second call adds to or overwrites
		// entries and does not clear the map.
		for (String currencyCode : (Set<String>) prices.keySet())
		{
			pricesMilestone.put(currencyCode, H.toBigDecimal(prices, currencyCode));
		}
		return this;
	}

	public String getSettleDate()
	{
		return settleDate;
	}

	private void setSettleDate(String settleDate)
	{
		this.settleDate = settleDate;
	}

	/**
	 * Returns null for any currency code that was not a key in the price object.
	 */
	public BigDecimal getTotalPriceNight(String currencyCode)
	{
		return pricesMilestone.get(currencyCode);
	}

}
