/*
 * Maps each tracked screen to the label sent to analytics. For screens tied to a fragment or
 * dialog class, it also records that class against the label, so callers can look the label up
 * from a class alone. Each two-argument constant fills a shared class-to-label map while the enum
 * is being initialised, and getLabelByClass reads that map. Because getLabelByClass is a static
 * member of the enum, calling it first initialises every constant, so the map is complete before
 * the first lookup.
 */
package com.tordavio.app.analytics;

import com.tordavio.app.dialog.CalendarFragment;
import com.tordavio.app.dialog.CancelBookingDialog;
import com.tordavio.app.dialog.GuestsPickerDialog;
import com.tordavio.app.dialog.SuggestionDialog;
import com.tordavio.app.fragments.ContactUsFragment;
import com.tordavio.app.fragments.DirectionsFragment;
import com.tordavio.app.fragments.FaqFragment;
import com.tordavio.app.fragments.FavouriteFragment;
import com.tordavio.app.fragments.GuidesArticlesFragment;
import com.tordavio.app.fragments.LandmarksFragment;
import com.tordavio.app.fragments.PropertyDetailsFragment;
import com.tordavio.app.fragments.booking.ChangePasswordFragment;
import com.tordavio.app.fragments.booking.CitiesFragment;
import com.tordavio.app.fragments.booking.CitySectionsFragment;
import com.tordavio.app.fragments.booking.FastLoginFragment;
import com.tordavio.app.fragments.booking.MyAccountFragment;
import com.tordavio.app.fragments.booking.NewUserReviewFragment;
import com.tordavio.app.fragments.booking.PasswordRecoveryFragment;
import com.tordavio.app.fragments.booking.SignUpFragment;
import com.tordavio.app.fragments.choosers.CurrencyChooserFragment;
import com.tordavio.app.fragments.choosers.FilterFragment;
import com.tordavio.app.fragments.choosers.LanguageChooserFragment;
import com.tordavio.app.fragments.choosers.SortChooserFragment;
import com.tordavio.app.fragments.details.ReviewsFragment;
import com.tordavio.app.fragments.explore.ExploreFragment;
import com.tordavio.app.fragments.signin.LoginFragment;
import com.tordavio.app.fragments.user.UserReviewsFragment;
import com.tordavio.app.ui.payment.fragment.order.PropertyOrderFragment;
import com.tordavio.app.ui.payment.fragment.payment.PaymentFragment;
import com.tordavio.app.ui.payment.fragment.personalinfo.PersonalInformationFragment;
import com.tordavio.app.ui.payment.fragment.success.SuccessfulPaymentFragment;
import com.tordavio.app.ui.payment.fragment.summary.OrderSummaryFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Constants given only a label can be sent by value but never match a class lookup. Labels are
 * sent exactly as written, so changing one changes what reports group the views under.
 */
