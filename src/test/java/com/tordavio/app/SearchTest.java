/*
 * Drives the search flow under Robolectric from MainActivity's search form through
 * SearchResultActivity and CountryActivity. Every activity is opened by open, which records its
 * ActivityController in screens, so follow can stop the screen that started the next one,
 * controller can find a screen's controller, and closeScreens can close them all after each test.
 * follow reads the intent the previous screen started, checks its class and builds the next
 * activity from it; dialogs are found by a view id they hold, and result lists are read through
 * PropertyAdapter once they hold an expected count. Expected dates are computed from today and
 * formatted in the default locale, and several tests run steps inside Wait.withBackendDown to
 * check the failure message and that loading ends.
 */
package com.tordavio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.timessquare.CalendarCellView;
import com.tordavio.app.activities.CountryActivity;
import com.tordavio.app.activities.SearchResultActivity;
import com.tordavio.app.adapter.PropertyAdapter;
import com.tordavio.app.ui.mainscreen.activity.MainActivity;

import entity.Property.Property;
import entity.Property.Search.SearchProperty;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Searching as a user does: the search form, its place suggestions and date pickers, the results and the country pages. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * Controllers of each activity this test opened, in opening order; controller looks one up by
     * its activity.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /**
     * Screens left open would go on answering the app-wide events of the next test, and ButterKnife ignores every click
     * until the runnable its last click queued has run.
     */
    @After
    public void closeScreens() {
        // Idling after the closes lets the runnables they queued run before the next test starts.
        for (ActivityController<?> screen : screens) screen.close();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup takes the activity through create, start and resume; a null intent lets Robolectric
     * build a default one, as main does.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** The screen the given one started, with the given one stopped below it as Android does. */
    private <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent off the queue, so each start can be followed
        // once; with nothing started it returns null and the test fails on getComponent.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        // The starting screen is paused and then stopped, in lifecycle order, before the new
        // screen is created.
        for (ActivityController<?> screen : screens) if (screen.get() == from) screen.pause().stop();
        return open(type, started);
    }

    private MainActivity main() {
        MainActivity main = open(MainActivity.class, null);
        // The search form may be laid out after setup returns, so the wait is on its header view.
        Wait.until(() -> main.findViewById(R.id.search_header) != null);
        return main;
    }

    /** The shown dialog holding the view id (the main screen may also prompt for an update). */
    private static View dialog(int id) {
        // Idling first lets a dialog opened by the last click show; the loop runs newest first and
        // skips dismissed dialogs and those without the id, and returns the decor view so callers
        // search inside the whole dialog.
        shadowOf(Looper.getMainLooper()).idle();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) return shown.get(i).getWindow().getDecorView();
        throw new AssertionError("no dialog shows " + id);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Types into the search form's destination and taps the suggestion row. */
    private static void choosePlace(MainActivity main, String typed, String row) {
        // Tapping the header opens the place dialog; the tap on the suggestion is retried until a
        // row with that text has loaded.
        main.findViewById(R.id.search_header).performClick();
        View dialog = dialog(R.id.etQuickSearch);
        ((EditText) dialog.findViewById(R.id.etQuickSearch)).setText(typed);
        Wait.until(() -> Wait.tap(dialog, row));
    }

    private SearchResultActivity search(MainActivity main) {
        main.findViewById(R.id.btnSearch).performClick();
        return follow(main, SearchResultActivity.class);
    }

    /** The names of the hostels the results list holds, once it holds count. */
    private static List<String> listed(SearchResultActivity results, int count) {
        RecyclerView list = results.findViewById(R.id.list_properties);
        // Waits for the exact count, then copies the names in adapter order, so callers can check
        // the order after a sort or compare as a set.
        Wait.until(() -> list.getAdapter().getItemCount() == count);
        List<String> names = new ArrayList<>();
        for (Property hostel : ((PropertyAdapter) list.getAdapter()).getProperties()) names.add(hostel.getPropertyName());
        return names;
    }

    /** Taps the day cell so many days after today in the open calendar. */
    private static void tapDay(View calendar, int days) {
        // Index 7 takes the eighth collected cell, a week after today when the first collected
        // cell is today; a month later in the calendar only adds its cells further on in the list.
        List<View> cells = new ArrayList<>();
        collectDays(calendar, cells);
        cells.get(days).performClick();
    }

    private static void collectDays(View view, List<View> cells) {
        // Only cells of their own month that can be selected are collected, depth-first in view
        // order, so grey cells of neighbouring months and past days do not shift the index.
        if (view instanceof CalendarCellView && ((CalendarCellView) view).isCurrentMonth() && ((CalendarCellView) view).isSelectable()) cells.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) collectDays(((ViewGroup) view).getChildAt(i), cells);
    }

    /**
     * Adds days in the default time zone, rolling over month and year: 3 days after the 30th of a
     * 31-day month is the 2nd of the next.
     */
    private static Date inDays(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        return day.getTime();
    }

    /**
     * The default locale is used so expected labels carry month names in the language the test
     * runs in.
     */
    private static String day(int days, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(inDays(days));
    }

    /**
     * Every Berlin hostel with three free beds, the full result set of the three-guest search.
     */
    private static final List<String> BERLIN = Arrays.asList("Mitte Station Hostel", "Kreuzberg Loft Hostel", "Spree Riverside Hostel",
            "Alexanderplatz Budget Hotel", "Friedrichshain Party Hostel", "Tiergarten Guesthouse", "Prenzlauer Berg Hostel",
            "Neukoelln Art Hostel", "Charlottenburg Palace Hotel", "Wedding Backpackers", "Oranienburger Hostel");

    @Test
    public void citySearchForPickedDatesAndThreeGuestsListsTheHostelsAndPagesIn() {
        MainActivity main = main();
        choosePlace(main, "Berl", "Berlin, ");
        assertEquals("Berlin, Germany", text(main, R.id.search_cityName));
        main.findViewById(R.id.arrivalDate).performClick();
        View calendar = dialog(R.id.calendar);
        // Arrival a week ahead and departure nine days ahead give 9 − 7 = 2 nights.
        tapDay(calendar, 7);
        tapDay(calendar, 9);
        assertEquals("2 nights selected", ((TextView) calendar.findViewById(R.id.title)).getText().toString());
        calendar.findViewById(R.id.search_nights_button).performClick();
        // One tap on plus gives three guests, so the form starts at two.
        main.findViewById(R.id.btn_plus).performClick();
        assertEquals("3 guests", text(main, R.id.search_num_guests));

        SearchResultActivity results = search(main);
        // The results are paged: ten come first and the eleventh only arrives after scrolling to
        // position 9, the last of the first page.
        assertEquals(10, listed(results, 10).size());
        Toolbar toolbar = results.findViewById(R.id.toolbar);
        assertEquals("Berlin", toolbar.getTitle().toString());
        // The subtitle is the arrival and departure days, each as "d MMM", joined by " - ".
        assertEquals(day(7, "d MMM") + " - " + day(9, "d MMM"), toolbar.getSubtitle().toString());
        assertNotNull(Wait.find(results.findViewById(R.id.list_properties), "per person per night"));
        ((RecyclerView) results.findViewById(R.id.list_properties)).scrollToPosition(9);
        // the eleven with three free beds; Kreuzberg Tiny Hostel has two
        assertEquals(new TreeSet<>(BERLIN), new TreeSet<>(listed(results, 11)));
    }

    @Test
    public void eachResultRowShowsItsOwnRoomSizesAndFreeAmenities() {
        MainActivity main = main();
        choosePlace(main, "Rom", "Rome, ");
        SearchResultActivity results = search(main);
        List<String> names = listed(results, 3);
        RecyclerView list = results.findViewById(R.id.list_properties);
        // only Termini Central Rooms has private rooms of two sizes, for one and three
        for (int i = 0; i < names.size(); i++) {
            // Scrolling and idling binds the row, since findViewHolderForAdapterPosition returns
            // null for a row that is off screen.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            boolean termini = names.get(i).equals("Termini Central Rooms");
            // The hostel's name is the assertion message, so a failure names the row it came from.
            assertEquals(names.get(i), termini ? View.VISIBLE : View.GONE, row.findViewById(R.id.private_combination_txt_2).getVisibility());
            assertEquals("Included for free:", ((TextView) row.findViewById(R.id.txt_free_label)).getText().toString());
        }
    }

    /** Opens the filters, taps the rows (each tap turns a choice on or off) and applies them; the list is filtered at once. */
    private static void filter(SearchResultActivity results, String... rows) {
        // The filters open in fm_container and need the looper idled to show; a tap on a choice
        // already on turns it off again.
        results.findViewById(R.id.filters_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View filters = results.findViewById(R.id.fm_container);
        for (String row : rows) assertTrue(row, Wait.tap(filters, row));
        filters.findViewById(R.id.apply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertListed(SearchResultActivity results, String... names) {
        // Compared as sets, so only membership is checked; the expected count comes from the
        // number of names given.
        assertEquals(new TreeSet<>(Arrays.asList(names)), new TreeSet<>(listed(results, names.length)));
    }

    @Test
    public void sortAndEachFilterChangeTheList() {
        MainActivity main = main();
        choosePlace(main, "Berl", "Berlin, ");
        SearchResultActivity results = search(main);
        listed(results, 10);
        results.findViewById(R.id.sort_btn).performClick();
        Wait.until(() -> Wait.tap(results.findViewById(R.id.fm_container), "Price"));
        // With the Price sort, this hostel heads the list.
        assertEquals("Wedding Backpackers", listed(results, 10).get(0));

        // Each later call taps the previous call's choice off and a new one on, so every assertion
        // checks one filter alone, or the two card types together.
        filter(results, "Private rooms");
        assertListed(results, "Mitte Station Hostel", "Kreuzberg Loft Hostel", "Spree Riverside Hostel", "Alexanderplatz Budget Hotel",
                "Tiergarten Guesthouse", "Prenzlauer Berg Hostel", "Charlottenburg Palace Hotel");
        filter(results, "Private rooms", "Hostel");
        assertListed(results, "Alexanderplatz Budget Hotel", "Tiergarten Guesthouse", "Charlottenburg Palace Hotel");
        filter(results, "Hostel", "Lockers");
        assertListed(results, "Kreuzberg Loft Hostel", "Spree Riverside Hostel", "Friedrichshain Party Hostel", "Wedding Backpackers");
        filter(results, "Lockers", "Kreuzberg");
        assertListed(results, "Kreuzberg Loft Hostel", "Spree Riverside Hostel", "Friedrichshain Party Hostel", "Neukoelln Art Hostel");
        filter(results, "Kreuzberg", "Berlin Hauptbahnhof");
        assertListed(results, "Mitte Station Hostel", "Alexanderplatz Budget Hotel", "Tiergarten Guesthouse", "Wedding Backpackers");
        filter(results, "Berlin Hauptbahnhof", "Visa", "Mastercard");
        assertListed(results, "Kreuzberg Loft Hostel", "Friedrichshain Party Hostel", "Neukoelln Art Hostel");
        results.findViewById(R.id.filters_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Wait.tap(results.findViewById(R.id.fm_container), "Visa"));
        assertTrue(Wait.tap(results.findViewById(R.id.fm_container), "Mastercard"));
        // Visa and Mastercard are tapped off first, so this list is filtered by the price range
        // alone.
        dragUpperThumbToTheLeft(results.findViewById(R.id.price_range));
        results.findViewById(R.id.apply).performClick();
        assertListed(results, "Wedding Backpackers");

        // a new search leaves the filtered list behind: a sort orders the new results
        shadowOf(results).clickMenuItem(R.id.menu_search);
        // The refine form's own search button runs the search again inside the results screen,
        // which then shows a fresh first page of ten.
        shadowOf(Looper.getMainLooper()).idle();
        results.findViewById(R.id.refine_search).findViewById(R.id.btnSearch).performClick();
        listed(results, 10);
        results.findViewById(R.id.sort_btn).performClick();
        Wait.until(() -> Wait.tap(results.findViewById(R.id.fm_container), "Price"));
        assertEquals("Wedding Backpackers", listed(results, 10).get(0));
    }

    /** Drags the price range's upper thumb all the way down, as a finger does. */
    private static void dragUpperThumbToTheLeft(View bar) {
        // Presses from the right edge inward, one pixel at a time, until the bar reports it is
        // pressed, meaning a touch landed on a thumb; stopping at the middle keeps the press off
        // the lower thumb. The move to x = 0 and the lift then end the drag.
        float y = bar.getHeight() / 2f;
        for (int x = bar.getWidth() - 1; !bar.isPressed() && x > bar.getWidth() / 2; x--) bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, y, 0));
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, y, 0));
    }

    @Test
    public void typingShowsSuggestionsAndANoMatchMessage() {
        MainActivity main = main();
        main.findViewById(R.id.search_header).performClick();
        View dialog = dialog(R.id.etQuickSearch);
        EditText field = dialog.findViewById(R.id.etQuickSearch);
        TextView noMatch = dialog.findViewById(R.id.txtNoData);
        field.setText("Mil");
        // A suggestion row shows the place and its country as separate texts, here "Milan, " and
        // "Italy".
        Wait.until(() -> Wait.find(dialog, "Milan, ") != null);
        assertNotNull(Wait.find(dialog, "Italy"));
        assertEquals(View.GONE, noMatch.getVisibility());
        field.setText("Atlantis");
        // A text with no match shows the message and takes the previous suggestions off the list.
        Wait.until(() -> noMatch.getVisibility() == View.VISIBLE);
        assertEquals("No places match your search.", noMatch.getText().toString());
        assertNull(Wait.find(dialog, "Milan, "));

        // With the backend down, typing a place shows an error dialog instead of suggestions.
        Wait.withBackendDown(() -> {
            field.setText("Rome");
            Wait.until(() -> "The service is unavailable.".equals(Wait.dialogMessage()));
        });
    }

    private ActivityController<?> controller(Activity screen) {
        // Finds the controller by identity; a screen not opened through open fails the test.
        for (ActivityController<?> controller : screens) if (controller.get() == screen) return controller;
        throw new AssertionError("not open: " + screen);
    }

    /** The page a country or region search opens from the search form. */
    private CountryActivity placePage(String typed, String row) {
        MainActivity main = main();
        choosePlace(main, typed, row);
        main.findViewById(R.id.btnSearch).performClick();
        // A country or region search may start its page only after a lookup, so the wait is on the
        // next started activity.
        Wait.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        return follow(main, CountryActivity.class);
    }

    /** Scrolls to each of the list's first rows and waits until its picture, the view with the id, holds a drawable; Glide logs no failed load. */
    private static void pictures(RecyclerView list, int id, int rows) {
        for (int i = 0; i < rows; i++) {
            // A copy of i that the lambda can capture.
            int row = i;
            list.scrollToPosition(row);
            // Glide loads pictures asynchronously, so each row waits until its holder is bound and
            // the image view holds a drawable.
            Wait.until(() -> list.findViewHolderForAdapterPosition(row) != null && ((ImageView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getDrawable() != null);
        }
        // Checked once after all rows: no message under the Glide tag may start with "Load
        // failed".
        assertTrue(ShadowLog.getLogsForTag("Glide").stream().noneMatch(log -> log.msg.startsWith("Load failed")));
    }

    private static String title(Activity screen) {
        return ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle().toString();
    }

    @Test
    public void countryAndRegionOpenTheirPagesAndATopCitySearchesThatCity() {
        // The country page's title names the country and its continent.
        CountryActivity italy = placePage("Ital", "Italy, ");
        assertEquals("Italy, Europe", title(italy));
        pictures(italy.findViewById(R.id.country_top_cities_hostels), R.id.city_img, 2);
        // Tapping a hostel under a top city searches that city with the tapped hostel at the head
        // of the list.
        assertTrue(Wait.tap(italy.getWindow().getDecorView(), "Colosseo Backpackers"));
        SearchResultActivity rome = follow(italy, SearchResultActivity.class);
        assertEquals("Colosseo Backpackers", listed(rome, 3).get(0));
        pictures(rome.findViewById(R.id.list_properties), R.id.img_property_item_preview_big, 3);
        // Closing the results and restarting the country page brings it back as a back press
        // would.
        controller(rome).close();
        controller(italy).restart().resume();

        assertTrue(Wait.tap(italy.getWindow().getDecorView(), "Milan"));
        SearchResultActivity milan = follow(italy, SearchResultActivity.class);
        assertListed(milan, "Navigli Canal Hostel", "Brera Design Hostel");
        assertEquals("Milan", title(milan));

        // A region page is titled with the region and its country.
        assertEquals("Lombardy, Italy", title(placePage("Lomb", "Lombardy, ")));
    }

    /** With the backend down, a country search, a region search and a city search each end their loading and show the failure. */
    @Test
    public void failedSearchesShowTheError() {
        MainActivity main = main();
        // A country search and then a region search, each run with the backend down.
        for (String[] place : new String[][] {{"Ital", "Italy, "}, {"Lomb", "Lombardy, "}}) {
            choosePlace(main, place[0], place[1]);
            Wait.withBackendDown(() -> {
                Wait.withoutCrash(() -> {
                    main.findViewById(R.id.btnSearch).performClick();
                    Wait.until(() -> "Something went wrong. Please try again.".equals(Wait.dialogMessage()) && !Wait.loading());
                });
                // A failed search starts no new screen.
                assertNull(shadowOf(main).getNextStartedActivity());
            });
            // The error dialog is dismissed so the next round starts with none showing.
            ShadowDialog.getLatestDialog().dismiss();
        }

        // A city search still opens the results screen, and the failure shows there.
        choosePlace(main, "Berl", "Berlin, ");
        Wait.withBackendDown(() -> {
            search(main);
            Wait.until(() -> "The service is unavailable.".equals(Wait.dialogMessage()) && !Wait.loading());
        });
    }

    @Test
    public void searchWithNoPlaceOpensThePlaceChooserInstead() {
        MainActivity main = main();
        // With no place chosen, the search button opens the place chooser and starts no screen.
        main.findViewById(R.id.btnSearch).performClick();
        assertNotNull(dialog(R.id.etQuickSearch));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void refiningResultsLeftWithPastDatesSearchesFromToday() {
        // A saved city search for two nights that ended yesterday, as results left open across
        // days would hold; it reaches the results screen through the "search_properties" extra.
        SearchProperty old = new SearchProperty();
        old.setCity("Berlin");
        old.setCountry("Germany");
        old.setSearchSource(SearchProperty.SearchSource.CITY);
        old.setArrivalDate(inDays(-3));
        old.setDepartureDate(inDays(-1));
        old.setNumGuests(2);
        old.setCurrencyCode("EUR");
        SearchResultActivity results = open(SearchResultActivity.class, new Intent(BaseApp.getInstance(), SearchResultActivity.class).putExtra("search_properties", old));
        shadowOf(results).clickMenuItem(R.id.menu_search);
        View refine = results.findViewById(R.id.refine_search);
        // The refine form moves the past arrival to today.
        assertEquals(day(0, "EEE, d MMM"), ((TextView) refine.findViewById(R.id.arrivalDate)).getText().toString());
        refine.findViewById(R.id.btnSearch).performClick();
        listed(results, 10);
        // The new search runs from today to tomorrow, one night, not the saved search's two.
        assertEquals(day(0, "d MMM") + " - " + day(1, "d MMM"), ((Toolbar) results.findViewById(R.id.toolbar)).getSubtitle().toString());
    }

    @Test
    public void monthsSearchEndsOnTheLastDayOfTheChosenMonth() {
        MainActivity main = main();
        choosePlace(main, "Berl", "Berlin, ");
        // In months mode, tapping the arrival opens a month picker in place of the calendar.
        main.findViewById(R.id.months).performClick();
        main.findViewById(R.id.arrivalDate).performClick();
        View picker = dialog(R.id.recycler_view);
        // Setting day 1 first keeps every add a plain month step with no day clamped at a month's
        // end; the month after the current one is tapped first.
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.add(Calendar.MONTH, 1);
        assertTrue(Wait.tap(picker, new DateFormatSymbols().getMonths()[month.get(Calendar.MONTH)]));
        while (month.get(Calendar.MONTH) != Calendar.FEBRUARY) month.add(Calendar.MONTH, 1);
        // month has been moved on to the first February from that month on, the month tapped here.
        assertTrue(Wait.tap(picker, "February"));
        picker.findViewById(R.id.search_button).performClick();
        // The departure shows that February as "MMM yyyy", the month whose last day ends the
        // search.
        assertEquals(new SimpleDateFormat("MMM yyyy", Locale.getDefault()).format(month.getTime()), text(main, R.id.departureDate));
    }

    private static String firstPrice(SearchResultActivity results) {
        View row = ((RecyclerView) results.findViewById(R.id.list_properties)).getChildAt(0);
        // The dorm price of the first laid-out row, or an empty string when no row is laid out,
        // which amount turns into 0.
        return row == null ? "" : ((TextView) row.findViewById(R.id.txt_price_search_result_value_dorms)).getText().toString();
    }

    @Test
    public void currencyChangedOverTheResultsReloadsThemInIt() {
        MainActivity main = main();
        choosePlace(main, "Berl", "Berlin, ");
        SearchResultActivity results = search(main);
        listed(results, 10);
        // The first price before the change, in euros.
        double euros = amount(firstPrice(results));
        // the currency is changed on a screen over the results, as the booking screen's chooser does
        controller(results).pause();
        MainActivity over = open(MainActivity.class, null);
        shadowOf(over).clickMenuItem(R.id.menu_currency);
        Wait.until(() -> Wait.tap(over.getWindow().getDecorView(), "USD"));
        controller(over).close();
        controller(results).resume();
        // the old amount with the new sign would be wrong; the stand-in's rate is 1.08 dollars to the euro
        Wait.until(() -> firstPrice(results).startsWith("$") && amount(firstPrice(results)) != euros);
        // The tolerance covers the shown price being rounded to cents: 20.00 euros is expected as
        // 21.60 dollars.
        assertEquals(euros * 1.08, amount(firstPrice(results)), 0.011);
        assertEquals("$ USD", text(results, R.id.currency));
        controller(results).close();
        // The first main screen, restarted, shows the new currency in its toolbar menu as well.
        controller(main).restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("$ USD", ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_currency).getTitle().toString());
    }

    private static double amount(String price) {
        // Keeps only digits and dots, so "$1,234.50" gives 1234.5; an empty price gives 0.
        return price.isEmpty() ? 0 : Double.parseDouble(price.replaceAll("[^0-9.]", ""));
    }

    @Test
    public void currentLocationAfterAnEarlierPickSearchesTheLocatedCityAndIsKeptAsRecent() {
        // Location permission is granted and the network provider returns a fixed last known
        // location, which the test expects to be looked up as Berlin.
        shadowOf(BaseApp.getInstance()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) BaseApp.getInstance().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(52.52);
        here.setLongitude(13.40);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        MainActivity main = main();
        // An earlier pick, a hostel suggestion, that the located city must replace.
        choosePlace(main, "Graci", "Gracia Sun Hostel, ");
        // a lookup that fails ends the loading and says so
        Wait.withBackendDown(() -> {
            main.findViewById(R.id.current_location_icon).performClick();
            Wait.until(() -> "Something went wrong. Please try again.".equals(Wait.dialogMessage()) && !Wait.loading());
        });
        ShadowDialog.getLatestDialog().dismiss();
        // With the backend up, the second tap fills the form with the located city in place of the
        // earlier pick.
        main.findViewById(R.id.current_location_icon).performClick();
        Wait.until(() -> "Berlin, Germany".equals(text(main, R.id.search_cityName)));

        SearchResultActivity results = search(main);
        assertEquals("Berlin", title(results));
        // Every listed hostel is one of the Berlin ones, so the search ran for the located city.
        assertTrue(BERLIN.containsAll(listed(results, 10)));
        shadowOf(results).clickMenuItem(R.id.menu_search);
        // Opening the place chooser from the refine form lists the located city among its
        // suggestions, kept as a recent place.
        results.findViewById(R.id.refine_search).findViewById(R.id.search_header).performClick();
        assertNotNull(Wait.find(dialog(R.id.etQuickSearch), "Berlin, "));
    }
}
