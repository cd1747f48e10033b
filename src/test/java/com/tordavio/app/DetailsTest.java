/*
 * Robolectric UI tests that drive the app as a user would: they search a city from the main
 * screen, open a hostel's details and check the details, reviews, directions, landmarks,
 * favourites, booking and sign-in screens. The private helpers build on each other. search returns
 * the results activity, details taps a row in it, and beside climbs from a shown text to the view
 * with a given id in the same row. Favourites are created through the API by favourite() and then
 * looked up on screen with saved(). Each screen change that loads asynchronously is followed by
 * Wait.until with a condition that is checked again and again. The 3000dp height qualifier makes
 * the screen tall, so long lists lay out more rows without scrolling.
 */
package com.tordavio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import api.API;

import com.google.android.material.navigation.NavigationView;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;
import com.squareup.timessquare.CalendarCellView;
import com.squareup.timessquare.MonthView;
import com.tordavio.app.activities.PropertyDetailsActivity;
import com.tordavio.app.activities.SearchResultActivity;
import com.tordavio.app.events.favourites.FavouriteDeletedEvent;
import com.tordavio.app.model.DbManager;
import com.tordavio.app.presenters.PropertyDetailsPresenter;
import com.tordavio.app.ui.mainscreen.activity.MainActivity;
import com.tordavio.app.ui.payment.activity.BookingActivity;
import com.tordavio.app.views.PropertyDetailsView;

import entity.Property.Property;

import helper.DT;

