/*
 * Holds one booking summary parsed from a json-simple JSONObject. fromJSON copies the scalar
 * fields, then builds cancellations, milestones and nights from nested arrays, and extra charges
 * through Gson. These steps run in a fixed order inside one try in fromJSON, so a failure skips
 * the remaining steps and the object is returned partly filled. A list stays null when its key is
 * absent.
 */
package com.tordavio.app.model;

import com.tordavio.app.entity.Night;
import com.google.gson.Gson;

import helper.H;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class BookingSummary {
        private String deposit;
        private String depositText;
        private String id;
        private String name;
        private List<Night> nights;
        private String type;
        private List<Milestone> milestoneList;
        private List<Cancellations> cancellationList;

        private void setSummaryJSON(JSONObject obj) {
                setId(H.toString(obj, "id"));
                setName(H.toString(obj, "name"));
                setType(H.toString(obj, "type"));
                setDeposit(H.toString(obj, "deposit"));
                setDepositText(H.toString(obj, "refundable_deposit_text"));

                // The JSONArray cast runs here, outside the helper's own try. A non-array value
                // therefore throws up to fromJSON and skips milestones, nights, the room total and
                // extra charges.
                if (obj.containsKey("cancellations")) {
                        parseCancellations((JSONArray) obj.get("cancellations"));
                }

                if (obj.containsKey("milestones")) {
                        parseMileStones((JSONArray) obj.get("milestones"));
                }

                if (obj.containsKey("nights")) {
                        parseNights((JSONArray) obj.get("nights"));
                }

                setTotalForRoom(H.toBigDecimal(obj, "total_for_room"));

                if (obj.containsKey("extra_charges")) {
                        // The value is turned back into text with toString and parsed by Gson into
                        // ExtraCharge objects. Arrays.asList gives a fixed-size list, so callers
                        // cannot add or remove items. A key that is present with a null value
                        // throws here, and the exception is caught in fromJSON.
                        parseExtraCharges(obj.get("extra_charges"));
                }
        }

        private List<ExtraCharge> extraCharges;

        public List<ExtraCharge> getExtraCharges() {
                return extraCharges;
        }

        private void parseExtraCharges(Object json) {
                Gson gson = new Gson();
                extraCharges = Arrays.asList(gson.fromJson(json.toString(), ExtraCharge[].class));
        }

        private void setTotalForRoom(BigDecimal totalForRoom) {
        }

        public BookingSummary() {
        }

        /**
         * Returns this even when parsing fails, so callers always get an instance. A
         * non-JSONObject argument fails the cast and leaves every field unset.
         */
        public BookingSummary fromJSON(Object obj) {
                try {
                        setSummaryJSON((JSONObject) obj);
                } catch (Exception e) {
                        H.logE(e.getMessage());
                }
                return this;
        }

        private void parseNights(JSONArray jsonArray) {
                // The list is assigned before the loop, so if one night fails, the nights already
                // added are kept and later ones are dropped. For example, a bad third entry out of
                // five leaves two nights.
                nights = new ArrayList<>();
                try {
                        for (JSONObject json : (Iterable<JSONObject>) jsonArray) {
                                Night night = new Night();
                                night.initFromSummaryJson(json);
                                nights.add(night);
                        }
                } catch (Exception ex) {
                        H.logE(ex.getMessage());
                }
        }

        private void parseCancellations(JSONArray json) {
                // The same partial rule as for nights applies: entries before a failing one stay
                // in the list.
                cancellationList = new ArrayList<>();
                try {
                        for (JSONObject j : (Iterable<JSONObject>) json) {
                                Cancellations cancellations = new Cancellations();
                                cancellations.initFromJson(j);
                                cancellationList.add(cancellations);
                        }
                } catch (Exception e) {
                        H.logE(e.getMessage());
                }

        }

        private void parseMileStones(JSONArray json) {
                // The same rule applies here: a failing entry ends the loop but keeps the
                // milestones parsed before it.
                milestoneList = new ArrayList<>();
                try {
                        for (JSONObject j : (Iterable<JSONObject>) json) {
                                Milestone milestone = new Milestone();
                                milestone.initFromJson(j);
                                milestoneList.add(milestone);
                        }
                } catch (Exception e) {
                        H.logE(e.getMessage());
                }
        }

        public String getDeposit() {
                return deposit;
        }

        private void setDeposit(String deposit) {
                this.deposit = deposit;
        }

        public String getId() {
                return id;
        }

        private void setId(String id) {
                this.id = id;
        }

        public String getName() {
                return name;
        }

        private void setName(String name) {
                this.name = name;
        }

        public List<Night> getNights() {
                return nights;
        }


        private String getType() {
                return type;
        }

        private void setType(String type) {
                this.type = type;
        }

        public List<Milestone> getMilestoneList() {
                return milestoneList;
        }

        public boolean isPrivateRoom() {
                // Requires type to have been parsed, since a null type throws. The match is
                // case-sensitive, so "room" returns false.
                return getType().equals("ROOM");
        }

        public String getDepositText() {
                return depositText;
        }

        public void setDepositText(String depositText) {
                this.depositText = depositText;
        }
}
