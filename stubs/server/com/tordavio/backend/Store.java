// Stand-in for the hostel backend API that can't be had: the data and state behind the endpoints the app calls, on this machine.
package com.tordavio.backend;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

/** The data file plus what is stored while the server runs; works out availability, prices and reply items. */
@SuppressWarnings("unchecked")
class Store {
    static final String[] CATEGORIES = {"atmosphere", "staff", "location", "cleanliness", "facilities", "safety", "value"};

    final JSONObject data;
    /** The folder the data file was found in, which holds the pictures; null when read from the classpath. */
    final Path folder;
    final Map<String, JSONObject> hostels = new LinkedHashMap<>(), cities = new LinkedHashMap<>(), countries = new LinkedHashMap<>(),
            regions = new LinkedHashMap<>(), amenities = new LinkedHashMap<>(), plans = new LinkedHashMap<>(), rooms = new HashMap<>();
    final List<JSONObject> members, reviews, bookings;
    final List<JSONObject> favourites = new ArrayList<>(), cards = new ArrayList<>(),
            cases = new ArrayList<>(), inquiries = new ArrayList<>();
    final Map<String, JSONObject> sessions = new HashMap<>(), tokens = new HashMap<>();
    /** Currency of the last availability request per property; booking_summary carries none. */
    final Map<String, String> lastCurrency = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long counter = 100000;

    /** Reads the data file's text, its relative picture paths put under the server's base URL. */
    Store(String text, String base, Path folder) {
        this.data = (JSONObject) JSONValue.parse(text.replace("\"pictures/", "\"" + base + "pictures/"));
        this.folder = folder;
        index(hostels, "hostels", "number");
        index(cities, "cities", "id");
        index(countries, "countries", "id");
        index(regions, "regions", "id");
        index(amenities, "amenities", "id");
        index(plans, "rate_plans", "id");
        for (JSONObject h : hostels.values()) {
            for (JSONObject r : list(h, "rooms")) {
                r.put("hostel", h.get("number"));
                rooms.put(s(r, "id"), r);
            }
        }
        members = list(data, "members");
        reviews = list(data, "reviews");
        bookings = list(data, "bookings");
        for (JSONObject m : members) counter = Math.max(counter, Long.parseLong(s(m, "member_id")));
        for (JSONObject booking : bookings) counter = Math.max(counter, Long.parseLong(s(booking, "transaction_id")));
    }

    /** Reads backend-data.json: the tordavio.backend.data path, else stubs/server/ under the working or a parent of the class directory. */
    static Store load(String base) throws IOException {
        List<Path> tries = new ArrayList<>();
        if (System.getProperty("tordavio.backend.data") != null) tries.add(Paths.get(System.getProperty("tordavio.backend.data")));
        tries.add(Paths.get("stubs/server/backend-data.json"));
        try {
            for (Path p = Paths.get(Store.class.getProtectionDomain().getCodeSource().getLocation().toURI()); p != null; p = p.getParent()) {
                tries.add(p.resolve("stubs/server/backend-data.json"));
            }
        } catch (Exception ignored) {
            // no class directory to start from
        }
        for (Path p : tries) {
            if (Files.isReadable(p)) return new Store(Files.readString(p, StandardCharsets.UTF_8), base, p.toAbsolutePath().getParent());
        }
        try (InputStream in = Store.class.getResourceAsStream("/backend-data.json")) {
            if (in == null) throw new FileNotFoundException("backend-data.json not found; set -Dtordavio.backend.data=<path>");
            return new Store(new String(in.readAllBytes(), StandardCharsets.UTF_8), base, null);
        }
    }

    private void index(Map<String, JSONObject> map, String key, String id) {
        for (JSONObject o : list(data, key)) map.put(s(o, id), o);
    }

    //region JSON helpers

