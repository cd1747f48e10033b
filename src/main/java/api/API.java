/*
 * Front door for the backend requests. Each public method builds one task object whose constructor
 * sends the request at once, so nothing has to be kept or started afterwards. Callback-style
 * methods hand the caller's IGetRealTimeObject to the task, which calls getData with the parsed
 * result or onError with a message. errorsTo adapts that callback to the IGetRequest slot through
 * which BaseTask reports errors. Observable-returning methods wrap the same tasks through observe,
 * so each subscription sends a fresh request and emits once. Several account actions go through
 * MemberRequest with an IGetRequest instead.
 */
package api;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tordavio.app.entity.Order;
import com.tordavio.app.entity.UserReview;
import com.tordavio.app.model.country.Country;
import com.tordavio.app.ui.payment.fragment.inquire.InquireOrder;

import entity.Property.Property;
import entity.Property.Search.SearchCity;
import entity.Property.Search.SearchProperty;
import entity.Property.Search.Suggestion;
import entity.User.User;

import helper.IGetRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Emitter;
import rx.Observable;
import rx.functions.Action1;

/**
 * Entry point to the backend: each method starts one request task.
 */
public class API {
    /**
     * Appended to endpoint paths as the api_key query parameter, as in
     * member_favorites?api_key=..., before BaseTask puts the base URL in front.
     */
    public static final String API_KEY = "YOUR_API_KEY";

    /**
     * Created eagerly when the class loads, and both getInstance overloads return this object. API
     * has no instance fields, so sharing it carries no request state between callers.
     */
    private static final API instance = new API();

    /** Maps models to snake_case reply keys (cityId as city_id). */
    static final Gson GSON = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

    /**
     * Result channel for most tasks. getData receives the parsed result, whose type depends on the
     * endpoint (a Property, a List, an Order), and onError receives a readable message. The tasks
     * here call one of the two once per reply.
     */
    public interface IGetRealTimeObject {
        /**
         * Runs on the HTTP client's callback thread, not the UI thread, because BaseTask delivers
         * replies there.
         */
        void getData(Object data);

        void onError(String error);
    }

    public static API getInstance() {
        return instance;
    }

    /**
     * The context is not used; this returns the same singleton as the no-argument overload.
     */
    public static API getInstance(Context context) {
        return instance;
    }

    /** Hands a task's error message to the callback (for BaseTask's request slot). */
    static IGetRequest errorsTo(IGetRealTimeObject callback) {
        // Only errors are routed through here. Each task's onResponse passes successful results to
        // the callback's getData directly, so onSuccess has nothing to do.
        return new IGetRequest() {
            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onError(String error) {
                // Receives either the reply's error.error_message text or the generic
                // something_went_wrong string, as chosen in BaseTask.onError.
                callback.onError(error);
            }
        };
    }

    /** Runs the request on subscription and emits its one result, or fails with its message. */
    @SuppressWarnings("unchecked")
    private static <T> Observable<T> observe(Action1<IGetRealTimeObject> request) {
        // Observable.create defers the request until subscription. Every subscriber therefore
        // starts a new task, and nothing is sent if nobody subscribes. BUFFER keeps the single
        // value if downstream has not requested it yet.
        return Observable.create(emitter -> request.call(new IGetRealTimeObject() {
            @Override
            public void getData(Object data) {
                // Unchecked cast: T must match what the task passes to getData. For example,
                // searchByProperty expects the Property from GetPropertyDetails. A mismatch only
                // fails later, where the value is used.
                emitter.onNext((T) data);
                // Completing right after the one value ends the stream, so operators that wait for
                // completion can go on.
                emitter.onCompleted();
            }

            @Override
            public void onError(String error) {
                // The message string is wrapped in an IllegalStateException so it can travel
                // through RxJava's onError; subscribers read it back with getMessage.
                emitter.onError(new IllegalStateException(error));
            }
        }), Emitter.BackpressureMode.BUFFER);
    }

    //region Account

    public void login(String email, String password, IGetRealTimeObject callback) {
        // Constructing the task sends the request. The instance is not kept, because the enqueued
        // HTTP callback refers to it until the reply arrives.
        new MemberLogin(this, email, password, callback);
    }

    public void facebookLogin(String token, IGetRealTimeObject callback) {
        new FacebookLogin(this, token, callback);
    }

    public void getUserProfile(User user, IGetRealTimeObject callback) {
        new GetUserProfile(this, user, callback);
    }

    /**
     * createParams leaves null values out of the form, so a missing name is simply not sent.
     */
    public void signUp(String firstName, String lastName, String email, String password, IGetRequest callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("first_name", firstName);
        params.put("last_name", lastName);
        params.put("email", email);
        params.put("password", password);
        // If the reply's success.success_status is true, the callback's onSuccess gets the
        // success_message text; otherwise onError gets the error message parsed from the reply.
        new MemberRequest("member_signup", params, "success_message", callback);
    }

    public void signout(IGetRequest callback) {
        // No member id is sent here, unlike cancelAccount and updateProfile.
        new MemberRequest("member_signout", new HashMap<>(), "success_message", callback);
    }

    public void forgetPassword(String email, IGetRequest callback) {
        new ForgetPassword(this, email, callback);
    }

    public void cancelAccount(User user, IGetRequest callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("member_id", user.getMemberId());
        new MemberRequest("cancel_account", params, "success_message", callback);
    }

    public void updateProfile(User user, IGetRequest callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("member_id", user.getMemberId());
        params.put("first_name", user.getFirstName());
        params.put("last_name", user.getLastName());
        params.put("phone_number", user.getPhoneNumber());
        // The form only carries text, so the subscription flag and gender id are sent in their
        // String.valueOf form.
        params.put("mail_subscription", String.valueOf(user.getMailSubscription()));
        params.put("home_country", user.getHomeCountry());
        params.put("gender_id", String.valueOf(user.getGenderId()));
        new MemberRequest("update_profile", params, "success_message", callback);
    }

