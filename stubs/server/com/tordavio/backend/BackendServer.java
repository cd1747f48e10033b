// Stand-in for the hostel backend API that can't be had: serves the endpoints the app calls, on this machine.
package com.tordavio.backend;

import static com.tordavio.backend.Store.a;
import static com.tordavio.backend.Store.arr;
import static com.tordavio.backend.Store.b;
import static com.tordavio.backend.Store.d;
import static com.tordavio.backend.Store.date;
import static com.tordavio.backend.Store.i;
import static com.tordavio.backend.Store.list;
import static com.tordavio.backend.Store.o;
import static com.tordavio.backend.Store.s;
import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Executors;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * The endpoints under /api/&lt;name&gt;. Parameters come from the query and a url-encoded form body; the key from api_key or
 * DRM-Auth; the member from member_id, member_number or user_id (else DRM-Member_id) with its session from session_id
 * (else DRM-Session_id). Failures answer a non-2xx status with {"error":{"error_message":[text]}} unless the app's parser
 * reads them elsewhere (search replies, Retrofit RESPONSE wrappers).
 */
@SuppressWarnings("unchecked")
public class BackendServer {
    static final String API_KEY = "YOUR_API_KEY";
    private static final String[] RECOMMEND = {"recommend_backpackers", "recommend_adventure", "recommend_sightseeing", "recommend_under35",
            "recommend3555", "recommend_over55", "recommend_fam_childs", "recommend_fam_teens", "recommend_no_car", "recommend_romantic",
            "recommend_girls", "recommend_invalidity", "recommend_pets"};
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("EEE d MMM yyyy", Locale.UK);
    private static BackendServer running;

    private final HttpServer http;
    private final Store store;
    private final Map<String, Handler> routes = new HashMap<>();

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A failed request: its status and reply body (JSON, or an HTML page as text). */
    static class Fail extends RuntimeException {
        final int status;
        final Object body;

        Fail(int status, String message) {
            super(message);
            this.status = status;
            this.body = o("error", o("error_message", a(message)));
        }

        Fail(int status, Object body) {
            super(String.valueOf(body));
            this.status = status;
            this.body = body;
        }
    }

    /** One request's parameters (query, then form body) and headers. */
    static class Req {
        final Map<String, String> params = new HashMap<>();
        final Headers headers;
        final String base;

        Req(HttpExchange ex, String fallbackBase) throws IOException {
            headers = ex.getRequestHeaders();
            base = headers.getFirst("Host") == null ? fallbackBase : "http://" + headers.getFirst("Host") + "/api/";
            parse(ex.getRequestURI().getRawQuery());
            String type = headers.getFirst("Content-Type");
            if (type == null || type.startsWith("application/x-www-form-urlencoded")) parse(new String(ex.getRequestBody().readAllBytes(), UTF_8));
        }

        private void parse(String query) {
            if (query == null) return;
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (!pair.isEmpty()) params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
            }
        }

        String get(String key) {
            String value = params.get(key);
            return value == null ? "" : value.trim();
        }

        String need(String key) {
            if (get(key).isEmpty()) throw new Fail(400, "Please fill in the " + key.replace('_', ' ') + ".");
            return get(key);
        }

        int number(String key, int fallback) {
            try {
                return get(key).isEmpty() ? fallback : Integer.parseInt(get(key));
            } catch (NumberFormatException e) {
                throw new Fail(400, "The " + key.replace('_', ' ') + " must be a whole number.");
            }
        }

