/*
 * Builds a cancellation entry from a JSON object with initFromJson, which reads the keys id,
 * free_text and fee_text in that order and returns the same instance for chaining.
 */
package com.tordavio.app.model;

import helper.H;

import org.json.simple.JSONObject;

public class Cancellations {
        private void setFeeText(String feeText) {
        }

        private void setId(String id) {
        }

        public Cancellations() {
        }

        public Cancellations initFromJson(JSONObject obj) {
                setId(H.toString(obj, "id"));
                setFeeText(H.toString(obj, "free_text"));

                setFeeText(H.toString(obj, "fee_text"));

                return this;
        }
}