public enum AnalyticScreens {
    MAIN(ExploreFragment.class, "Main"),
    MENU("Menu"),
    PROPERTY_SEARCH_LIST("PropertySearchList"),
    PROPERTY_SEARCH_MAP("PropertySearchMap"),
    PROPERTY_DETAILS(PropertyDetailsFragment.class, "PropertyDetails"),
    PROPERTY_DETAILS_MAP("PropertyDetailsMap"),
    PROPERTY_DETAILS_REVIEWS(ReviewsFragment.class, "PropertyDetailsReviews"),
    BOOKING_SUMMARY(OrderSummaryFragment.class, "BookingSummary"),
    BOOKING_ROOMS(PropertyOrderFragment.class, "BookingRooms"),
    BOOKING_PERSONAL_INFO(PersonalInformationFragment.class, "BookingPersonalInfo"),
    BOOKING_SIGN_IN(FastLoginFragment.class, "BookingSignIn"),
    PAYMENT(PaymentFragment.class, "Payment"),
    PAYMENT_SUCCESS(SuccessfulPaymentFragment.class, "PaymentSuccess"),
    SIGN_IN(LoginFragment.class, "SingIn"),
    SIGN_UP(SignUpFragment.class, "SingUp"),
    PASSWORD_RECOVERY(PasswordRecoveryFragment.class, "PasswordRecovery"),
    USER_PROFILE(MyAccountFragment.class, "UserProfile"),
    CHANGE_PASSWORD(ChangePasswordFragment.class, "changePassword"),
    USER_FAVORITES(FavouriteFragment.class, "UserFavorites"),
    USER_REVIEWS(UserReviewsFragment.class, "UserReviews"),
    USER_UPCOMING_BOOKINGS("UserUpcomingBookings"),
    USER_PAST_BOOKINGS("UserPastBookings"),
    USER_LEAVE_REVIEW(NewUserReviewFragment.class, "UserLeaveReview"),
    DIRECTIONS(DirectionsFragment.class, "Directions"),
    STREET("Street"),
    DIRECTION_LANDMARKS(LandmarksFragment.class, "DirectionLandmarks"),
    GUIDE(GuidesArticlesFragment.class, "Guide"),
    CITIES_WITH_GUIDES(CitiesFragment.class, "CitiesWithGuides"),
    CITY_GUIDES(CitySectionsFragment.class, "CityGuides"),
    TERMS("Terms"),
    PRIVACY_POLICY("PrivacyPolicy"),
    CONTACT_US(ContactUsFragment.class, "ContactUs"),
    HELP(FaqFragment.class, "Help"),
    /**
     * CalendarFragment is registered here and again by CALENDAR. The later put wins, so a lookup
     * by CalendarFragment returns "Calendar", never "CheckInTimePicker".
     */
    CHECK_IN_TIME_PICKER(CalendarFragment.class, "CheckInTimePicker"),
    CARD_TYPE_PICKER("CardTypePicker"),
    SMS_TIMING_PICKER("SmsTimingPicker"),
    COUNTRY_PICKER("CountryPicker"),
    GUEST_AMOUNT_PICKER(GuestsPickerDialog.class, "GuestAmountPicker"),
    SEARCH_LOCATION_PICKER(SuggestionDialog.class, "SearchLocationPicker"),
    LANGUAGE_PICKER(LanguageChooserFragment.class, "LanguagePicker"),
    CURRENCY_PICKER(CurrencyChooserFragment.class, "CurrencyPicker"),
    SORT_SEARCH_PICKER(SortChooserFragment.class, "SortSearchPicker"),
    FILTER_SEARCH_PICKER(FilterFragment.class, "FilterSearchPicker"),
    REFINE_SEARCH("RefineSearch"),
    FAVORITE_ADD("FavoriteAdd"),
    FAVORITE_CHANGE("FavoriteChange"),
    CALENDAR(CalendarFragment.class, "Calendar"),
    YEAR_MONTH_PICKER("YearMonthPicker"),
    BOOKING_CANCELLATION_PREVIEW(CancelBookingDialog.class, "BookingCancellationPreview"),
    BOOKING_CANCELLATION_REQUEST("BookingCancellationRequest"),
    BOOKING_CANCELLATION_EMAIL("BookingCancellationEmail");

    /**
     * Label-only constructor, also run first by the two-argument constructor, so every constant
     * gets a label.
     */
    AnalyticScreens(String label) {
        eventLabel = label;
    }

    /**
     * Raw Class key. When two constants share a class, the map keeps the label of the one declared
     * last.
     */
    AnalyticScreens(Class screenClass, String label) {
        this(label);
        // The map lives in a nested holder class because an enum constructor may not read the
        // enum's own static fields, which are still unset while the constants are built. The
        // holder is initialised on its first use here instead.
        AnalyticsDictionary.dictionary.put(screenClass, label);
    }

    private String eventLabel;

    public String getLabel() {
        return eventLabel;
    }

    /**
     * Returns null for any class that no constant registered, including a subclass of a registered
     * class, since the HashMap matches the exact Class object.
     */
    public static String getLabelByClass(Class screenClass) {
        return AnalyticsDictionary.dictionary.get(screenClass);
    }

    private static final class AnalyticsDictionary {
        /**
         * The capacity of 50 only sizes the initial table; the map still grows if more classes are
         * registered.
         */
        static Map<Class, String> dictionary = new HashMap<>(50);
    }
}