        String header(String key) {
            String value = headers.getFirst(key);
            return value == null ? "" : value.trim();
        }
    }

    //region Starting and stopping

    /** Starts the server once per JVM on 127.0.0.1 (any free port) unless tordavio.api.url is set; returns that URL. */
    public static synchronized String ensureStarted() {
        String url = System.getProperty("tordavio.api.url");
        if (url != null) return url;
        try {
            running = new BackendServer(0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.setProperty("tordavio.api.url", running.url());
        return running.url();
    }

    /** While down, every request gets 503, as when the backend is unreachable (for tests of the app's offline paths). */
    public static volatile boolean down;

    /** The contact requests received so far (for tests of what the app sends). */
    public static List<JSONObject> contactRequests() {
        return running.store.cases;
    }

    /** The bookings made so far (for tests of what the app sends). */
    public static List<JSONObject> bookings() {
        return running.store.bookings;
    }

    public static synchronized void stop() {
        if (running == null) return;
        if (running.url().equals(System.getProperty("tordavio.api.url"))) System.clearProperty("tordavio.api.url");
        running.http.stop(0);
        running = null;
    }

    public static void main(String[] args) throws IOException {
        running = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.setProperty("tordavio.api.url", running.url());
        System.out.println(running.url());
    }

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        store = Store.load(url());
        http.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        }));
        http.createContext("/api/", this::serve);
        http.createContext("/api/pictures/", this::picture);
        routes.put("property_search4", this::search);
        routes.put("get_heatmap_data", this::heatmap);
        routes.put("suggestions", this::suggestions);
        routes.put("current_location", this::currentLocation);
        routes.put("property_details", r -> withLists(o("property", store.item(hostel(r.need("property_number")), Store.nights(LocalDate.now(), 1),
                Math.max(1, r.number("num_guests", 1)), currency(r)))));
        routes.put("property_availability", this::availability);
        routes.put("booking_summary", this::summary);
        routes.put("create_3ds_token", this::secureToken);
        routes.put("secure3ds", this::securePage);
        routes.put("extranet_property_booking", this::book);
        routes.put("member_bookings", this::bookings);
        routes.put("cancel_booking_breakdown", this::cancelBreakdown);
        routes.put("cancel_booking", this::cancel);
        routes.put("member_signin", this::signIn);
        routes.put("member_signup", this::signUp);
        routes.put("member_profile", r -> o("profile", profile(member(r))));
        routes.put("update_profile", this::updateProfile);
        routes.put("member_signout", this::signOut);
        routes.put("cancel_account", this::cancelAccount);
        routes.put("forget_password", this::forgetPassword);
        routes.put("contact_us", this::contactUs);
        routes.put("member_favorites", this::favourites);
        routes.put("add_favorite", this::addFavourite);
        routes.put("delete_favorite", this::deleteFavourite);
        routes.put("get_credit_cards", this::cards);
        routes.put("add_new_credit_card", this::addCard);
        routes.put("update_credit_card", this::updateCard);
        routes.put("delete_credit_card", this::deleteCard);
        routes.put("post_review", this::postReview);
        routes.put("member_reviews", this::memberReviews);
        routes.put("property_reviews", this::propertyReviews);
        routes.put("content", this::content);
        routes.put("get_currency", r -> o("RESPONSE", o("currency", s(defaults(), "currency"), "country_code", s(defaults(), "country_code"))));
        routes.put("city_with_guides", this::guideCities);
        routes.put("city_guides", this::guides);
        routes.put("country_page", r -> place(r, false));
        routes.put("region_page", r -> place(r, true));
        routes.put("property_longstay_availability", this::longStay);
        routes.put("create_longstay_3ds_token", this::longStayToken);
        routes.put("longstay_property_booking", this::longStayBooking);
        routes.put("directions", this::directions);
        routes.put("3ds_result", r -> page("Payment authorised", "Your bank has authorised the payment successfully. You can return to the app."));
        routes.put("translate", this::translate);
        // The app store's page for the app: the eighth ".hAyfc .htlgb" entry is the published version, as the update check reads it.
        routes.put("store_page", r -> {
            StringBuilder rows = new StringBuilder();
            for (String row : new String[]{"Updated", "Size", "Installs", "Requires Android", "Content rating", "Permissions", "Offered by", "Current Version"}) {
                String value = row.equals("Current Version") ? s(defaults(), "published_version") : "-";
                rows.append("<div class=\"hAyfc\"><div>").append(row).append("</div><span class=\"htlgb\">").append(value).append("</span></div>");
            }
            return "<!DOCTYPE html><html><body>" + rows + "</body></html>";
        });
        http.start();
    }

    private String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Object reply;
        try {
            String path = ex.getRequestURI().getPath(), name = path.substring(path.lastIndexOf('/') + 1);
            Req r = new Req(ex, url());
            Handler handler = routes.get(name);
            if (down) throw new Fail(503, "The service is unavailable.");
            if (handler == null) throw new Fail(404, "Unknown endpoint: " + name);
            // The 3-D Secure page opens in a web view without the app's headers; its token is the credential.
            if (!name.matches("secure3ds|3ds_result|store_page") && !API_KEY.equals(r.get("api_key")) && !API_KEY.equals(r.header("DRM-Auth"))) {
                throw new Fail(401, "Invalid API key.");
            }
            synchronized (store) {
                reply = handler.handle(r);
            }
        } catch (Fail f) {
            status = f.status;
            reply = f.body;
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            reply = new Fail(500, "Server error: " + e).body;
        }
        boolean html = reply instanceof String;
        byte[] body = (html ? (String) reply : ((JSONObject) reply).toJSONString()).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", (html ? "text/html" : "application/json") + "; charset=utf-8");
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    /** A placeholder picture from the pictures folder beside the data file: only the last path segment names it; 404 if missing. */
    private void picture(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Path file = store.folder == null ? null : store.folder.resolve("pictures").resolve(path.substring(path.lastIndexOf('/') + 1));
        byte[] body = file != null && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) ex.getResponseBody().write(body);
        ex.close();
    }

    //endregion

    //region Shared checks

    private JSONObject defaults() {
        return (JSONObject) store.data.get("defaults");
    }

    private String currency(Req r) {
        String code = r.get("currency").isEmpty() ? s(defaults(), "currency") : r.get("currency").toUpperCase(Locale.ROOT);
        store.rate(code);
        return code;
    }

    private static String first(String... values) {
        for (String value : values) if (!value.isEmpty()) return value;
        return "";
    }

    private static JSONObject noResults(String message) {
        return o("api_error_msg", message, "propertyType", true);
    }

    private static JSONObject done(String key, Object value) {
        return o("success", o("success_status", true, key, value));
    }

    private JSONObject hostel(String number) {
        JSONObject hostel = store.hostels.get(number);
        if (hostel == null) throw new Fail(404, "This property does not exist.");
        return hostel;
    }

    private static boolean matches(JSONObject o, String text) {
        return !text.isEmpty() && (text.equalsIgnoreCase(s(o, "name")) || text.equalsIgnoreCase(s(o, "id")));
    }

    private JSONObject findCity(String name, String country) {
        for (JSONObject city : store.cities.values()) {
            if (matches(city, name) && (country.isEmpty() || matches(store.countries.get(s(city, "country")), country))) return city;
        }
        return null;
    }

    /** The nights from the arrival date, which must not be in the past. */
    private static List<LocalDate> stay(String start, String nights) {
        LocalDate arrival = date(start);
        if (arrival == null) throw new Fail(400, "Please choose a valid arrival date.");
        if (arrival.isBefore(LocalDate.now())) throw new Fail(400, "The arrival date is in the past.");
        int count;
        try {
            count = nights.isEmpty() ? 1 : Integer.parseInt(nights.trim());
        } catch (NumberFormatException e) {
            count = 0;
        }
        if (count < 1 || count > 365) throw new Fail(400, "Please choose between 1 and 365 nights.");
        return Store.nights(arrival, count);
    }

    /** The signed-in member whose session the request carries; 401 otherwise. */
    private JSONObject member(Req r) {
        JSONObject member = optMember(r);
        if (member == null) throw new Fail(401, "Your session has expired. Please sign in again.");
        return member;
    }

    private JSONObject optMember(Req r) {
        String id = first(r.get("member_id"), r.get("member_number"), r.get("user_id"), r.header("DRM-Member_id"));
        JSONObject member = store.sessions.get(first(r.get("session_id"), r.header("DRM-Session_id")));
        return member != null && s(member, "member_id").equals(id) && store.members.contains(member) ? member : null;
    }

    private static boolean owns(JSONObject member, JSONObject item) {
        return s(item, "member_id").equals(s(member, "member_id")) || (!s(member, "email").isEmpty() && s(item, "email").equalsIgnoreCase(s(member, "email")));
    }

    private static String email(Req r, String key) {
        if (!r.need(key).matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(400, "Please enter a valid email address.");
        return r.get(key);
    }

    private static YearMonth expiry(String month, String year) {
        try {
            int y = Integer.parseInt(year.trim()), m = Integer.parseInt(month.trim());
            YearMonth expiry = YearMonth.of(y < 100 ? 2000 + y : y, m);
            if (expiry.isBefore(YearMonth.now())) throw new Fail(400, "This card has expired.");
            return expiry;
        } catch (RuntimeException e) {
            if (e instanceof Fail) throw e;
            throw new Fail(400, "Please enter the card's expiry month and year.");
        }
    }

    /** A new card: the number only arrives RSA-encrypted, so it is kept as is and shown masked. */
    private JSONObject checkedCard(JSONObject member, String holder, String encrypted, String month, String year, String cvv) {
        if (encrypted.isEmpty()) throw new Fail(400, "Please enter the card number.");
        if (holder.isEmpty()) throw new Fail(400, "Please enter the cardholder's name.");
        YearMonth expiry = expiry(month, year);
        if (!cvv.matches("\\d{3,4}")) throw new Fail(400, "Please enter the 3 or 4 digit security code.");
        JSONObject card = o("uuid", UUID.randomUUID().toString(), "last4", "****", "cardholder", holder, "brand_url", s(store.data, "card_brand_image"),
                "member_id", s(member, "member_id"), "encrypted", encrypted);
        setExpiry(card, expiry);
        return card;
    }

    private static void setExpiry(JSONObject card, YearMonth expiry) {
        card.put("exp_month", String.format("%02d", expiry.getMonthValue()));
        card.put("exp_year", String.valueOf(expiry.getYear()));
        card.put("exp_date", String.format("%02d/%02d", expiry.getMonthValue(), expiry.getYear() % 100));
    }

    private JSONObject card(JSONObject member, String uuid) {
        for (JSONObject card : store.cards) if (owns(member, card) && s(card, "uuid").equals(uuid)) return card;
        return null;
    }

    //endregion

    //region Search

    private Object search(Req r) {
        String currency = currency(r);
        JSONObject pinned = store.hostels.get(r.get("pid"));
        JSONObject city = pinned != null ? store.cityOf(pinned) : findCity(r.get("city"), r.get("country"));
        if (city == null) return noResults("No properties found for this destination.");
        List<LocalDate> nights;
        try {
            nights = stay(first(r.get("datestart"), LocalDate.now().toString()), String.valueOf(Math.max(1, r.number("numnights", 1))));
        } catch (Fail f) {
            return noResults(f.getMessage());
        }
        int guests = Math.max(1, r.number("numguests", 1));
        List<JSONObject> found = new ArrayList<>();
        Map<String, Integer> amenityCounts = new HashMap<>(), types = new TreeMap<>();
        for (JSONObject hostel : store.hostels.values()) {
            if (!s(hostel, "city").equals(s(city, "id"))) continue;
            for (Object id : arr(hostel, "amenities")) amenityCounts.merge(id.toString(), 1, Integer::sum);
            types.merge(s(hostel, "type"), 1, Integer::sum);
            if (hostel != pinned && store.freeBedsIn(hostel, nights) >= guests) found.add(store.item(hostel, nights, guests, currency));
        }
        found.sort(Comparator.comparingInt(item -> -i((JSONObject) item.get("ratings"), "overall")));
        if (pinned != null) {
            JSONObject item = store.item(pinned, nights, guests, currency);
            item.put("pinned_on_top", 1);
            found.add(0, item);
        }
        if (found.isEmpty()) return noResults("No beds are available in " + s(city, "name") + " for your dates.");
        int offset = Math.min(found.size(), Math.max(0, r.number("offset", 0)));
        JSONArray page = new JSONArray();
        page.addAll(found.subList(offset, Math.min(found.size(), offset + Math.max(1, r.number("per_page", 10)))));
        List<String> popular = new ArrayList<>(amenityCounts.keySet());
        popular.sort(Comparator.comparingInt(id -> -amenityCounts.get(id)));
        JSONArray amenities = new JSONArray(), categories = new JSONArray(), landmarks = new JSONArray();
        for (String id : popular.subList(0, Math.min(5, popular.size()))) {
            JSONObject amenity = store.amenities.get(id);
            amenities.add(o("id", id, "name", s(amenity, "name"), "free", b(amenity, "free")));
        }
        types.forEach((type, count) -> categories.add(o("key", type, "value", String.valueOf(count))));
        for (JSONObject l : list(city, "landmarks")) {
            landmarks.add(o("id", s(l, "id"), "name", s(l, "name"), "type", s(l, "type"), "latitude", l.get("lat"), "longitude", l.get("lng")));
        }
        return o("property_list", page, "city_info", o("city_name", s(city, "name"), "country_name", s(store.countries.get(s(city, "country")), "name"),
                        "latitude", city.get("lat"), "longitude", city.get("lng")),
                "city_landmarks", landmarks, "city_districts", arr(city, "districts"), "most_popular_amenities", amenities, "property_category", categories);
    }

    /** Areas of interest as octagons around the city's spots, grouped by kind and category. */
    private Object heatmap(Req r) {
        JSONObject pinned = store.hostels.get(r.get("pid"));
        JSONObject city = pinned != null ? store.cityOf(pinned) : findCity(r.get("city"), r.get("country"));
        if (city == null) return noResults("No map data for this destination.");
        JSONObject areas = o("phsights", new JSONArray(), "vnightlife", new JSONArray(), "vrestaurant", new JSONArray(), "vshopping", new JSONArray());
        for (JSONObject spot : list(city, "areas")) {
            JSONArray coords = new JSONArray();
            double lat = d(spot, "lat"), lng = d(spot, "lng"), metres = d(spot, "radius");
            for (int k = 0; k < 8; k++) {
                double angle = Math.PI * k / 4;
                coords.add(a(lat + metres / 111320 * Math.cos(angle), lng + metres / (111320 * Math.cos(Math.toRadians(lat))) * Math.sin(angle)));
            }
            JSONObject area = null;
            for (JSONObject existing : (List<JSONObject>) areas.get(s(spot, "kind"))) if (s(existing, "category").equals(s(spot, "category"))) area = existing;
            if (area == null) {
                area = o("category", s(spot, "category"), "polygons", new JSONArray());
                ((JSONArray) areas.get(s(spot, "kind"))).add(area);
            }
            ((JSONArray) area.get("polygons")).add(o("coords", coords));
        }
        return o("city_info", o("areas_of_interest", areas));
    }

    /** Hostels, cities, regions and countries whose name holds the term; names starting with it first. */
    private Object suggestions(Req r) {
        String term = r.get("term").toLowerCase(Locale.ROOT);
        List<JSONObject> found = new ArrayList<>();
        if (term.length() >= 2) {
            for (JSONObject city : store.cities.values()) {
                if (s(city, "name").toLowerCase(Locale.ROOT).contains(term)) found.add(suggestion(1, null, city, null, store.countries.get(s(city, "country"))));
            }
            for (JSONObject region : store.regions.values()) {
                if (s(region, "name").toLowerCase(Locale.ROOT).contains(term)) found.add(suggestion(5, null, null, region, store.countries.get(s(region, "country"))));
            }
            for (JSONObject country : store.countries.values()) {
                if (s(country, "name").toLowerCase(Locale.ROOT).contains(term)) found.add(suggestion(2, null, null, null, country));
            }
            for (JSONObject hostel : store.hostels.values()) {
                JSONObject city = store.cityOf(hostel);
                if (s(hostel, "name").toLowerCase(Locale.ROOT).contains(term)) found.add(suggestion(0, hostel, city, null, store.countries.get(s(city, "country"))));
            }
        }
        found.sort(Comparator.comparing(item -> !s(item, "name").toLowerCase(Locale.ROOT).startsWith(term)));
        JSONArray list = new JSONArray();
        for (JSONObject item : found.subList(0, Math.min(10, found.size()))) {
            item.remove("name");
            list.add(item);
        }
        return o("suggestions", list);
    }

    private JSONObject suggestion(int type, JSONObject hostel, JSONObject city, JSONObject region, JSONObject country) {
        int count = 0;
        for (JSONObject h : store.hostels.values()) {
            JSONObject c = store.cityOf(h);
            if (type == 0 ? h == hostel : type == 1 ? c == city : type == 5 ? s(c, "region").equals(s(region, "id")) : s(c, "country").equals(s(country, "id"))) count++;
        }
        return o("name", s(type == 0 ? hostel : type == 1 ? city : type == 5 ? region : country, "name"), "link_type", type, "property_count", count,
                "property_number", s(hostel, "number"), "property_name", s(hostel, "name"), "property_type", s(hostel, "type"),
                "city_id", s(city, "id"), "hb_city", s(city, "name"), "hb_country", s(country, "name"), "city_lang", s(city, "name"),
                "country_lang", s(country, "name"), "region_lang", s(region, "name"), "continent", s(country, "continent"), "continent_lang", s(country, "continent"));
    }

    /** The nearest city within 100 km of the coordinates. */
    private Object currentLocation(Req r) {
        double lat, lng;
        try {
            lat = Double.parseDouble(r.need("latitude"));
            lng = Double.parseDouble(r.need("longitude"));
        } catch (NumberFormatException e) {
            throw new Fail(400, "The location is not valid.");
        }
        JSONObject nearest = null;
        double best = 100;
        for (JSONObject city : store.cities.values()) {
            double km = Store.km(lat, lng, d(city, "lat"), d(city, "lng"));
            if (km < best) {
                best = km;
                nearest = city;
            }
        }
        if (nearest == null) throw new Fail(404, "There are no destinations near your location.");
        String country = s(store.countries.get(s(nearest, "country")), "name");
        return o("location", o("city_id", s(nearest, "id"), "city", s(nearest, "name"), "country", country,
                "translated_city", s(nearest, "name"), "translated_country", country));
    }

    private Object place(Req r, boolean byRegion) {
        String currency = currency(r);
        JSONObject country = null, region = null;
        for (JSONObject c : store.countries.values()) if (matches(c, r.get("country"))) country = c;
        for (JSONObject g : store.regions.values()) if (country != null && matches(g, r.get("region")) && s(g, "country").equals(s(country, "id"))) region = g;
        if (country == null || (byRegion && region == null)) return noResults("No properties found for this destination.");
        String name = s(byRegion ? region : country, "name");
        List<JSONObject> cities = new ArrayList<>(), hostels = new ArrayList<>();
        for (JSONObject city : store.cities.values()) {
            if (s(city, "country").equals(s(country, "id")) && (!byRegion || s(city, "region").equals(s(region, "id")))) cities.add(city);
        }
        for (JSONObject hostel : store.hostels.values()) if (cities.contains(store.cityOf(hostel))) hostels.add(hostel);
        if (hostels.isEmpty()) return noResults("No properties found in " + name + ".");
        Map<JSONObject, String> lastReview = new HashMap<>();
        for (JSONObject hostel : hostels) {
            for (JSONObject review : store.reviewsOf(s(hostel, "number"))) lastReview.merge(hostel, s(review, "date"), (x, y) -> x.compareTo(y) > 0 ? x : y);
        }
        List<JSONObject> byRating = new ArrayList<>(hostels), byPrice = new ArrayList<>(hostels), byReview = new ArrayList<>(lastReview.keySet());
        byRating.sort(Comparator.comparingInt(h -> -i(store.ratings(s(h, "number")), "overall")));
        byPrice.sort(Comparator.comparingDouble(store::fromPrice));
        byReview.sort(Comparator.comparing(h -> lastReview.get(h), Comparator.reverseOrder()));
        cities.sort(Comparator.comparingLong(c -> -hostels.stream().filter(h -> store.cityOf(h) == c).count()));
        JSONArray topCities = new JSONArray(), cityList = new JSONArray();
        for (JSONObject city : cities) {
            JSONArray properties = new JSONArray();
            for (JSONObject hostel : byRating) if (store.cityOf(hostel) == city) properties.add(countryHostel(hostel, currency));
            if (!properties.isEmpty() && topCities.size() < 3) topCities.add(o("city", s(city, "name"), "image_path", s(city, "image"), "properties", properties));
            cityList.add(o("city", s(city, "name"), "city_latitude", s(city, "lat"), "city_longitude", s(city, "lng")));
        }
        return o("hostels_best_rating", countryHostels(byRating, currency), "hostels_best_price", countryHostels(byPrice, currency),
                "hostels_recent_review", countryHostels(byReview, currency), "top_cities", topCities, "city_list", cityList,
                "top_cities_title", "Top cities in " + name, "hostels_best_rating_title", "Best rated hostels in " + name,
                "hostels_best_price_title", "Best priced hostels in " + name, "hostels_recent_review_title", "Recently reviewed in " + name,
                "city_list_title", "All destinations in " + name, "description", s(byRegion ? region : country, "description"),
                "flag_url", s(country, "flag_url"), "prices_from", "Hostels from " + store.format(store.fromPrice(byPrice.get(0)), currency));
    }

    private JSONArray countryHostels(List<JSONObject> hostels, String currency) {
        JSONArray list = new JSONArray();
        for (JSONObject hostel : hostels.subList(0, Math.min(5, hostels.size()))) list.add(countryHostel(hostel, currency));
        return list;
    }

    private JSONObject countryHostel(JSONObject hostel, String currency) {
        return o("property_name", s(hostel, "name"), "property_number", s(hostel, "number"), "city_name", s(store.cityOf(hostel), "name"),
                "display_price", store.format(store.fromPrice(hostel), currency), "avg_rating", String.valueOf(i(store.ratings(s(hostel, "number")), "overall") / 10.0));
    }

    //endregion

    //region Rooms, prices and bookings

    private Object availability(Req r) {
        JSONObject hostel = hostel(r.need("property_number"));
        String currency = currency(r);
        store.lastCurrency.put(s(hostel, "number"), currency);
        List<LocalDate> nights = stay(r.need("date_start"), first(r.get("num_nights"), r.get("nights")));
        double tax = d(store.cityOf(hostel), "city_tax");
        JSONArray rooms = new JSONArray(), free = new JSONArray(), icons = new JSONArray();
        for (Object id : arr(hostel, "amenities")) {
            JSONObject amenity = store.amenities.get(id.toString());
            if (!b(amenity, "free")) continue;
            free.add(s(amenity, "name"));
            icons.add(o("title", s(amenity, "name"), "icon", s(amenity, "icon")));
        }
        int maxGuests = 0;
        for (JSONObject room : list(hostel, "rooms")) {
            int beds = store.freeBeds(room, nights);
            if (beds < 1) continue;
            maxGuests += beds;
            JSONArray types = new JSONArray(), images = new JSONArray(), bedTypes = new JSONArray();
            for (JSONObject plan : store.plans.values()) {
                JSONObject prices = new JSONObject();
                for (LocalDate night : nights) {
                    double eur = store.nightly(room, plan, night, true);
                    JSONObject payment = new JSONObject();
                    for (Object code : arr(store.data, "payment_currencies")) payment.put(code, store.money(eur, code.toString()));
                    prices.put(night.toString(), o("DATE", night.toString(), "CUSTOMER", o("CURRENCY", currency, "MINPRICE", store.money(eur, currency)), "PAYMENT", payment));
                }
                int days = i(plan, "free_cancel_days");
                JSONObject type = o("ID", s(plan, "id"), "DEPOSIT", room.get("deposit"),
                        "CANCELLATION_FEE", days < 0 ? "The deposit is not refundable" : "Free cancellation",
                        "CANCELLATION_FREE_UNTIL", days < 0 ? "" : nights.get(0).minusDays(days).toString(),
                        "PREPAYMENT", i(room, "deposit") + "% deposit now, the rest on arrival", "PREPAYMENT_DATE", LocalDate.now().toString(),
                        "NIGHTS", prices, "FIRST_DESCRIPTION", s(plan, "name"), "SECOND_DESCRIPTION", s(plan, "description"),
                        "ADDITIONAL_CHARGES", tax > 0 ? a("City tax " + store.format(tax, currency) + " per person per night, paid on arrival") : new JSONArray(),
                        "HINT", s(plan, "hint"), "FREE_AMENITIES", free, "FREE_AMENITIES_ICONS", icons,
                        "CAPACITY_ALERT", beds <= 3 ? "Only " + beds + (beds == 1 ? " bed" : " beds") + " left" : "");
                if (d(hostel, "deal") > 0) {
                    type.put("DEAL_TAGGING", o("NAME", i(hostel, "deal") + "% off", "PRICE", store.money(store.average(room, plan, nights, false), currency).toPlainString()));
                }
                types.add(type);
            }
            for (Object url : arr(hostel, "images")) {
                images.add(o("description", s(room, "name"), "image", url, "room_image_id", s(room, "id"), "thumb_small", url, "title", s(room, "name")));
            }
            for (JSONObject bed : list(room, "beds")) bedTypes.add(o("bed_type_name", s(bed, "name"), "number_of_beds", s(bed, "count"), "icon", s(bed, "icon")));
            rooms.add(o("ID", s(room, "id"), "NAME", s(room, "name"), "NAME_TRANSLATED", s(room, "name"), "send_room_number", 0, "PAYMENT_TYPES", types,
                    "AMENITIES", arr(room, "amenities"), "IMAGES", images, "BED_TYPES", bedTypes, "BLOCK_BEDS", Math.max(1, i(room, "block_beds")), "ROOM_TYPE", s(room, "type"),
                    "OCCUPANCY", room.get("occupancy"), "BEDS", beds, "DEPOSIT", room.get("deposit")));
        }
        // The app reads a reply without ROOMS as no availability.
        if (rooms.isEmpty()) return o("error", o("error_message", a("No beds are available at " + s(hostel, "name") + " for these dates.")));
        return o("ROOMS", rooms, "MAX_GUESTS", maxGuests, "USE_TOKENEX", b(hostel, "tokenex"), "ADDRESS_REQUIRED", b(hostel, "extranet"),
                "CARD_TYPES", arr(hostel, "card_types"), "SMS_CONFIRMATIONS", a("none", "sms"), "DEFAULT_SMS_CONFIRMATION", "none");
    }

    /** The picked rooms (comma lists rooms, persons, rates), each checked against the beds still free. */
    private List<JSONObject> lines(JSONObject hostel, Req r, List<LocalDate> nights) {
        String[] rooms = r.need("rooms").split(","), persons = r.need("persons").split(","), rates = r.need("rates").split(",");
        if (rooms.length != persons.length || rooms.length != rates.length) throw new Fail(400, "Rooms, persons and rates do not match.");
        List<JSONObject> lines = (List<JSONObject>) (List<?>) new JSONArray();
        Map<String, Integer> wanted = new HashMap<>();
        for (int k = 0; k < rooms.length; k++) {
            JSONObject room = store.rooms.get(rooms[k].trim()), plan = store.plans.get(rates[k].trim());
            if (room == null || !s(room, "hostel").equals(s(hostel, "number"))) throw new Fail(400, "Unknown room: " + rooms[k]);
            if (plan == null) throw new Fail(400, "Unknown rate: " + rates[k]);
            int count;
            try {
                count = Integer.parseInt(persons[k].trim());
            } catch (NumberFormatException e) {
                count = 0;
            }
            if (count < 1) throw new Fail(400, "Please choose at least one guest for " + s(room, "name") + ".");
            if (wanted.merge(s(room, "id"), count, Integer::sum) > store.freeBeds(room, nights)) {
                throw new Fail(409, "Not enough beds are left in the " + s(room, "name") + " for these dates.");
            }
            lines.add(o("room", s(room, "id"), "persons", count, "rate", s(plan, "id")));
        }
        return lines;
    }

    /** {total with city tax, deposit} in EUR. */
    private double[] totals(JSONObject hostel, List<LocalDate> nights, List<JSONObject> lines) {
        double total = 0, deposit = 0;
        for (JSONObject line : lines) {
            JSONObject room = store.rooms.get(s(line, "room"));
            double rooms = 0;
            for (LocalDate night : nights) rooms += store.nightly(room, store.plans.get(s(line, "rate")), night, true) * i(line, "persons");
            total += rooms + d(store.cityOf(hostel), "city_tax") * i(line, "persons") * nights.size();
            deposit += rooms * d(room, "deposit") / 100;
        }
        return new double[]{total, deposit};
    }

    private Object summary(Req r) {
        JSONObject hostel = hostel(r.need("property_number"));
        List<LocalDate> nights = stay(r.need("date_start"), r.need("nights"));
        List<JSONObject> lines = lines(hostel, r, nights);
        String user = r.get("currency").isEmpty() ? store.lastCurrency.getOrDefault(s(hostel, "number"), currency(r)) : currency(r);
        String property = s(hostel, "currency");
        double tax = d(store.cityOf(hostel), "city_tax");
        JSONArray rooms = new JSONArray();
        for (JSONObject line : lines) {
            JSONObject room = store.rooms.get(s(line, "room")), plan = store.plans.get(s(line, "rate"));
            int persons = i(line, "persons"), days = i(plan, "free_cancel_days");
            JSONArray perNight = new JSONArray();
            double total = 0;
            for (LocalDate night : nights) {
                double eur = store.nightly(room, plan, night, true);
                total += eur * persons;
                perNight.add(o("night", night.format(DAY), "persons", persons, "price_per_person", store.prices(eur, user, property),
                        "room_total", store.prices(eur * persons, user, property)));
            }
            String freeUntil = nights.get(0).minusDays(Math.max(0, days)).format(DAY);
            rooms.add(o("id", s(room, "id"), "name", s(room, "name"), "type", s(room, "type").equals("DORM") ? "DORM" : "ROOM", "deposit", s(room, "deposit"),
                    "refundable_deposit_text", days < 0 ? "" : "The deposit is refunded if you cancel by " + freeUntil + ".",
                    "cancellations", a(o("id", s(plan, "id"), "fee_text", days < 0 ? "The deposit is not refundable." : "Free cancellation until " + freeUntil + ".")),
                    "nights", perNight, "total_for_room", store.money(total, user),
                    "extra_charges", tax > 0 ? a(o("name", "City tax, paid on arrival", "amount", store.money(tax * persons * nights.size(), user))) : new JSONArray()));
        }
        double[] totals = totals(hostel, nights, lines);
        return o("rooms", rooms, "total", store.prices(totals[0], user, property), "rooms_deposit", store.prices(totals[1], user, property),
                "deposit", store.prices(totals[1], user, property), "upon_arrival", store.prices(totals[0] - totals[1], user, property),
                "property_currency", property, "card_statement_descriptor", "TORDAVIO HOSTEL " + s(hostel, "number"),
                "required_3ds", i(hostel, "required_3ds"), "payment_currencies", arr(store.data, "payment_currencies"));
    }

    /** A booking made from the checked form: stay, rooms, guest, and a card (new, or a saved one of the member's). */
    private JSONObject draft(Req r, JSONObject member) {
        JSONObject hostel = hostel(r.need("property_number"));
        List<LocalDate> nights = stay(r.need("date_start"), r.need("nights"));
        List<JSONObject> lines = lines(hostel, r, nights);
        r.need("firstname");
        r.need("lastname");
        String email = email(r, "email_address");
        if (card(member, r.get("card_uuid")) == null) checkedCard(member, r.get("ccname"), r.get("ccnumber_encrypt"), r.get("ccexpiry_month"), r.get("ccexpiry_year"), r.get("cvv"));
        double[] totals = totals(hostel, nights, lines);
        int guests = 0;
        for (JSONObject line : lines) guests += i(line, "persons");
        String currency = currency(r);
        return o("property", s(hostel, "number"), "arrival_date", nights.get(0).toString(), "departure_date", nights.get(0).plusDays(nights.size()).toString(),
                "num_nights", nights.size(), "num_guests", guests, "lines", lines, "total_eur", totals[0], "deposit_eur", totals[1], "currency", currency,
                "billing_currency", first(r.get("billing_currency"), currency), "firstname", r.get("firstname"), "lastname", r.get("lastname"), "email", email,
                "nationality", r.get("nationality"), "member_id", s(member, "member_id"), "request_identifier", r.get("request_identifier"), "cancelled", false);
    }

    private Object secureToken(Req r) {
        try {
            JSONObject booking = draft(r, optMember(r));
            String token = store.secret();
            store.tokens.put(token, o("property", booking.get("property"), "authorised", false));
            return o("RESPONSE", o("success_status", true, "success_message", "Please confirm the payment with your bank.",
                    "secure_tok", token, "secure_url", r.base + "secure3ds?tok=" + token));
        } catch (Fail f) {
            return o("RESPONSE", o("success_status", false, "success_message", f.getMessage(), "secure_tok", "", "secure_url", ""));
        }
    }

    /** The bank's 3-D Secure page: opening it authorises the token. */
    private Object securePage(Req r) {
        JSONObject token = store.tokens.get(r.get("tok"));
        if (token == null) throw new Fail(404, (Object) page("Payment not found", "This payment request has expired. Please go back and try again."));
        token.put("authorised", true);
        return "<!DOCTYPE html><html><head><meta http-equiv=\"refresh\" content=\"0; url=3ds_result?success=1\"></head><body></body></html>";
    }

    /**
     * Word by word through English with the data file's word lists (language -> English word -> word); unknown words,
     * numbers and punctuation stay as they are. Reply: {"translation":str}.
     */
    private Object translate(Req r) {
        JSONObject words = (JSONObject) store.data.get("translations");
        String source = r.need("source").split("_")[0], target = r.need("target").split("_")[0];
        JSONObject from = (JSONObject) words.get(source), to = (JSONObject) words.get(target);
        StringBuilder out = new StringBuilder();
        for (String token : r.need("text").split("(?<=\\P{L})|(?=\\P{L})")) {
            String word = token.toLowerCase(Locale.ROOT), english = word;
            if (from != null) for (Object e : from.entrySet()) {
                Map.Entry<?, ?> pair = (Map.Entry<?, ?>) e;
                if (word.equals(pair.getValue())) english = pair.getKey().toString();
            }
            String translated = target.equals("en") ? english : to == null ? null : (String) to.get(english);
            if (translated == null || translated.equals(word)) translated = token;
            else if (Character.isUpperCase(token.charAt(0))) translated = Character.toUpperCase(translated.charAt(0)) + translated.substring(1);
            out.append(translated);
        }
        return o("translation", out.toString());
    }

    private static String page(String title, String text) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1><p>" + text + "</p></body></html>";
    }

    private Object book(Req r) {
        try {
            JSONObject member = optMember(r);
            for (JSONObject done : store.bookings) {
                if (!r.get("request_identifier").isEmpty() && r.get("request_identifier").equals(s(done, "request_identifier"))) return booked(done);
            }
            JSONObject booking = draft(r, member);
            JSONObject hostel = store.hostels.get(s(booking, "property"));
            if (i(hostel, "required_3ds") == 1) {
                JSONObject token = store.tokens.remove(r.get("payment_3ds_token"));
                if (token == null || !b(token, "authorised") || !s(token, "property").equals(s(hostel, "number"))) {
                    throw new Fail(402, "This payment needs 3-D Secure confirmation from your bank.");
                }
            }
            if (member != null && r.get("card_uuid").isEmpty() && Store.flag(r.get("reuse_card"))) {
                store.cards.add(checkedCard(member, r.get("ccname"), r.get("ccnumber_encrypt"), r.get("ccexpiry_month"), r.get("ccexpiry_year"), r.get("cvv")));
            }
            String id = store.newId();
            booking.put("transaction_id", id);
            booking.put("reference_number", "TD-" + id);
            store.bookings.add(booking);
            return booked(booking);
        } catch (Fail f) {
            return o("RESPONSE", o("error", o("error_message", a(f.getMessage()))));
        }
    }

    private JSONObject booked(JSONObject booking) {
        JSONObject hostel = store.hostels.get(s(booking, "property"));
        return o("RESPONSE", o("success", o("success_status", true, "response", o(
                "booking", o("bookingRef", s(booking, "reference_number"), "property", o("address", o("city", s(store.cityOf(hostel), "name")))),
                "numNights", s(booking, "num_nights"),
                "conversion", o("value", store.money(d(booking, "deposit_eur"), "EUR").floatValue(), "property_name", s(hostel, "name"))))));
    }

    private Object bookings(Req r) {
        JSONObject member = member(r);
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject booking : store.bookings) if (owns(member, booking)) mine.add(booking);
        mine.sort(Comparator.comparing(booking -> s((JSONObject) booking, "arrival_date")).reversed());
        JSONArray list = new JSONArray();
        for (JSONObject booking : mine) {
            JSONObject hostel = store.hostels.get(s(booking, "property")), city = store.cityOf(hostel);
            String currency = s(booking, "currency");
            boolean reviewed = false;
            for (JSONObject review : store.reviews) reviewed |= s(review, "booking_reference").equals(s(booking, "reference_number"));
            list.add(o("transaction_id", s(booking, "transaction_id"), "reference_number", s(booking, "reference_number"),
                    "arrival_date", s(booking, "arrival_date"), "departure_date", s(booking, "departure_date"),
                    "num_nights", i(booking, "num_nights"), "num_guests", i(booking, "num_guests"),
                    "user_amount_charged", store.money(d(booking, "deposit_eur"), currency),
                    "user_amount_due", store.money(d(booking, "total_eur") - d(booking, "deposit_eur"), currency),
                    "amount_charged_currency", s(booking, "billing_currency"), "user_amount_charged_currency", currency,
                    "full_address", s(hostel, "address") + ", " + s(city, "name") + ", " + s(store.countries.get(s(city, "country")), "name"),
                    "cancelled", b(booking, "cancelled"), "has_review", reviewed,
                    "property", store.item(hostel, Store.nights(date(s(booking, "arrival_date")), i(booking, "num_nights")), i(booking, "num_guests"), currency)));
        }
        return o("bookings", list);
    }

    private JSONObject ownBooking(Req r) {
        JSONObject member = member(r);
        for (JSONObject booking : store.bookings) if (owns(member, booking) && s(booking, "transaction_id").equals(r.need("transaction_id"))) return booking;
        throw new Fail(404, "This booking was not found.");
    }

    private Object cancelBreakdown(Req r) {
        JSONObject booking = ownBooking(r);
        String reference = s(booking, "reference_number");
        LocalDate arrival = date(s(booking, "arrival_date"));
        if (b(booking, "cancelled") || !LocalDate.now().isBefore(arrival)) {
            throw new Fail(409, o("error", o("error_message", a(b(booking, "cancelled") ? "This booking is already cancelled."
                            : "This booking can no longer be cancelled online because the stay has started."),
                    "hc_email_data", a("Please write to " + s(store.data, "support_email") + " quoting booking " + reference + "."))));
        }
        String code = store.secret().substring(0, 8).toUpperCase(Locale.ROOT);
        booking.put("cancellation_code", code);
        long daysLeft = ChronoUnit.DAYS.between(LocalDate.now(), arrival);
        boolean free = true;
        for (JSONObject line : list(booking, "lines")) {
            int days = i(store.plans.get(s(line, "rate")), "free_cancel_days");
            free &= days >= 0 && daysLeft >= days;
        }
        String deposit = store.format(d(booking, "deposit_eur"), s(booking, "currency"));
        return o("success", true, "cancellation_code", code, "message", free ? "You can cancel for free: your deposit of " + deposit + " will be refunded."
                : "If you cancel, your deposit of " + deposit + " is not refunded.");
    }

    private Object cancel(Req r) {
        JSONObject booking = ownBooking(r);
        if (b(booking, "cancelled")) throw new Fail(409, "This booking is already cancelled.");
        if (s(booking, "cancellation_code").isEmpty() || !s(booking, "cancellation_code").equals(r.need("cancellation_code"))) {
            throw new Fail(400, "The cancellation code is not valid.");
        }
        booking.put("cancelled", true);
        booking.put("cancellation_reason", r.get("cancellation_reason"));
        return o("success", true, "message", "Your booking " + s(booking, "reference_number") + " has been cancelled.");
    }

    //endregion

    //region Account

    private JSONObject newMember(String firstName, String lastName, String email, String password) {
        String id = store.newId();
        JSONObject member = o("id", Long.parseLong(id), "member_id", id, "email", email, "password", password, "first_name", firstName, "last_name", lastName,
                "phone_number", "", "mail_subscription", false, "favorite_currency", 0, "home_country", "", "website", "", "gender_id", 0,
                "favorite_lang_id", 1, "credit", 0);
        store.members.add(member);
        return member;
    }

    /** Email and password, or a Facebook access token (a new token opens a new account; it cannot be checked with Facebook here). */
    private Object signIn(Req r) {
        JSONObject member = null;
        if (r.get("type").equals("facebook")) {
            String token = r.need("access_token");
            for (JSONObject m : store.members) if (token.equals(s(m, "facebook_token"))) member = m;
            if (member == null) {
                member = newMember("Facebook", "member", "", "");
                member.put("facebook_token", token);
            }
        } else {
            String email = r.need("email"), password = r.need("password");
            for (JSONObject m : store.members) if (s(m, "email").equalsIgnoreCase(email) && s(m, "password").equals(password)) member = m;
            if (member == null) throw new Fail(401, "Wrong email or password.");
        }
        String session = UUID.randomUUID().toString();
        store.sessions.put(session, member);
        return o("success", o("success_status", true, "id", member.get("id"), "member_id", s(member, "member_id"), "session_id", session,
                "firstName", s(member, "first_name")));
    }

    private Object signUp(Req r) {
        String firstName = r.need("first_name"), lastName = r.need("last_name"), email = email(r, "email"), password = r.need("password");
        if (password.length() < 6) throw new Fail(400, "The password needs at least 6 characters.");
        for (JSONObject m : store.members) if (s(m, "email").equalsIgnoreCase(email)) throw new Fail(409, "An account with this email address already exists.");
        newMember(firstName, lastName, email, password);
        return done("success_message", "Your account has been created. You can now sign in.");
    }

    private JSONObject profile(JSONObject m) {
        return o("id", m.get("id"), "first_name", s(m, "first_name"), "last_name", s(m, "last_name"), "phone_number", s(m, "phone_number"),
                "mail_subscription", b(m, "mail_subscription"), "favorite_currency", m.get("favorite_currency"), "home_country", s(m, "home_country"),
                "website", s(m, "website"), "gender_id", m.get("gender_id"), "favorite_lang_id", m.get("favorite_lang_id"), "user_id", s(m, "member_id"),
                "email", s(m, "email"), "credit", o("credit_amount_format", store.format(d(m, "credit"), "EUR")));
    }

    private Object updateProfile(Req r) {
        JSONObject member = member(r);
        if (r.params.containsKey("first_name") && r.get("first_name").isEmpty()) throw new Fail(400, "Please enter your first name.");
        for (String key : new String[]{"first_name", "last_name", "phone_number", "home_country"}) if (r.params.containsKey(key)) member.put(key, r.get(key));
        if (r.params.containsKey("mail_subscription")) member.put("mail_subscription", Store.flag(r.get("mail_subscription")));
        if (r.params.containsKey("gender_id")) member.put("gender_id", r.number("gender_id", 0));
        return done("success_message", "Your profile has been updated.");
    }

    private Object signOut(Req r) {
        member(r);
        store.sessions.remove(first(r.get("session_id"), r.header("DRM-Session_id")));
        return done("success_message", "You have been signed out.");
    }

    private Object cancelAccount(Req r) {
        JSONObject member = member(r);
        store.members.remove(member);
        store.sessions.values().removeIf(m -> m == member);
        store.favourites.removeIf(f -> owns(member, f));
        store.cards.removeIf(c -> owns(member, c));
        return done("success_message", "Your account has been deleted.");
    }

    private Object forgetPassword(Req r) {
        String email = email(r, "email");
        for (JSONObject m : store.members) {
            if (s(m, "email").equalsIgnoreCase(email)) return done("success_message", "We have sent instructions for a new password to " + email + ".");
        }
        throw new Fail(404, "No account uses this email address.");
    }

    private Object contactUs(Req r) {
        JSONObject request = o("case_id", "CASE-" + store.newId(), "first_name", r.need("first_name"), "last_name", r.get("last_name"),
                "email", email(r, "email"), "message", r.need("message"), "category", r.get("category"));
        store.cases.add(request);
        return done("case_id", s(request, "case_id"));
    }

    //endregion

    //region Favourites and cards

    private Object favourites(Req r) {
        JSONObject member = member(r);
        JSONArray list = new JSONArray();
        for (JSONObject f : store.favourites) {
            if (!owns(member, f)) continue;
            LocalDate arrival = date(s(f, "arrival_date")), departure = date(s(f, "departure_date"));
            List<LocalDate> nights = arrival != null && departure != null && !arrival.isBefore(LocalDate.now()) && departure.isAfter(arrival)
                    ? Store.nights(arrival, (int) ChronoUnit.DAYS.between(arrival, departure)) : Store.nights(LocalDate.now(), 1);
            JSONObject item = favourite(f);
            item.put("property", store.item(store.hostels.get(s(f, "property")), nights, 1, currency(r)));
            list.add(withLists(item));
        }
        return o("favorites", list);
    }

    private static JSONObject favourite(JSONObject f) {
        return o("favorite_id", s(f, "favorite_id"), "note", s(f, "note"), "arrival_date", s(f, "arrival_date"), "departure_date", s(f, "departure_date"));
    }

    /** A reply with one property gets its city's landmarks and its amenities beside it, as a search reply lists them for its page. */
    private JSONObject withLists(JSONObject reply) {
        JSONObject hostel = store.hostels.get(s((JSONObject) reply.get("property"), "property_number"));
        JSONArray amenities = new JSONArray(), landmarks = new JSONArray();
        for (Object id : arr(hostel, "amenities")) {
            JSONObject amenity = store.amenities.get(id.toString());
            amenities.add(o("id", id.toString(), "name", s(amenity, "name"), "free", b(amenity, "free")));
        }
        for (JSONObject l : list(store.cityOf(hostel), "landmarks")) {
            landmarks.add(o("id", s(l, "id"), "name", s(l, "name"), "type", s(l, "type"), "latitude", l.get("lat"), "longitude", l.get("lng")));
        }
        reply.put("city_landmarks", landmarks);
        reply.put("amenities", amenities);
        return reply;
    }

    private Object addFavourite(Req r) {
        JSONObject member = member(r), hostel = hostel(r.need("property_number")), favourite = null;
        for (JSONObject f : store.favourites) if (owns(member, f) && s(f, "property").equals(s(hostel, "number"))) favourite = f;
        if (favourite == null) {
            favourite = o("favorite_id", store.newId(), "member_id", s(member, "member_id"), "property", s(hostel, "number"));
            store.favourites.add(favourite);
        }
        for (String key : new String[]{"note", "arrival_date", "departure_date"}) favourite.put(key, r.get(key));
        return o("favorite", favourite(favourite));
    }

    private Object deleteFavourite(Req r) {
        JSONObject member = member(r);
        String id = r.get("favorite_id"), number = r.get("property_number");
        if (!store.favourites.removeIf(f -> owns(member, f) && (id.isEmpty() ? s(f, "property").equals(number) : s(f, "favorite_id").equals(id)))) {
            throw new Fail(404, "This property is not in your favourites.");
        }
        return o("success", o("success_status", true));
    }

    private Object cards(Req r) {
        JSONObject member = member(r);
        JSONArray list = new JSONArray();
        for (JSONObject card : store.cards) {
            if (!owns(member, card)) continue;
            JSONObject shown = new JSONObject(card);
            shown.remove("member_id");
            shown.remove("encrypted");
            list.add(shown);
        }
        return o("cards", list);
    }

    private Object addCard(Req r) {
        JSONObject member = member(r);
        store.cards.add(checkedCard(member, r.get("ccname"), r.get("ccnumber_encrypt"), r.get("ccexpiry_month"), r.get("ccexpiry_year"), r.get("cvv")));
        return o("status", "success", "message", "Your card has been saved.");
    }

    private Object updateCard(Req r) {
        JSONObject card = card(member(r), r.need("uuid"));
        if (card == null) throw new Fail(404, "This card was not found.");
        setExpiry(card, expiry(r.need("exp_month"), r.need("exp_year")));
        return o("status", "success", "message", "Your card has been updated.");
    }

    private Object deleteCard(Req r) {
        JSONObject card = card(member(r), r.need("uuid"));
        if (card == null) throw new Fail(404, "This card was not found.");
        store.cards.remove(card);
        return o("status", "success", "message", "Your card has been deleted.");
    }

    //endregion

    //region Reviews and content

    /** A review of one of the member's past stays, found by booking reference (or transaction id); scores 1 to 10 per category, as the app's form sends its stars. */
    private Object postReview(Req r) {
        JSONObject member = member(r), booking = null;
        String reference = r.need("booking_reference");
        for (JSONObject b : store.bookings) {
            if (owns(member, b) && (reference.equals(s(b, "reference_number")) || reference.equals(s(b, "transaction_id")))) booking = b;
        }
        if (booking == null) throw new Fail(404, "This booking was not found.");
        if (b(booking, "cancelled") || date(s(booking, "arrival_date")).isAfter(LocalDate.now())) throw new Fail(400, "You can review a stay once it has started.");
        for (JSONObject review : store.reviews) {
            if (s(review, "booking_reference").equals(s(booking, "reference_number"))) throw new Fail(409, "You have already reviewed this stay.");
        }
        JSONObject ratings = new JSONObject(), recommend = new JSONObject();
        for (String category : Store.CATEGORIES) {
            int stars = r.number("rating_" + category, 0);
            if (stars < 1) throw new Fail(400, "Please rate every category.");
            ratings.put(category, Math.min(10, stars));
        }
        for (String key : RECOMMEND) recommend.put(key, Store.flag(r.get(key)));
        store.reviews.add(o("id", store.newId(), "member_id", s(member, "member_id"), "property", s(booking, "property"), "author", s(member, "first_name"),
                "date", LocalDate.now().toString(), "title", r.get("title"), "text", r.get("review"), "ratings", ratings, "recommend", recommend,
                "is_user_recommend", Store.flag(r.get("is_user_recommend")), "booking_reference", s(booking, "reference_number")));
        return done("success_message", "Thank you for your review.");
    }

    private Object memberReviews(Req r) {
        JSONObject member = member(r);
        JSONArray list = new JSONArray();
        for (JSONObject review : store.reviews) {
            if (!s(review, "member_id").equals(s(member, "member_id"))) continue;
            JSONObject hostel = store.hostels.get(s(review, "property")), ratings = (JSONObject) review.get("ratings");
            JSONObject item = o("id", s(review, "id"), "booking_reference", s(review, "booking_reference"), "title", s(review, "title"),
                    "review", s(review, "text"), "is_user_recommend", b(review, "is_user_recommend"),
                    "property_rating", s(store.ratings(s(hostel, "number")), "overall"), "property_preview", arr(hostel, "images").get(0),
                    "property_name", s(hostel, "name"), "property_number", s(hostel, "number"), "comment_date", s(review, "date"));
            for (String category : Store.CATEGORIES) item.put("rating_" + category, i(ratings, category));
            item.putAll((JSONObject) review.get("recommend"));
            list.add(item);
        }
        return o("reviews", list);
    }

    private Object propertyReviews(Req r) {
        JSONObject hostel = hostel(r.need("property_number"));
        List<JSONObject> reviews = store.reviewsOf(s(hostel, "number"));
        reviews.sort(Comparator.comparing(review -> s((JSONObject) review, "date")).reversed());
        JSONArray list = new JSONArray();
        for (JSONObject review : reviews) {
            JSONObject ratings = (JSONObject) review.get("ratings");
            JSONArray perCategory = new JSONArray();
            double sum = 0;
            for (String category : Store.CATEGORIES) {
                perCategory.add(o("rating_category", Character.toUpperCase(category.charAt(0)) + category.substring(1), "rating_value", i(ratings, category) * 10));
                sum += d(ratings, category);
            }
            list.add(o("author_name", s(review, "author"), "review_likebest", s(review, "text"), "summary", s(review, "title"),
                    "review_rating", Math.round(sum / Store.CATEGORIES.length * 100) / 10.0, "rating_per_category", perCategory));
        }
        return o("RESPONSE", o("review_count", list.size(), "user_reviews", list, "reviews_by", "Guests who stayed at " + s(hostel, "name")));
    }

    private Object content(Req r) {
        JSONObject page = (JSONObject) ((JSONObject) store.data.get("content")).get(r.need("category"));
        if (page == null) throw new Fail(404, "This page does not exist.");
        return o("RESPONSE", o("title", s(page, "title"), "content", s(page, "content")));
    }

    private Object guideCities(Req r) {
        String currency = currency(r);
        JSONArray list = new JSONArray();
        for (JSONObject city : store.cities.values()) {
            if (arr(city, "guides").isEmpty()) continue;
            double min = Double.MAX_VALUE;
            for (JSONObject hostel : store.hostels.values()) if (store.cityOf(hostel) == city) min = Math.min(min, store.fromPrice(hostel));
            list.add(o("country_name", s(store.countries.get(s(city, "country")), "name"), "city_name", s(city, "name"), "image", s(city, "image"),
                    "min_price", min == Double.MAX_VALUE ? "" : store.money(min, currency).toPlainString(), "currency", currency, "city_id", s(city, "id")));
        }
        return o("internal_object", list);
    }

    private Object guides(Req r) {
        JSONObject city = store.cities.get(r.need("city_id"));
        if (city == null) throw new Fail(404, "There are no guides for this city.");
        JSONObject sections = new JSONObject();
        List<JSONObject> guides = list(city, "guides");
        for (int k = 0; k < guides.size(); k++) {
            JSONArray articles = new JSONArray();
            for (JSONObject article : list(guides.get(k), "articles")) {
                articles.add(o("title", s(article, "title"), "description", s(article, "description"), "id", s(article, "id"), "countryId", s(city, "id"),
                        "sectionId", String.valueOf(k + 1), "status", "1", "landmarkId", "", "latitude", s(article, "lat"), "longitude", s(article, "lng"),
                        "address", s(article, "address"), "tel", s(article, "tel"), "url", s(article, "url"), "districtName", s(article, "district"),
                        "polygonCoordinates", "", "images", arr(article, "images")));
            }
            sections.put(String.valueOf(k + 1), o("caption", s(guides.get(k), "caption"), "description", s(guides.get(k), "description"), "articles", articles));
        }
        return o("guides", o("sections", sections));
    }

    //endregion

    //region Long stays

    private boolean longStayFree(String lsid, LocalDate moveIn, LocalDate moveOut) {
        for (JSONObject inquiry : store.inquiries) {
            if (s(inquiry, "lsid").equals(lsid) && moveIn.isBefore(date(s(inquiry, "moveout_date"))) && date(s(inquiry, "movein_date")).isBefore(moveOut)) return false;
        }
        return true;
    }

    private Object longStay(Req r) {
        String currency = currency(r);
        JSONObject hostel = store.hostels.get(r.get("property_number"));
        if (hostel == null || !b(hostel, "long_stay")) return noResults("This property has no long stays.");
        List<LocalDate> nights;
        try {
            nights = stay(r.need("date_start"), r.need("num_nights"));
        } catch (Fail f) {
            return noResults(f.getMessage());
        }
        LocalDate moveIn = nights.get(0), moveOut = moveIn.plusDays(nights.size());
        JSONArray rooms = new JSONArray(), currencies = arr(store.data, "payment_currencies");
        for (JSONObject room : list(hostel, "longstay_rooms")) {
            String lsid = s(hostel, "number") + "-" + s(room, "id");
            if (!longStayFree(lsid, moveIn, moveOut)) continue;
            double deposit = d(room, "deposit"), rent = d(room, "rent");
            JSONArray facilities = new JSONArray(), depositOptions = new JSONArray();
            for (Object id : arr(room, "facilities")) facilities.add(o("amenity_id", id, "name", s(store.amenities.get(id.toString()), "name"), "comment", ""));
            for (Object code : currencies) depositOptions.add(o("currency", code, "price", store.format(deposit, code.toString())));
            rooms.add(o("category", s(room, "category"), "room_id", s(room, "id"), "name", s(room, "name"), "images", arr(hostel, "images"), "facilities", facilities,
                    "listing", o("listing_id", lsid, "condition_lines", arr(room, "conditions"), "deposit_label", deposit > 0 ? "Deposit" : "No deposit",
                            "deposit_amount", deposit > 0 ? store.format(deposit, currency) : "",
                            "deposit_amount_to_charge", deposit > 0 ? store.money(deposit, currency).toPlainString() : "",
                            "included", arr(room, "included"), "billing_deposit_options", depositOptions, "billing_currency_options", currencies,
                            "price", store.money(rent, currency).toPlainString(), "price_label", store.format(rent, currency) + " per month",
                            "price_type", "monthly", "rent_cycle", "month")));
        }
        if (rooms.isEmpty()) return noResults("No long-stay rooms are free for these dates.");
        return o("address_required", 0, "check_in", moveIn.toString(), "check_out", moveOut.toString(), "currency_format", currency, "max_guests", 1,
                "numguests_selected", r.number("num_guests", 1), "numnights_selected", String.valueOf(nights.size()), "property_cards", arr(hostel, "card_types"),
                "rooms", rooms, "use_tokenex", false);
    }

    /** The long-stay room a request names (lsid), checked for free dates and the guest's details. */
    private JSONObject longStayRoom(Req r) {
        JSONObject hostel = hostel(r.need("property_number")), room = null;
        String lsid = r.need("lsid");
        for (JSONObject x : list(hostel, "longstay_rooms")) if ((s(hostel, "number") + "-" + s(x, "id")).equals(lsid)) room = x;
        if (room == null) throw new Fail(404, "This room is no longer offered.");
        LocalDate moveIn = date(r.need("movein_date")), moveOut = date(r.need("moveout_date"));
        if (moveIn == null || moveOut == null || !moveOut.isAfter(moveIn) || moveIn.isBefore(LocalDate.now())) {
            throw new Fail(400, "Please choose valid move-in and move-out dates.");
        }
        if (!longStayFree(lsid, moveIn, moveOut)) throw new Fail(409, "This room is already taken for these dates.");
        r.need("first_name");
        r.need("last_name");
        if (!email(r, "guest_email").equalsIgnoreCase(r.get("confirm_guest_email"))) throw new Fail(400, "The email addresses do not match.");
        return room;
    }

    private Object longStayToken(Req r) {
        JSONObject room = longStayRoom(r);
        if (d(room, "deposit") <= 0) throw new Fail(400, "This room needs no deposit.");
        checkedCard(optMember(r), r.get("ccname"), r.get("ccnumber_encrypt"), r.get("ccexpiry_month"), r.get("ccexpiry_year"), r.get("cvv"));
        String token = store.secret();
        store.tokens.put(token, o("property", r.get("property_number"), "lsid", r.get("lsid"), "authorised", false));
        return o("success", "1", "secure_tok", token, "secure_url", r.base + "secure3ds?tok=" + token);
    }

    private Object longStayBooking(Req r) {
        JSONObject room = longStayRoom(r);
        if (d(room, "deposit") > 0) {
            JSONObject token = store.tokens.remove(r.get("payment_3ds_token"));
            if (token == null || !b(token, "authorised") || !s(token, "lsid").equals(r.get("lsid"))) {
                throw new Fail(402, "The deposit needs 3-D Secure confirmation from your bank.");
            }
        }
        store.inquiries.add(o("lsid", r.get("lsid"), "movein_date", r.get("movein_date"), "moveout_date", r.get("moveout_date"), "email", r.get("guest_email"),
                "first_name", r.get("first_name"), "last_name", r.get("last_name"), "university_name", r.get("university_name"),
                "special_request", r.get("special_request"), "member_id", s(optMember(r), "member_id")));
        return o("success", 1, "confirmation_message", "Thank you, " + r.get("first_name") + ". Your request for the " + s(room, "name") + " at "
                + s(store.hostels.get(r.get("property_number")), "name") + " from " + r.get("movein_date") + " to " + r.get("moveout_date")
                + " has been sent. The property will reply to " + r.get("guest_email") + " within 48 hours.");
    }

    //endregion

    /*
     * GET directions?origin=lat,lng&destination=lat,lng&mode=walking|driving|transit|bicycling (default walking). Reply:
     * {"status":"OK","routes":[{"summary":str,"legs":[{"distance":{"value":metres(int),"text":str},"duration":{"value":seconds(int),"text":str},
     *   "start_location":{"lat":num,"lng":num},"end_location":{"lat":num,"lng":num},"travel_mode":"WALKING"|...}],
     *   "path":[{"lat":num,"lng":num} x5, origin to destination]}]}
     * A straight line: haversine distance; speeds as Store.seconds. Bad input: 400 {"status":"INVALID_REQUEST","routes":[],"error_message":str}.
     */
    private Object directions(Req r) {
        String mode = first(r.get("mode"), "walking").toLowerCase(Locale.ROOT);
        double[] from = point(r.get("origin")), to = point(r.get("destination"));
        if (from == null || to == null || !mode.matches("walking|driving|transit|bicycling")) {
            throw new Fail(400, o("status", "INVALID_REQUEST", "routes", new JSONArray(),
                    "error_message", "Give origin and destination as lat,lng and mode as walking, driving, transit or bicycling."));
        }
        double km = Store.km(from[0], from[1], to[0], to[1]);
        long seconds = Store.seconds(km, mode);
        JSONArray path = new JSONArray();
        for (int k = 0; k <= 4; k++) path.add(o("lat", from[0] + (to[0] - from[0]) * k / 4, "lng", from[1] + (to[1] - from[1]) * k / 4));
        JSONObject leg = o("distance", o("value", Math.round(km * 1000), "text", km < 1 ? Math.round(km * 1000) + " m" : String.format(Locale.UK, "%.1f km", km)),
                "duration", o("value", seconds, "text", Store.duration(seconds)), "start_location", path.get(0), "end_location", path.get(4),
                "travel_mode", mode.toUpperCase(Locale.ROOT));
        return o("status", "OK", "routes", a(o("summary", "Straight line, " + mode, "legs", a(leg), "path", path)));
    }

    private static double[] point(String text) {
        String[] parts = text.split(",");
        try {
            return parts.length == 2 ? new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