    public void contactUs(String firstName, String lastName, String email, String message, String category, IGetRequest callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("first_name", firstName);
        params.put("last_name", lastName);
        params.put("email", email);
        params.put("message", message);
        params.put("category", category);
        // Here the reply key is case_id, so onSuccess receives the case id text rather than a
        // success message.
        new MemberRequest("contact_us", params, "case_id", callback);
    }

    //endregion

    //region Cards and bookings

    public void getCreditCards(IGetRealTimeObject callback) {
        new CreditCardGet(this, callback);
    }

    public void addCreditCard(String fullName, String encryptedCardNumber, int month, int year, String cvv, IGetRealTimeObject callback) {
        new CreditCardAdd(fullName, encryptedCardNumber, month, year, cvv, this, callback);
    }

    public void updateCreditCard(String cardUUID, int expiryMonth, int expiryYear, IGetRealTimeObject callback) {
        new CreditCardUpdate(cardUUID, expiryMonth, expiryYear, this, callback);
    }

    public void deleteCreditCard(String cardUUID, IGetRealTimeObject callback) {
        new CreditCardDelete(cardUUID, this, callback);
    }

    public void getUserBookings(IGetRealTimeObject callback) {
        new GetUserBookings(this, callback);
    }

    public void cancelBookingBreakdown(String transactionId, IGetRealTimeObject callback) {
        new CancelBookingBreakdown(this, transactionId, callback);
    }

    public void cancelBooking(String cancellationCode, String transactionId, String reason, IGetRealTimeObject callback) {
        new CancelBooking(this, cancellationCode, transactionId, reason, callback);
    }

    public void getPropertyAvailability(String propertyId, String arrivalDate, int nights, IGetRealTimeObject callback) {
        new GetPropertyAvailability(this, propertyId, arrivalDate, nights, callback);
    }

    public void getBookingSummary(Order order, IGetRealTimeObject callback) {
        new GetBookingSummary(this, order, callback);
    }

    public void getPropertyLongStayAvailability(Property property, SearchProperty searchProperty, IGetRealTimeObject callback) {
        new GetPropertyLongStayAvailability(property, searchProperty, callback);
    }

    public void longstaySecureCheck(InquireOrder inquireOrder, IGetRealTimeObject callback) {
        new LongStaySecureCheck(inquireOrder, callback);
    }

    public void inquireLongStayBooking(InquireOrder inquireOrder, IGetRealTimeObject callback) {
        new InquireLongStayBooking(inquireOrder, callback);
    }

    //endregion

    //region Favourites and reviews

    public void getFavourites(IGetRealTimeObject callback) {
        new GetFavourites(this, callback);
    }

    /** The member's favourites, or an empty list when nobody is logged in. */
    public Observable<List<Property>> getFavourites(boolean logged) {
        // When not logged in, this emits one empty ArrayList at once without contacting the
        // backend. When logged in, the method reference resolves to the callback overload above,
        // so the list comes from GetFavourites.
        return logged ? observe(this::getFavourites) : Observable.just(new ArrayList<>());
    }

    public void addToFavourite(Property property, IGetRealTimeObject callback) {
        new AddToFavourite(this, property, callback);
    }

    public void deleteFavorite(Property property, IGetRealTimeObject callback) {
        new DeleteFavourite(this, property, callback);
    }

    public void getUserReviews(IGetRealTimeObject callback) {
        new GetUserReviews(this, callback);
    }

    public void postPropertyReview(UserReview userReview, IGetRealTimeObject callback) {
        new PostPropertyReview(this, userReview, callback);
    }

    //endregion

    //region Search

    public void getPropertiesByLocationAndDate(SearchProperty query, int page, IGetRealTimeObject callback) {
        new GetPropertiesByLocationAndDate(query, page, callback);
    }

    public void getGetCityHeatMapsData(SearchProperty searchProperty, IGetRealTimeObject callback) {
        new GetCityHeatMapsData(this, searchProperty, callback);
    }

    public void getPropertyDetails(String propertyNumber, String numGuests, IGetRealTimeObject callback) {
        new GetPropertyDetails(this, propertyNumber, numGuests, callback);
    }

    public Observable<Property> searchByProperty(String propertyId, String numGuests) {
        // Reuses getPropertyDetails, so the emitted value is the Property parsed by
        // GetPropertyDetails, or an error when the reply yields none.
        return observe(callback -> getPropertyDetails(propertyId, numGuests, callback));
    }

    public Observable<Country> searchByCountry(SearchProperty query) {
        // Country and region searches both emit a Country and differ only in the task that builds
        // it.
        return observe(callback -> new GetCountry(this, query, callback));
    }

    public Observable<Country> searchByRegion(SearchProperty query) {
        return observe(callback -> new GetRegion(this, query, callback));
    }

    public Observable<List<Suggestion>> getSuggestions(SearchCity searchCity) {
        // Emits the fixed-size list made by Arrays.asList in GetSuggestions; copy it before adding
        // or removing items.
        return observe(callback -> new GetSuggestions(this, searchCity, callback));
    }

    public void getCurrentLocationByGeocodes(LatLng latLng, IGetRealTimeObject callback) {
        // Delivers a CurrentLocations object mapped from the reply's location field.
        new GetCurrentLocation(this, latLng, callback);
    }

    //endregion

    //region Guides

    public void getCities(IGetRealTimeObject callback) {
        new GetCities(this, callback);
    }

    public void getCitySections(String cityId, IGetRealTimeObject callback) {
        new GetCitySections(this, cityId, callback);
    }

    //endregion
}