import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A hostel's details, reviews, directions, landmarks and favourites, reached from a search as a user does. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class DetailsTest {

    /** Leaves the stand-in's favourites as its data file has them: none. */
    @After
    public void close() {
        // Wait is closed first. The method then returns early when no user is logged in, because
        // favourites are only fetched for a signed-in member.
        Wait.close();
        if (!new DbManager().isUserLogged()) return;
        // The list is fetched through a callback and each favourite is deleted one by one. Each
        // delete is awaited through Wait.data, so the next test sees no favourites.
        for (Property favourite : Wait.<List<Property>>data(cb -> API.getInstance().getFavourites(cb))) {
            Wait.data(cb -> API.getInstance().deleteFavorite(favourite, cb));
        }
    }

    /** Searches the city from the main screen, picking its suggestion, and shows the results. */
    private static SearchResultActivity search(String city) {
        MainActivity main = Wait.start(MainActivity.class, null);
        // The header may not be laid out right after start, so the click waits until it exists.
        Wait.until(() -> main.findViewById(R.id.search_header) != null);
        main.findViewById(R.id.search_header).performClick();
        // The quick-search field only appears after the header click.
        Wait.until(() -> Wait.find(main, R.id.etQuickSearch) != null);
        ((EditText) Wait.find(main, R.id.etQuickSearch)).setText(city);
        // The tap is retried until text of the form city plus ", " can be tapped, for example
        // "Rome, ". That text is the picked suggestion.
        Wait.until(() -> Wait.tap(main, city + ", "));
        main.findViewById(R.id.btnSearch).performClick();
        // Wait.next returns the activity that main launches when the search button is clicked.
        return Wait.next(main, SearchResultActivity.class);
    }

    /** The details of the hostel's row in the city's results. */
    private static PropertyDetailsActivity details(String city, String hostel) {
        SearchResultActivity results = search(city);
        // The tap is retried until the results have loaded a row showing the hostel's name.
        Wait.until(() -> Wait.tap(results, hostel));
        return Wait.next(results, PropertyDetailsActivity.class);
    }

    /** The view with the id in the same row as the shown text. */
    private static View beside(Activity activity, String text, int id) {
        Wait.until(() -> Wait.find(activity, text) != null);
        View row = Wait.find(activity, text);
        while (row.getParent() instanceof ViewGroup && row.findViewById(id) == null) row = (View) row.getParent();
        // The loop climbs to the nearest ancestor that holds a view with the id, so the lookup
        // stays inside that text's row while rows are siblings. For example, from the "Brera
        // Design Hostel" text it climbs to the row holding btn_add_to_favourite. If no ancestor
        // holds the id, the climb stops at the root and this returns null.
        return row.findViewById(id);
    }

    private static String text(View view) {
        // This throws ClassCastException for any view that is not a TextView.
        return ((TextView) view).getText().toString();
    }

    private static Date inDays(int days) {
        // days is multiplied by a long, so the product cannot overflow int. For example,
        // inDays(30) is now plus 2,592,000,000 ms. Steps are fixed 24-hour periods, so a
        // daylight-saving change is not taken into account.
        return new Date(System.currentTimeMillis() + days * 86400000L);
    }

    /** Saves the hostel as the signed-in member's favourite with the note and a two-night stay. */
    private static void favourite(String number, String note, int inDays) {
        Property hostel = Wait.data(cb -> API.getInstance().getPropertyDetails(number, "1", cb));
        // The note and dates are set on the fetched copy before it is saved. The departure is
        // always two days after the arrival, so favourite("1009", "", 20) gives days 20 and 22,
        // which favouriteBooked later checks.
        hostel.setFavouriteNote(note);
        hostel.setArrivalDate(inDays(inDays));
        hostel.setDepartureDate(inDays(inDays + 2));
        Wait.data(cb -> API.getInstance().addToFavourite(hostel, cb));
    }

    /** The main screen's "Saved" list, once it shows the hostel. */
    private static MainActivity saved(String hostel) {
        MainActivity main = Wait.start(MainActivity.class, null);
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.menu_saved, 0);
        Wait.until(() -> Wait.find(main, hostel) != null);
        return main;
    }

    private static boolean above(Activity activity, String upper, String lower) {
        int[] first = new int[2], second = new int[2];
        Wait.find(activity, upper).getLocationInWindow(first);
        Wait.find(activity, lower).getLocationInWindow(second);
        // This compares the y coordinates in the window. It is true only when the upper text's top
        // is strictly above the lower one's.
        return first[1] < second[1];
    }

    /** Taps the day in the calendar shown over the activity: its number in its month. */
    private static void pick(Activity activity, Date day) {
        // The month is formatted with the default locale so it matches the MonthView title text.
        // The "d" pattern gives the day without a leading zero, for example "5".
        String month = new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(day);
        String number = new SimpleDateFormat("d", Locale.getDefault()).format(day);
        // Cells outside the current month are skipped because a month grid also shows neighbouring
        // months' days, so a number such as "1" can appear twice. The month title check picks the
        // right month when several months are shown.
        Wait.find(activity, view -> view instanceof CalendarCellView && ((CalendarCellView) view).isCurrentMonth()
                && number.equals(text(((CalendarCellView) view).getDayOfMonthTextView())) && month.equals(monthOf(view))).performClick();
    }

    /** In the favourite dialog over the activity: its dates tapped, the stay picked in the calendar, Apply. */
    private static void changeDates(Activity activity, int from, int to) {
        Wait.find(activity, R.id.dates_layout).performClick();
        Wait.until(() -> Wait.find(activity, R.id.calendar) != null);
        // The first tap sets check-in and the second sets check-out, so this order decides the
        // stay. For example, changeDates(results, 30, 32) picks days 30 and 32.
        pick(activity, inDays(from));
        pick(activity, inDays(to));
        assertTrue(Wait.tap(activity, "Apply"));
    }

    private static String monthOf(View cell) {
        while (!(cell instanceof MonthView)) cell = (View) cell.getParent();
        return text(cell.findViewById(R.id.title));
    }

    @Test
    public void detailsOfTwoSearchedHostelsShowTheirOwnData() {
        PropertyDetailsActivity colosseo = details("Rome", "Colosseo Backpackers");
        assertEquals("Colosseo Backpackers", text(colosseo.findViewById(R.id.property_name)));
        assertEquals("90% Superb", text(colosseo.findViewById(R.id.rating)));
        assertTrue(text(colosseo.findViewById(R.id.description)).contains("Colosseum"));
        ViewGroup gallery = colosseo.findViewById(R.id.gallery);
        // The Colosseo hostel is expected to have exactly two gallery images.
        assertEquals(2, gallery.getChildCount());
        // The images load asynchronously, so the test waits until both image views have drawables.
        Wait.until(() -> ((ImageView) gallery.getChildAt(0)).getDrawable() != null && ((ImageView) gallery.getChildAt(1)).getDrawable() != null);

        // A second search in the same test checks that the details screen shows the new hostel's
        // data and not the previous one's.
        PropertyDetailsActivity brera = details("Milan", "Brera Design Hostel");
        assertEquals("Brera Design Hostel", text(brera.findViewById(R.id.property_name)));
        assertEquals("Via Solferino 12, Milan, Italy", text(brera.findViewById(R.id.address)));
        assertTrue(text(brera.findViewById(R.id.description)).contains("Pinacoteca"));
        assertEquals(1, ((ViewGroup) brera.findViewById(R.id.gallery)).getChildCount());
    }

    @Test
    public void reviewsShowPercentRatingsAndOneReviewsRatings() {
        PropertyDetailsActivity details = details("Rome", "Colosseo Backpackers");
        assertTrue(Wait.tap(details, "Reviews"));
        // Each review's overall rating is read from the row of its reviewer's name.
        assertEquals("94%", text(beside(details, "Anna", R.id.review_rating)));
        assertEquals("86%", text(beside(details, "Tom", R.id.review_rating)));

        // Tapping a review opens its per-category ratings, which are read beside each category
        // name.
        assertTrue(Wait.tap(details, "Anna"));
        assertEquals("100%", text(beside(details, "Atmosphere", R.id.ratingValue)));
        assertEquals("80%", text(beside(details, "Cleanliness", R.id.ratingValue)));
    }

    @Test
    public void directionsAndLandmarksAreListed() {
        PropertyDetailsActivity details = details("Rome", "Colosseo Backpackers");
        assertTrue(Wait.tap(details, "Directions"));
        Wait.until(() -> Wait.find(details, "Roma Termini") != null);
        assertNotNull(Wait.find(details, "Fiumicino Airport"));

        // Going back from the directions returns to the details. The Fiumicino check below then
        // confirms that the directions content is gone.
        details.onBackPressed();
        Wait.until(() -> Wait.tap(details, "Landmarks nearby"));
        Wait.until(() -> Wait.find(details, "Colosseum") != null);
        assertNotNull(Wait.find(details, "Piazza Venezia"));
        assertNull(Wait.find(details, "Fiumicino Airport"));
    }

    @Test
    public void favouriteAddedFromTheDetailsScreen() {
        Wait.signIn();
        PropertyDetailsActivity details = details("Rome", "Colosseo Backpackers");
        // The favourite item is clicked on the activity's options menu through its shadow.
        shadowOf(details).clickMenuItem(R.id.menu_favourite);
        Wait.until(() -> Wait.find(details, R.id.add_button) != null);
        ((EditText) Wait.find(details, R.id.note)).setText("Near the Colosseum");
        Wait.find(details, R.id.add_button).performClick();
        // The dialog counts as closed once its add button is gone.
        Wait.until(() -> Wait.find(details, R.id.add_button) == null);

        MainActivity main = saved("Colosseo Backpackers");
        assertEquals("Near the Colosseum", text(beside(main, "Colosseo Backpackers", R.id.favourite_note)));
    }

    @Test
    public void favouriteAddedFromTheResultsHeart() {
        Wait.signIn();
        SearchResultActivity results = search("Milan");
        beside(results, "Brera Design Hostel", R.id.btn_add_to_favourite).performClick();
        Wait.until(() -> Wait.find(results, R.id.add_button) != null);
        Wait.find(results, R.id.add_button).performClick();
        // fa_heart is the filled heart glyph. The button's text switches to it once the hostel is
        // saved.
        String full = String.valueOf(FontAwesomeIcons.fa_heart.character());
        Wait.until(() -> text(beside(results, "Brera Design Hostel", R.id.btn_add_to_favourite)).equals(full));

        // its dates changed, the favourite's dialog opens again from them, and a note-only save keeps them
        beside(results, "Brera Design Hostel", R.id.btn_add_to_favourite).performClick();
        Wait.until(() -> Wait.find(results, R.id.dates_layout) != null);
        changeDates(results, 30, 32);
        Wait.find(results, R.id.save_button).performClick();
        Wait.until(() -> Wait.find(results, R.id.save_button) == null);
        beside(results, "Brera Design Hostel", R.id.btn_add_to_favourite).performClick();
        Wait.until(() -> Wait.find(results, R.id.save_button) != null);
        // The reopened dialog shows the check-in day saved from the changed dates, day 30.
        assertEquals(DT.formatDay(inDays(30)), text(Wait.find(results, R.id.check_in_day)));
        ((EditText) Wait.find(results, R.id.note)).setText("Design week");
        Wait.find(results, R.id.save_button).performClick();
        MainActivity main = saved("Brera Design Hostel");
        Wait.until(() -> text(beside(main, "Brera Design Hostel", R.id.favourite_note)).equals("Design week"));
        // The list shows the stay as arrival and departure joined by " - ". Here that is days 30
        // and 32, kept after the note-only save.
        assertEquals(DT.formatArrivalDate(inDays(30)) + " - " + DT.formatArrivalDate(inDays(32)),
                text(beside(main, "Brera Design Hostel", R.id.favourite_dates)));
    }

    @Test
    public void favouritesNoteAndDatesEdited() {
        Wait.signIn();
        // The favourite starts with days 30 and 32. The dialog then changes them to days 33 and
        // 36.
        favourite("1006", "Tapas tour", 30);
        MainActivity main = saved("Gothic Quarter Hostel");
        beside(main, "Gothic Quarter Hostel", R.id.edit_favourite).performClick();
        Wait.until(() -> Wait.find(main, R.id.save_button) != null);
        ((EditText) Wait.find(main, R.id.note)).setText("Walking tour at nine");
        changeDates(main, 33, 36);
        Wait.find(main, R.id.save_button).performClick();

        Wait.until(() -> text(beside(main, "Gothic Quarter Hostel", R.id.favourite_note)).equals("Walking tour at nine"));
        assertEquals(DT.formatArrivalDate(inDays(33)) + " - " + DT.formatArrivalDate(inDays(36)),
                text(beside(main, "Gothic Quarter Hostel", R.id.favourite_dates)));
    }

    @Test
    public void favouritesSortedByNameEitherWay() {
        Wait.signIn();
        favourite("1007", "", 10);
        favourite("1008", "", 40);
        MainActivity main = saved("Gracia Sun Hostel");
        // saved waits only for Gracia, so the Kreuzberg row is expected to be present in the same
        // list. Before any tap, Kreuzberg is above Gracia.
        assertTrue(above(main, "Kreuzberg Loft Hostel", "Gracia Sun Hostel"));
        main.findViewById(R.id.btn_name).performClick();
        // The first tap on the name button puts Gracia above Kreuzberg, and a second tap restores
        // the earlier order.
        Wait.until(() -> above(main, "Gracia Sun Hostel", "Kreuzberg Loft Hostel"));
        main.findViewById(R.id.btn_name).performClick();
        Wait.until(() -> above(main, "Kreuzberg Loft Hostel", "Gracia Sun Hostel"));
    }

    @Test
    public void favouriteBooked() {
        Wait.signIn();
        favourite("1009", "", 20);
        MainActivity main = saved("Mitte Station Hostel");
        beside(main, "Mitte Station Hostel", R.id.book_favourite).performClick();
        BookingActivity booking = Wait.next(main, BookingActivity.class);
        // The booking screen is ready once the dorm room is listed.
        Wait.until(() -> Wait.find(booking, "6-bed mixed dorm") != null);
        // The check-in and check-out days come from the favourite's dates, days 20 and 22.
        assertEquals(DT.formatDay(inDays(20)), text(booking.findViewById(R.id.checkInDay)));
        assertEquals(DT.formatDay(inDays(22)), text(booking.findViewById(R.id.checkOutDay)));
    }

    @Test
    public void favouriteDeleted() {
        Wait.signIn();
        favourite("1010", "", 20);
        MainActivity main = saved("Marienplatz Hostel");
        // Deleting goes through the edit dialog's delete button. The row's disappearance from the
        // list confirms the delete.
        beside(main, "Marienplatz Hostel", R.id.edit_favourite).performClick();
        Wait.until(() -> Wait.find(main, R.id.delete_button) != null);
        Wait.find(main, R.id.delete_button).performClick();
        Wait.until(() -> Wait.find(main, "Marienplatz Hostel") == null);
    }

    @Test
    public void favouriteOpenedFromTheListKeepsItsAmenitiesAndLandmarks() {
        Wait.signIn();
        favourite("1003", "", 20);
        MainActivity main = saved("Termini Central Rooms");
        // Tapping the preview opens the details of the favourite from the list.
        beside(main, "Termini Central Rooms", R.id.property_preview).performClick();
        PropertyDetailsActivity details = Wait.next(main, PropertyDetailsActivity.class);
        // The amenities must not be empty when the details are opened from a favourite.
        assertFalse(text(details.findViewById(R.id.amenities)).isEmpty());
        shadowOf(details).clickMenuItem(R.id.menu_favourite);
        Wait.until(() -> Wait.find(details, R.id.save_button) != null);
        // The dialog reopened from the details keeps the favourite's saved check-in, day 20.
        assertEquals(DT.formatDay(inDays(20)), text(Wait.find(details, R.id.check_in_day)));
        Wait.find(details, R.id.save_button).performClick();
        Wait.until(() -> Wait.find(details, R.id.save_button) == null);
        assertTrue(Wait.tap(details, "Landmarks nearby"));
        Wait.until(() -> Wait.find(details, "Roma Termini") != null);

        // booked from there (a long stay) for the favourite's own dates
        details.onBackPressed();
        Wait.until(() -> details.findViewById(R.id.book_now) != null);
        details.findViewById(R.id.book_now).performClick();
        BookingActivity booking = Wait.next(details, BookingActivity.class);
        Wait.until(() -> booking.findViewById(R.id.check_in_day) != null);
        // Booking from these details uses the favourite's own dates, days 20 and 22.
        assertEquals(DT.formatDay(inDays(20)), text(booking.findViewById(R.id.check_in_day)));
        assertEquals(DT.formatDay(inDays(22)), text(booking.findViewById(R.id.check_out_day)));
    }

    @Test
    public void favouritesThatFailToLoadShowTheError() {
        Wait.signIn();
        MainActivity main = Wait.start(MainActivity.class, null);
        Wait.until(() -> main.findViewById(R.id.search_header) != null);
        // The Saved list is opened inside Wait.withBackendDown. The test waits until the error
        // dialog shows the message and the loading state has ended.
        Wait.withBackendDown(() -> {
            ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.menu_saved, 0);
            Wait.until(() -> "The service is unavailable.".equals(Wait.dialogMessage()) && !Wait.loading());
        });
    }

    @Test
    public void upcomingBookingShowsInDirectionsRightAfterSignIn() {
        MainActivity main = Wait.start(MainActivity.class, null);
        NavigationView drawer = main.findViewById(R.id.navigation_view);
        drawer.getMenu().performIdentifierAction(R.id.menu_sign_in, 0);
        Wait.until(() -> main.findViewById(R.id.login_btn) != null);
        ((EditText) main.findViewById(R.id.email)).setText("demo@example.com");
        ((EditText) main.findViewById(R.id.password)).setText("secret");
        main.findViewById(R.id.login_btn).performClick();
        // The logout item becoming visible marks a completed sign-in.
        Wait.until(() -> drawer.getMenu().findItem(R.id.menu_logout).isVisible());
        // The saved bookings must be stored on the user in DbManager before Directions can list
        // the upcoming booking.
        Wait.until(() -> new DbManager().getUser().getSavedBookings() != null);

        Wait.until(() -> Wait.tap(main, "Directions"));
        Wait.until(() -> Wait.find(main, "Trastevere Garden Hostel") != null);
        main.onBackPressed();
        // The same booked hostel is expected under My destinations.
        drawer.getMenu().performIdentifierAction(R.id.menu_my_destinations, 0);
        Wait.until(() -> Wait.find(main, "Trastevere Garden Hostel") != null);
    }


    @Test
    public void signedOutHeartAsksForSignInThenOffersTheFavourite() {
        PropertyDetailsActivity details = details("Rome", "Colosseo Backpackers");
        // When signed out, the favourite item first shows the sign-in form. After login the add
        // dialog appears instead, and the form is gone.
        shadowOf(details).clickMenuItem(R.id.menu_favourite);
        Wait.until(() -> details.findViewById(R.id.login_btn) != null);
        ((EditText) details.findViewById(R.id.email)).setText("demo@example.com");
        ((EditText) details.findViewById(R.id.password)).setText("secret");
        details.findViewById(R.id.login_btn).performClick();
        Wait.until(() -> Wait.find(details, R.id.add_button) != null);
        assertNull(details.findViewById(R.id.login_btn));
    }

    @Test
    public void deletedFavouriteLosesItsId() {
        Property hostel = Wait.data(cb -> API.getInstance().getPropertyDetails("1002", "1", cb));
        hostel.setFavourite(true);
        hostel.setFavouriteId("100200");
        // Every method of this proxy view returns null. That works for void methods, but a call to
        // a method with a primitive return type would throw NullPointerException.
        PropertyDetailsView view = (PropertyDetailsView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{PropertyDetailsView.class}, (proxy, method, args) -> null);
        PropertyDetailsPresenter presenter = new PropertyDetailsPresenter(view, hostel);
        // The hostel starts as a favourite with an id. The deletion event must clear the id and
        // the saved flag, and set getFavChanged to -1.
        presenter.onEvent(new FavouriteDeletedEvent(hostel));
        assertNull(hostel.getFavouriteId());
        assertFalse(hostel.isSavedToFavorites());
        assertEquals(-1, presenter.getFavChanged());
    }
}