    static JSONObject o(Object... keysAndValues) {
        JSONObject o = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) o.put(keysAndValues[i], keysAndValues[i + 1]);
        return o;
    }

    static JSONArray a(Object... items) {
        JSONArray a = new JSONArray();
        for (Object item : items) a.add(item);
        return a;
    }

    static String s(JSONObject o, String key) {
        Object v = o == null ? null : o.get(key);
        return v == null ? "" : v.toString();
    }

    static double d(JSONObject o, String key) {
        String v = s(o, key).trim();
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    static int i(JSONObject o, String key) {
        return (int) d(o, key);
    }

    static boolean b(JSONObject o, String key) {
        return flag(s(o, key));
    }

    static boolean flag(String v) {
        return v.equalsIgnoreCase("true") || v.equals("1");
    }

    static JSONArray arr(JSONObject o, String key) {
        Object v = o == null ? null : o.get(key);
        return v instanceof JSONArray ? (JSONArray) v : new JSONArray();
    }

    static List<JSONObject> list(JSONObject o, String key) {
        return (List<JSONObject>) (List<?>) arr(o, key);
    }

    //endregion

    String newId() {
        return String.valueOf(++counter);
    }

    String secret() {
        return new BigInteger(96, random).toString(16);
    }

    //region Money, dates and distances

    double rate(String currency) {
        Object rate = ((JSONObject) data.get("rates")).get(currency);
        if (rate == null) throw new BackendServer.Fail(400, "Unknown currency: " + currency);
        return ((Number) rate).doubleValue();
    }

    BigDecimal money(double eur, String currency) {
        return BigDecimal.valueOf(eur * rate(currency)).setScale(2, RoundingMode.HALF_UP);
    }

    /** The amount with its symbol, e.g. "€18.00". */
    String format(double eur, String currency) {
        return Currency.getInstance(currency).getSymbol(Locale.UK) + money(eur, currency).toPlainString();
    }

    /** One amount keyed by "user", "property" and the payment currency codes, as the booking summary gives prices. */
    JSONObject prices(double eur, String user, String property) {
        JSONObject p = new JSONObject();
        for (Object code : arr(data, "payment_currencies")) p.put(code, money(eur, code.toString()));
        p.put(user, money(eur, user));
        p.put("user", money(eur, user));
        p.put("property", money(eur, property));
        return p;
    }

    static LocalDate date(String text) {
        try {
            return LocalDate.parse(text.trim());
        } catch (Exception e) {
            return null;
        }
    }

    static List<LocalDate> nights(LocalDate start, int count) {
        List<LocalDate> nights = new ArrayList<>();
        for (int n = 0; n < count; n++) nights.add(start.plusDays(n));
        return nights;
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371.0088 * 2 * Math.asin(Math.sqrt(h));
    }

    static double km(JSONObject from, JSONObject to) {
        return km(d(from, "lat"), d(from, "lng"), d(to, "lat"), d(to, "lng"));
    }

    /** Travel time in seconds: walking 5, bicycling 15, transit 20 (plus 5 minutes' wait) and driving 30 km/h. */
    static long seconds(double km, String mode) {
        double speed = mode.equals("driving") ? 30 : mode.equals("transit") ? 20 : mode.equals("bicycling") ? 15 : 5;
        return Math.round(km / speed * 3600) + (mode.equals("transit") ? 300 : 0);
    }

    static String duration(long seconds) {
        long m = Math.max(1, Math.round(seconds / 60.0));
        return m < 60 ? m + " min" : m / 60 + " h " + m % 60 + " min";
    }

    //endregion

    //region Availability and prices

    JSONObject hostelOf(JSONObject room) {
        return hostels.get(s(room, "hostel"));
    }

    JSONObject cityOf(JSONObject hostel) {
        return cities.get(s(hostel, "city"));
    }

    /** Rooms (or dorm beds) a booking of this many persons takes. */
    static int units(JSONObject room, int persons) {
        int occupancy = Math.max(1, i(room, "occupancy"));
        return (persons + occupancy - 1) / occupancy;
    }

    /** Beds free in the room on every one of the nights, after the stored bookings and the fully booked dates. */
    int freeBeds(JSONObject room, List<LocalDate> nights) {
        int free = Integer.MAX_VALUE;
        for (LocalDate night : nights) {
            int used = 0;
            for (Object closed : arr(hostelOf(room), "fully_booked")) if (night.toString().endsWith(closed.toString())) used = i(room, "count");
            for (JSONObject booking : bookings) {
                if (b(booking, "cancelled") || night.isBefore(date(s(booking, "arrival_date"))) || !night.isBefore(date(s(booking, "departure_date")))) continue;
                for (JSONObject line : list(booking, "lines")) if (s(line, "room").equals(s(room, "id"))) used += units(room, i(line, "persons"));
            }
            free = Math.min(free, Math.max(0, i(room, "count") - used));
        }
        return free * Math.max(1, i(room, "occupancy"));
    }

    int freeBedsIn(JSONObject hostel, List<LocalDate> nights) {
        int free = 0;
        for (JSONObject room : list(hostel, "rooms")) free += freeBeds(room, nights);
        return free;
    }

    /** Price per person for one night in EUR: the rate's markup, the weekend surcharge on Friday and Saturday, and the deal unless asked for the old price. */
    double nightly(JSONObject room, JSONObject plan, LocalDate night, boolean deal) {
        JSONObject hostel = hostelOf(room);
        double price = d(room, "price") * (1 + d(plan, "markup") / 100);
        if (night.getDayOfWeek() == DayOfWeek.FRIDAY || night.getDayOfWeek() == DayOfWeek.SATURDAY) price *= 1 + d(hostel, "weekend") / 100;
        return deal ? price * (1 - d(hostel, "deal") / 100) : price;
    }

    double average(JSONObject room, JSONObject plan, List<LocalDate> nights, boolean deal) {
        double total = 0;
        for (LocalDate night : nights) total += nightly(room, plan, night, deal);
        return total / nights.size();
    }

    /** The lowest price per person for tonight at the base rate, in EUR. */
    double fromPrice(JSONObject hostel) {
        double min = Double.MAX_VALUE;
        for (JSONObject room : list(hostel, "rooms")) min = Math.min(min, nightly(room, plans.get("1"), LocalDate.now(), true));
        return min;
    }

    //endregion

    //region Reviews

    List<JSONObject> reviewsOf(String propertyNumber) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject r : reviews) if (s(r, "property").equals(propertyNumber)) list.add(r);
        return list;
    }

    /** Category scores (of 10) as percentages over the property's reviews, their mean as overall, and its word. */
    JSONObject ratings(String propertyNumber) {
        List<JSONObject> list = reviewsOf(propertyNumber);
        JSONObject out = new JSONObject();
        int sum = 0;
        for (String category : CATEGORIES) {
            double total = 0;
            for (JSONObject r : list) total += d((JSONObject) r.get("ratings"), category);
            int percent = list.isEmpty() ? 0 : (int) Math.round(total / list.size() * 10);
            out.put(category, percent);
            sum += percent;
        }
        int overall = sum / CATEGORIES.length;
        out.put("fun", out.get("atmosphere"));
        out.put("overall", overall);
        out.put("rating", overall >= 90 ? "Superb" : overall >= 80 ? "Fabulous" : overall >= 70 ? "Very good" : overall >= 60 ? "Good" : overall > 0 ? "Average" : "");
        return out;
    }

    //endregion

    /** A property as the app's Property parser reads it, priced per person per night for the stay in the currency. */
    JSONObject item(JSONObject hostel, List<LocalDate> nights, int guests, String currency) {
        JSONObject city = cityOf(hostel), plan = plans.get("1");
        String number = s(hostel, "number");
        BigDecimal[] prices = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
        double[] best = {Double.MAX_VALUE, Double.MAX_VALUE};
        JSONArray combinations = new JSONArray();
        for (JSONObject room : list(hostel, "rooms")) {
            if (freeBeds(room, nights) < 1) continue;
            int kind = "DORM".equals(s(room, "type")) ? 0 : 1;
            double price = average(room, plan, nights, true);
            if (kind == 1 && !combinations.contains(o("occupancy", i(room, "occupancy")))) combinations.add(o("occupancy", i(room, "occupancy")));
            if (price >= best[kind]) continue;
            best[kind] = price;
            prices[kind * 2] = money(price, currency);
            prices[kind * 2 + 1] = d(hostel, "deal") > 0 ? money(average(room, plan, nights, false), currency) : BigDecimal.ZERO;
        }
        JSONArray bills = new JSONArray(), extranet = new JSONArray(), landmarks = new JSONArray(), transports = new JSONArray(), universities = new JSONArray();
        for (Object id : arr(hostel, "amenities")) {
            JSONObject amenity = amenities.get(id.toString());
            if (b(amenity, "free")) bills.add(s(amenity, "name"));
            extranet.add(o("ID", id, "NAME", s(amenity, "name"), "IS_FREE", String.valueOf(b(amenity, "free")), "GROUP_ID", "1", "COMMENT", ""));
        }
        for (JSONObject landmark : list(city, "landmarks")) {
            double km = km(hostel, landmark);
            if (km <= 3) landmarks.add(s(landmark, "id"));
            boolean train = s(landmark, "type").equals("train_station");
            if (!train && !s(landmark, "type").equals("airport")) continue;
            transports.add(o("description", (train ? "Train station, " : "Airport, ") + String.format(Locale.UK, "%.1f km away", km), "line_number", "",
                    "station_type", s(landmark, "name"), "station_type_icon", train ? "f238" : "f072",
                    "time_to_property", km <= 3 ? duration(seconds(km, "walking")) + " on foot" : "", "time_to_property_icon", km <= 3 ? "f183" : "",
                    "time_by_car", duration(seconds(km, "driving")) + " by car", "time_by_car_icon", "f1b9",
                    "time_by_public_transportation", duration(seconds(km, "transit")) + " by public transport", "time_by_public_transportation_icon", "f207"));
        }
        for (Object name : arr(hostel, "universities")) universities.add(o("name", name));
        String freeCancellation = "";
        for (JSONObject p : plans.values()) if (i(p, "free_cancel_days") >= 0) freeCancellation = "Free cancellation up to " + i(p, "free_cancel_days") + " days before arrival";
        boolean available = freeBedsIn(hostel, nights) >= guests;
        JSONArray images = arr(hostel, "images");
        return o("property_number", number, "property_name", s(hostel, "name"), "property_type_translated", s(hostel, "type"),
                "address", s(hostel, "address"), "city", s(city, "name"), "country", s(countries.get(s(city, "country")), "name"),
                "latitude", hostel.get("lat"), "longitude", hostel.get("lng"), "property_url", s(hostel, "url"),
                "phone", s(hostel, "phone"), "email", s(hostel, "email"), "description", s(hostel, "description"), "big_preview", images.isEmpty() ? "" : images.get(0), "images", images,
                "ratings", ratings(number), "price_type", "daily", "display_price_label", "",
                "dorm_price", prices[0], "dorm_old_price", prices[1], "private_price", prices[2], "private_old_price", prices[3],
                "distance_to_center", BigDecimal.valueOf(km(hostel, city)).setScale(1, RoundingMode.HALF_UP),
                "recommended", b(hostel, "recommended"), "long_stay", b(hostel, "long_stay"), "extranet", b(hostel, "extranet"),
                "free_cancellation", freeCancellation, "pinned_on_top", 0, "availability", available ? 1 : 0,
                "unavailable_message", available ? "" : "No beds are available for your dates",
                "private_combinations", combinations, "private_combination_extra_beds", 0, "private_combination_extra_beds_text", "",
                "bills", bills, "payment_types", arr(hostel, "payment_methods"), "district_ids", arr(hostel, "districts"),
                "landmark_ids", landmarks, "amenity_ids", arr(hostel, "amenities"),
                "extranet_amenities", b(hostel, "extranet") ? extranet : new JSONArray(),
                "transports", transports, "transport_title", "Getting to " + s(hostel, "name"), "universities", universities);
    }
}
