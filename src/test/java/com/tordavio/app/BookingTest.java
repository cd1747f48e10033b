/*
 * Walks booking flows as a user would, on Robolectric: book() starts the main screen, searches a
 * city, picks two nights in next month's calendar, opens a property and presses "book now",
 * returning the BookingActivity. Each step that opens another activity reassigns the shared shown
 * controller through Wait.follow, and success() uses the same controller to reach the success
 * screen, so a test must call these in the order its screens appear. Helpers then add rooms, go
 * through the summary, the sign-in step, the guest details and the card form, or send a long-stay
 * inquiry; one fetches the 3-D Secure page and hands its refresh address to the app's
 * WebViewClient. Other tests use the API, DbManager and BackendServer to set up or check stored
 * cards, bookings and users.
 */
package com.tordavio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import api.API;

import com.tordavio.app.entity.Booking;
import com.tordavio.app.fragments.booking.FastLoginFragment;
import com.tordavio.app.model.DbManager;
import com.tordavio.app.ui.mainscreen.activity.MainActivity;
import com.tordavio.app.ui.payment.activity.BookingActivity;
import com.tordavio.app.ui.payment.fragment.personalinfo.PersonalInformationFragment;
import com.tordavio.backend.BackendServer;

import helper.LocaleUtils;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Booking as a user: from the main screen through a search, a result, its details and "book now", to the success screen. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {
    /**
     * Read once when the class loads; expiry years are set as YEAR + 2 so the card stays in the
     * future.
     */
    private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);

    /**
     * The controller of the screen the flow is on; book(), success() and the tests that recreate
     * or destroy the screen all act on whatever it holds at that moment.
     */
    private ActivityController<? extends Activity> shown;

    private static void idle() {
        // Runs the main looper's queued work, so views and dialogs that a click posts exist before
        // the next lookup.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list row (a RecyclerView child) that shows text, the list swiped on until it does. */
    private static View row(Activity activity, int list, String text) {
        // Each failed check scrolls the list one height further, so a row off screen is found
        // after enough passes.
        Wait.until(() -> Wait.find(activity.getWindow().getDecorView(), text) != null || scroll(activity.findViewById(list)));
        View row = Wait.find(activity.getWindow().getDecorView(), text);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }

    /** Swipes a list one screen on; never done (for Wait.until). */
    private static boolean scroll(RecyclerView list) {
        // Scrolls by the list's own height; a missing list is skipped, and the result is always
        // false, so the wait ends only when the text is found.
        if (list != null) list.scrollBy(0, list.getHeight());
        return false;
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        // Assumes the view with that id is a TextView and exists; otherwise the cast or the
        // getText call throws.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The city typed and its suggestion tapped, two nights from the 10th of next month in the calendar, Search, the hostel's row, "book now". */
    private BookingActivity book(String city, String hostel) {
        return book(city, hostel, 10);
    }

    private BookingActivity book(String city, String hostel, int day) {
        // Reassigned here, so each call starts a fresh main screen and the earlier controller is
        // no longer the one tracked.
        shown = Robolectric.buildActivity(MainActivity.class).setup();
        Activity main = shown.get();
        main.findViewById(R.id.search_header).performClick();
        idle();
        ((EditText) Wait.screen(main).findViewById(R.id.etQuickSearch)).setText(city);
        // A suggestion's text starts with the city and a comma, and the tap is retried until the
        // suggestions have loaded.
        Wait.until(() -> Wait.tap(Wait.screen(main), city + ", "));
        main.findViewById(R.id.arrivalDate).performClick();
        idle();
        // Child 1 of the calendar view is the following month; both days are tapped in it, the
        // arrival and the day two later, so the stay is day to day + 2, two nights.
        View calendar = Wait.screen(main), nextMonth = ((ViewGroup) calendar.findViewById(R.id.calendar)).getChildAt(1);
        assertTrue(Wait.tap(nextMonth, String.valueOf(day)) && Wait.tap(nextMonth, String.valueOf(day + 2)));
        calendar.findViewById(R.id.search_nights_button).performClick();
        main.findViewById(R.id.btnSearch).performClick();
        // Search opened a results screen, so shown is replaced with what Wait.follow returns
        // before the row is searched in it.
        shown = Wait.follow(shown);
        row(shown.get(), R.id.list_properties, hostel).performClick();
        shown = Wait.follow(shown);
        // The details screen fills in later, so the book_now button is waited for before the
        // click.
        Wait.until(() -> shown.get().findViewById(R.id.book_now) != null);
        shown.get().findViewById(R.id.book_now).performClick();
        shown = Wait.follow(shown);
        return (BookingActivity) shown.get();
    }

    /** On the rooms screen: "Add" on the room's rate row (0 = the first rate shown), then the picker's row at index choice. */
    private static void add(BookingActivity booking, String room, int rate, int choice) {
        View row = row(booking, R.id.roomList, room);
        ViewGroup list = (ViewGroup) row.getParent();
        // Rate rows come after the room's row as siblings, so the index is the room row's position
        // plus rate; rate 0 clicks the room's own row.
        list.getChildAt(list.indexOfChild(row) + rate).findViewById(R.id.orderControl).performClick();
        idle();
        // A negative choice only opens the picker and leaves it open, as the tax test does to
        // check which entry is still selected.
        if (choice >= 0) ((ViewGroup) Wait.screen(booking).findViewById(R.id.radio_button_group)).getChildAt(choice).performClick();
        idle();
    }

    /** "Book now" on the rooms screen; the summary once it shows. */
    private static void bookNow(BookingActivity booking) {
        booking.findViewById(R.id.bookNow).performClick();
        // The summary's next button appearing marks that the summary screen is ready.
        Wait.until(() -> booking.findViewById(R.id.button_next) != null);
    }

    /** Next on the summary, and "continue as guest" at the sign-in step it shows. */
    private static void nextAsGuest(BookingActivity booking) {
        booking.findViewById(R.id.button_next).performClick();
        idle();
        // The sign-in step must be the fragment in fm_container, or the skip tap below would act
        // on another screen.
        assertTrue(booking.getSupportFragmentManager().findFragmentById(R.id.fm_container) instanceof FastLoginFragment);
        booking.findViewById(R.id.skip).performClick();
        idle();
    }

    /** The guest details typed, then Next. */
    private static void guest(BookingActivity booking, String firstName) {
        type(booking, R.id.personal_info_first_name, firstName);
        type(booking, R.id.personal_info_last_name, "Rossi");
        type(booking, R.id.personal_info_email, "anna@example.com");
        type(booking, R.id.personal_info_phone_number, "+39 333 1234567");
        booking.findViewById(R.id.next).performClick();
        idle();
    }

    /** The card type from its picker (Visa) and an expiry two years on from the month/year picker. */
    private static void pickTypeAndExpiry(BookingActivity booking, int type, int expiry) {
        Wait.until(() -> booking.findViewById(type) != null);
        booking.findViewById(type).performClick();
        idle();
        assertTrue(Wait.tap(Wait.screen(booking), "Visa"));
        booking.findViewById(expiry).performClick();
        idle();
        NumberPicker year = Wait.screen(booking).findViewById(R.id.year_picker);
        // Adds two to the year the picker starts on, so the expiry lies two years after that
        // starting year.
        year.setValue(year.getValue() + 2);
        // The OK tap closes the month/year picker and applies the value just set.
        assertTrue(Wait.tap(Wait.screen(booking), "OK"));
    }

    /** A new card typed on the payment screen, the terms accepted, Confirm. */
    private static void payWithNewCard(BookingActivity booking, String holder) {
        pickTypeAndExpiry(booking, R.id.card_type, R.id.expire_date);
        // Card number, holder and security code are typed after the type and expiry pickers, then
        // the form is confirmed.
        type(booking, R.id.card_number, "4242424242424242");
        type(booking, R.id.cardholder_name, holder);
        type(booking, R.id.security_code, "123");
        confirm(booking);
    }

    private static void confirm(BookingActivity booking) {
        ((CheckBox) booking.findViewById(R.id.policy_conditions_approval_checkbox)).setChecked(true);
        booking.findViewById(R.id.confirm).performClick();
    }

    /**
     * The 3-D Secure step as the bank's page runs it: the page the WebView was asked to load is fetched, and the address its
     * refresh sends the browser on to is handed to the app's WebViewClient (Robolectric's WebView loads nothing).
     */
    private static void confirmOnTheBanksPage(BookingActivity booking) throws IOException {
        Wait.until(() -> booking.findViewById(R.id.web_view_content) != null);
        WebView web = booking.findViewById(R.id.web_view_content);
        // The address the app last asked the WebView to load; the test fetches it itself with
        // URL.openStream.
        URL page = new URL(shadowOf(web).getLastLoadedUrl());
        String html;
        try (InputStream in = page.openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Captures the text after "url=" up to the next double quote, which is the refresh target
        // in the page's markup.
        Matcher refresh = Pattern.compile("url=([^\"]+)").matcher(html);
        // On failure the page's HTML is the assertion message, showing what came back.
        assertTrue(html, refresh.find());
        // The target is resolved against the page's own URL, so a relative address becomes
        // absolute before the app's client sees it in onPageStarted.
        web.getWebViewClient().onPageStarted(web, new URL(page, refresh.group(1)).toString(), null);
    }

    /** The success screen's text in view id, once the app has gone on to it. */
    private String success(int id) {
        // Follows to the success activity first; when the app stays on the same screen the caller
        // reads the text from there.
        shown = Wait.follow(shown);
        Wait.until(() -> shown.get().findViewById(id) != null);
        return text(shown.get(), id);
    }

    /** The error message the dialog on top shows. */
    private static String dialogMessage() {
        // Only a showing androidx AlertDialog counts, so other dialogs on top keep the wait going.
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void twoRoomsPaidWithANewCardEndOnTheSuccessScreen() {
        BookingActivity booking = book("Rome", "Colosseo Backpackers");
        add(booking, "10-bed mixed dorm", 0, 1);
        add(booking, "Double room", 0, 1);
        bookNow(booking);
        nextAsGuest(booking);
        guest(booking, "Anna");
        payWithNewCard(booking, "Anna Rossi");
        // The booking number must be "Booking number: TD-" followed by digits only.
        assertTrue(success(R.id.booking_number_view).matches("Booking number: TD-\\d+"));
        // a guest's bookings request has no member: the backend refuses it and the list stays empty
        shown.get().findViewById(R.id.bookings_btn).performClick();
        Wait.until(() -> shown.get().findViewById(R.id.empty_bookings) != null);
        assertEquals(View.VISIBLE, shown.get().findViewById(R.id.empty_bookings).getVisibility());
    }

    @Test
    public void savedCardThroughThreeDSecureAfterSigningInAtTheSignInStep() throws IOException {
        Wait.signIn();
        // The card is stored on the backend while signed in; removing the local user afterwards
        // sends the flow to the sign-in step with the card still saved on the backend.
        Wait.data(cb -> API.getInstance().addCreditCard("Demo User", "4242", 6, YEAR + 2, "123", cb));
        new DbManager().removeUser();
        BookingActivity booking = book("Milan", "Brera Design Hostel");
        add(booking, "4-bed mixed dorm", 0, 1);
        bookNow(booking);
        booking.findViewById(R.id.button_next).performClick();
        idle();
        type(booking, R.id.email, "demo@example.com");
        type(booking, R.id.password, "secret");
        booking.findViewById(R.id.login_btn).performClick();
        // Signing in on the sign-in step moves straight to the personal details, filled from the
        // account, as the first name "Demo" shows.
        Wait.until(() -> booking.getSupportFragmentManager().findFragmentById(R.id.fm_container) instanceof PersonalInformationFragment);
        assertEquals("Demo", text(booking, R.id.personal_info_first_name));
        booking.findViewById(R.id.next).performClick();
        // The saved-card box is hidden until the cards load, so the wait checks it is shown, not
        // just present.
        Wait.until(() -> booking.findViewById(R.id.use_credit_cards) != null && booking.findViewById(R.id.use_credit_cards).isShown());
        ((CheckBox) booking.findViewById(R.id.use_credit_cards)).setChecked(true);
        // Pays in GBP instead of the flow's default currency before confirming.
        assertTrue(Wait.tap(booking.findViewById(R.id.rootCurrency), "GBP"));
        confirm(booking);
        confirmOnTheBanksPage(booking);
        // Keeps only the number part so it can be matched against the reference numbers the API
        // returns for the signed-in user.
        String number = success(R.id.booking_number_view).replace("Booking number: ", "");
        List<Booking> stored = Wait.data(cb -> API.getInstance().getUserBookings(cb));
        assertTrue(stored.stream().anyMatch(b -> b.getReferenceNumber().equals(number)));
    }

    /** The inquiry's university picked from its list, the phone typed, Next. */
    private static void sendInquiry(BookingActivity booking) {
        Wait.until(() -> booking.findViewById(R.id.universitySpinner) != null);
        booking.findViewById(R.id.universitySpinner).performClick();
        idle();
        assertTrue(Wait.tap(Wait.screen(booking), "Roma Tre University"));
        type(booking, R.id.phoneNumber, "+39 333 1234567");
        booking.findViewById(R.id.action_next).performClick();
    }

    @Test
    public void longStayInquiryWithADepositThroughThreeDSecure() throws IOException {
        Wait.signIn();
        BookingActivity booking = book("Rome", "Termini Central Rooms");
        // The long-stay list uses R.id.list, not R.id.roomList, and each row has its own inquire
        // button.
        row(booking, R.id.list, "Single room with shared bathroom").findViewById(R.id.inquire_btn).performClick();
        // The inquiry form's ids (cardType, expireDate) differ from the booking form's, which is
        // why pickTypeAndExpiry takes both ids as arguments.
        pickTypeAndExpiry(booking, R.id.cardType, R.id.expireDate);
        type(booking, R.id.cardNumber, "4242424242424242");
        type(booking, R.id.cardholderName, "Demo User");
        type(booking, R.id.securityCode, "123");
        sendInquiry(booking);
        // The picked card type must still show after the inquiry is sent and before the bank's
        // page.
        assertEquals("Visa", text(booking, R.id.cardType));
        confirmOnTheBanksPage(booking);
        assertTrue(success(R.id.message_txt).startsWith("Thank you, Demo. Your request for the Single room with shared bathroom at Termini Central Rooms"));
    }

    @Test
    public void longStayInquiryWithoutADepositAfterTheSignInStep() {
        BookingActivity booking = book("Rome", "Termini Central Rooms");
        row(booking, R.id.list, "Studio with kitchenette").findViewById(R.id.inquire_btn).performClick();
        idle();
        // Not signed in here, so the inquiry first shows the sign-in step, which the test skips.
        assertTrue(booking.getSupportFragmentManager().findFragmentById(R.id.fm_container) instanceof FastLoginFragment);
        booking.findViewById(R.id.skip).performClick();
        Wait.until(() -> booking.findViewById(R.id.firstName) != null);
        // The room chosen here needs no deposit, so the card details stay hidden.
        assertFalse(booking.findViewById(R.id.cardDetails).isShown());
        type(booking, R.id.firstName, "Anna");
        type(booking, R.id.lastName, "Rossi");
        type(booking, R.id.email, "anna@example.com");
        sendInquiry(booking);
        assertTrue(success(R.id.message_txt).startsWith("Thank you, Anna. Your request for the Studio with kitchenette"));
    }

    @Test
    public void theInquiryFormSurvivesATurnOfTheScreen() {
        Wait.signIn();
        book("Rome", "Termini Central Rooms", 4);
        row(shown.get(), R.id.list, "Studio with kitchenette").findViewById(R.id.inquire_btn).performClick();
        Wait.until(() -> shown.get().findViewById(R.id.firstName) != null);
        // Recreating the activity mimics a rotation; the inquiry is then sent from the new
        // instance that shown now holds.
        shown.recreate();
        sendInquiry((BookingActivity) shown.get());
        assertTrue(success(R.id.message_txt).startsWith("Thank you, Demo. Your request for the Studio with kitchenette"));
    }

    @Test
    public void aCurrencyChangeInTheFlowChangesThePrices() {
        Wait.signIn();
        BookingActivity booking = book("Rome", "Termini Central Rooms", 20);
        // Prices start in euros; after the switch the same room must show US$702.00, which with
        // 650 euros works out to 702 / 650 = 1.08 dollars per euro.
        assertEquals("€650.00 per month", text(row(booking, R.id.list, "Single room with shared bathroom"), R.id.price));
        booking.findViewById(R.id.layoutCurrency).performClick();
        Wait.until(() -> Wait.tap(booking.getWindow().getDecorView(), "USD"));
        // The wait is on the new price text, since the list reloads after the currency pick.
        Wait.until(() -> Wait.find(booking.getWindow().getDecorView(), "US$702.00 per month") != null);

        // the inquiry shows and highlights the pay-in currency the prices are in
        row(booking, R.id.list, "Single room with shared bathroom").findViewById(R.id.inquire_btn).performClick();
        Wait.until(() -> booking.findViewById(R.id.total) != null);
        assertEquals("US$702.00", text(booking, R.id.total));
        TextView usd = (TextView) Wait.find(booking.findViewById(R.id.currenciesLyt), "USD");
        // The currency the prices are in is shown in white in the inquiry's currency row.
        assertEquals(booking.getColor(R.color.white), usd.getCurrentTextColor());
    }

    @Test
    public void longStayRoomsThatFailToLoadSayWhy() {
        BookingActivity booking = book("Rome", "Termini Central Rooms", 20);
        // The room row is waited for first, so the list has loaded before the backend goes down
        // and only the reload after the currency pick fails.
        row(booking, R.id.list, "Single room with shared bathroom");
        Wait.withBackendDown(() -> {
            booking.findViewById(R.id.layoutCurrency).performClick();
            Wait.until(() -> Wait.tap(booking.getWindow().getDecorView(), "USD"));
            assertEquals("The service is unavailable.", dialogMessage());
        });
    }

    @Test
    public void anEmptyGuestNameIsRefusedAndARefusedCardShowsTheStandInsMessage() {
        BookingActivity booking = book("Rome", "Colosseo Backpackers");
        add(booking, "10-bed mixed dorm", 0, 1);
        bookNow(booking);
        nextAsGuest(booking);
        guest(booking, "");
        // An empty first name leaves the form on the personal details with its field error set.
        assertEquals("This field is required", ((EditText) booking.findViewById(R.id.personal_info_first_name)).getError().toString());
        assertTrue(booking.getSupportFragmentManager().findFragmentById(R.id.fm_container) instanceof PersonalInformationFragment);

        guest(booking, "Anna");
        // A holder name of only spaces must be refused with the dialog message below.
        payWithNewCard(booking, "  ");
        assertEquals("Please enter the cardholder's name.", dialogMessage());
    }

    @Test
    public void summaryAddsTheTaxOfEveryRoomAndDormGuestsComeInBlocksOfBeds() {
        BookingActivity booking = book("Rome", "Colosseo Backpackers");
        add(booking, "4-bed female dorm", 0, 1);
        // Reopening the dorm's picker with choice -1 shows the entry picked before, entry 1, still
        // checked; Cancel then closes it unchanged.
        add(booking, "4-bed female dorm", 0, -1);
        assertTrue(((RadioButton) ((ViewGroup) Wait.screen(booking).findViewById(R.id.radio_button_group)).getChildAt(1)).isChecked());
        assertTrue(Wait.tap(Wait.screen(booking), "Cancel"));
        add(booking, "Double room", 0, 1);
        bookNow(booking);
        View dorm = (View) Wait.find(booking.findViewById(R.id.lyt_summary_dorms), "4-bed female dorm").getParent();
        // One pick at index 1 shows as 2 persons on the summary.
        assertEquals("2", text(dorm, R.id.persons_number));
        assertEquals("City tax, paid on arrival €14.00\n", text(dorm, R.id.text_taxes));
        // The dorm line alone carries €14.00 of tax, so the €28.00 total includes the double
        // room's tax as well.
        assertEquals("€28.00", text(booking, R.id.text_tax));
    }

    @Test
    public void aScannedExpiryPassesTheLengthCheck() {
        BookingActivity booking = book("Rome", "Colosseo Backpackers");
        add(booking, "10-bed mixed dorm", 0, 1);
        bookNow(booking);
        nextAsGuest(booking);
        guest(booking, "Anna");
        Wait.until(() -> booking.findViewById(R.id.button_scan) != null);
        booking.findViewById(R.id.button_scan).performClick();
        idle();
        Intent scan = shadowOf(booking).getNextStartedActivity();
        // The scan button's intent must resolve to card.io's CardIOActivity; the result is then
        // handed back by hand with receiveResult.
        assertEquals(CardIOActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(scan, 0).activityInfo.name);
        CreditCard card = new CreditCard("4242424242424242", 6, YEAR + 2, "123", null, null);
        shadowOf(booking).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(CardIOActivity.EXTRA_SCAN_RESULT, card));
        // A scanned expiry shows as MM/YY: month 6 gives "06", and (YEAR + 2) % 100 keeps the
        // year's last two digits, zero-padded.
        assertEquals(String.format("06/%02d", (YEAR + 2) % 100), text(booking, R.id.expire_date));

        booking.findViewById(R.id.card_type).performClick();
        idle();
        assertTrue(Wait.tap(Wait.screen(booking), "Visa"));
        type(booking, R.id.cardholder_name, "Anna Rossi");
        confirm(booking);
        // No error on the expiry field means the scanned value passed the length check on confirm.
        assertNull(((EditText) booking.findViewById(R.id.expire_date)).getError());
        assertTrue(success(R.id.booking_number_view).startsWith("Booking number: TD-"));
    }

    @Test
    public void theDormsComeBackWhenOtherDatesHaveBeds() {
        // every bed of the dorm taken for two nights from the 24th of next month
        BookingActivity full = book("Milan", "Navigli Canal Hostel", 24);
        // Index 8 of the picker is chosen for the 8-bed dorm, so this booking is expected to fill
        // every bed for those nights.
        add(full, "8-bed mixed dorm", 0, 8);
        bookNow(full);
        nextAsGuest(full);
        guest(full, "Anna");
        payWithNewCard(full, "Anna Rossi");
        success(R.id.booking_number_view);
        // The first flow's activity is taken through pause, stop and destroy before book() starts
        // the second flow and reassigns shown.
        shown.pause().stop().destroy();

        BookingActivity booking = book("Milan", "Navigli Canal Hostel", 24);
        Wait.until(() -> booking.findViewById(R.id.lytPrivate).isShown());
        // On the same dates the dorm section is hidden and only private rooms show.
        assertFalse(booking.findViewById(R.id.lytDorms).isShown());
        booking.findViewById(R.id.datesClickable).performClick();
        idle();
        View calendar = Wait.screen(booking), nextMonth = ((ViewGroup) calendar.findViewById(R.id.calendar)).getChildAt(1);
        // New dates, the 10th to the 12th of next month, are picked in the property's own
        // calendar, after which the dorm must come back.
        assertTrue(Wait.tap(nextMonth, "10") && Wait.tap(nextMonth, "12"));
        calendar.findViewById(R.id.search_nights_button).performClick();
        Wait.until(() -> Wait.find(booking.getWindow().getDecorView(), "8-bed mixed dorm") != null);
        assertTrue(booking.findViewById(R.id.lytDorms).isShown());
    }

    @Test
    public void aGuestsDefaultNationalityIsSentAsTheApisCountryName() {
        // With an Italian locale the home country shows as "Italia", while the stored booking must
        // carry "Italy".
        LocaleUtils.setLocale("it");
        BookingActivity booking = book("Rome", "Colosseo Backpackers");
        add(booking, "10-bed mixed dorm", 0, 1);
        bookNow(booking);
        nextAsGuest(booking);
        assertEquals("Italia", text(booking, R.id.personal_info_home_country));
        guest(booking, "Giulia");
        payWithNewCard(booking, "Giulia Rossi");
        success(R.id.booking_number_view);
        // Checks the backend's own record of bookings, not the app's screens, for the guest's name
        // and nationality.
        assertTrue(BackendServer.bookings().stream().anyMatch(b -> "Giulia".equals(b.get("firstname")) && "Italy".equals(b.get("nationality"))));
    }

    @Test
    public void tapsBeforeTheOrderIsReadBackForTheScreenAreLetPass() {
        BookingActivity booking = book("Rome", "Colosseo Backpackers");
        add(booking, "10-bed mixed dorm", 0, 1);
        bookNow(booking);
        booking.findViewById(R.id.button_next).performClick();
        idle();
        // each screen is tapped as soon as it opens, before the stored order has been read back for it
        booking.findViewById(R.id.skip).performClick();
        // Commits the fragment change at once, so the next screen's views exist and are tapped
        // before their data has been read back.
        booking.getSupportFragmentManager().executePendingTransactions();
        booking.findViewById(R.id.personal_info_sms).performClick();
        Wait.until(() -> text(booking, R.id.personal_info_sms).length() > 0);
        type(booking, R.id.personal_info_first_name, "Anna");
        type(booking, R.id.personal_info_last_name, "Rossi");
        type(booking, R.id.personal_info_email, "anna@example.com");
        type(booking, R.id.personal_info_phone_number, "+39 333 1234567");
        booking.findViewById(R.id.next).performClick();
        booking.getSupportFragmentManager().executePendingTransactions();
        // only the Next tap's guard against double taps runs first
        shadowOf(Looper.getMainLooper()).runOneTask();
        booking.findViewById(R.id.card_type).performClick();
        idle();
        payWithNewCard(booking, "Anna Rossi");
        assertTrue(success(R.id.booking_number_view).startsWith("Booking number: TD-"));
    }

    @Test
    public void aTurnOfTheScreenWhileTheSavedCardsLoadStillShowsThem() {
        Wait.signIn();
        Wait.data(cb -> API.getInstance().addCreditCard("Demo User", "4242", 6, YEAR + 2, "123", cb));
        BookingActivity booking = book("Rome", "Colosseo Backpackers");
        add(booking, "10-bed mixed dorm", 0, 1);
        bookNow(booking);
        booking.findViewById(R.id.button_next).performClick();
        // Signed in, so the personal details come prefilled; the wait is for the sms field to have
        // text before Next is pressed.
        Wait.until(() -> booking.findViewById(R.id.personal_info_sms) != null && text(booking, R.id.personal_info_sms).length() > 0);
        booking.findViewById(R.id.next).performClick();
        booking.getSupportFragmentManager().executePendingTransactions();
        // Recreated right after the payment screen opens, while the saved cards are still loading,
        // so the new instance must show them when they arrive.
        shown.recreate();
        Activity turned = shown.get();
        Wait.until(() -> turned.findViewById(R.id.use_credit_cards) != null && turned.findViewById(R.id.use_credit_cards).isShown());
    }
}
