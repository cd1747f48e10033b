/*
 * Drives the member screens of MainActivity under Robolectric as a user does: each test starts the
 * activity, opens a drawer item with the helpers imported from AccountTest, fills fields and
 * clicks, then waits with Wait.until for the screen, dialog message or toast it expects. Screens
 * that need a member go through openSignedIn, which logs in as TRAVELLER before the target
 * fragment appears, while sign-up and password recovery start from links on the login screen via
 * fromLogin. Bookings are looked up with row and shows, which scroll the RecyclerView position by
 * position because only bound rows exist as child views.
 */
package com.tordavio.app;

import static com.tordavio.app.AccountTest.drawer;
import static com.tordavio.app.AccountTest.open;
import static com.tordavio.app.AccountTest.shown;
import static com.tordavio.app.AccountTest.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.tordavio.app.fragments.FaqFragment;
import com.tordavio.app.fragments.GuidesArticlesFragment;
import com.tordavio.app.fragments.booking.CitiesFragment;
import com.tordavio.app.fragments.booking.CitySectionsFragment;
import com.tordavio.app.fragments.booking.NewUserReviewFragment;
import com.tordavio.app.fragments.booking.PasswordRecoveryFragment;
import com.tordavio.app.fragments.booking.SignUpFragment;
import com.tordavio.app.fragments.explore.ExploreFragment;
import com.tordavio.app.fragments.signin.LoginFragment;
import com.tordavio.app.fragments.user.UserBookingsTabsFragment;
import com.tordavio.app.fragments.user.UserReviewsFragment;
import com.tordavio.app.ui.mainscreen.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The member's and the help jobs as a user meets them from the drawer: sign-up, password recovery, help, city guides, bookings, reviews. */
@RunWith(RobolectricTestRunner.class)
public class MemberTest {
    /** A member of the stand-in's data: upcoming stays in Rome (paid in USD) and Barcelona, past ones in Berlin and Munich (reviewed). */
    private static final String TRAVELLER = "traveller@example.com";

    /**
     * Waits until the shown fragment is of the given class and has inflated its view, then returns
     * that view; checking getView as well avoids a null view from a fragment that is attached but
     * has not yet created it.
     */
    private static View screen(MainActivity activity, Class<? extends Fragment> screen) {
        Wait.until(() -> screen.isInstance(shown(activity)) && shown(activity).getView() != null);
        return shown(activity).getView();
    }

    /**
     * Sets the text directly, with no key events, and returns the field so a caller can read its
     * error after a click, as the password recovery test does.
     */
    private static EditText type(View screen, int field, String text) {
        EditText edit = screen.findViewById(field);
        edit.setText(text);
        return edit;
    }

    /** Opens a member's drawer item signed out: the login screen comes first, then the item's screen. */
    private static View openSignedIn(MainActivity activity, int item, Class<? extends Fragment> screen) {
        View login = open(activity, item, LoginFragment.class);
        type(login, R.id.email, TRAVELLER);
        type(login, R.id.password, "secret");
        // The login replaces the login fragment with the item's screen, so waiting for that screen
        // is also the check that the login worked.
        login.findViewById(R.id.login_btn).performClick();
        return screen(activity, screen);
    }

    /**
     * Goes through the drawer's sign-in item, taps a link on the login screen (sign-up or
     * forgotten password) and waits for the screen that link opens.
     */
    private static View fromLogin(MainActivity activity, int link, Class<? extends Fragment> screen) {
        open(activity, R.id.menu_sign_in, LoginFragment.class).findViewById(link).performClick();
        return screen(activity, screen);
    }

    /**
     * Fills all five fields on every call, so a second call on the same form overwrites whatever
     * the first one typed; the last field is the confirmation compared with the password.
     */
    private static void signUp(View form, String email, String password, String again) {
        type(form, R.id.first_name, "Ada");
        type(form, R.id.last_name, "Lovelace");
        type(form, R.id.email, email);
        type(form, R.id.password, password);
        type(form, R.id.password_confirm, again);
        form.findViewById(R.id.registration_btn).performClick();
        // ButterKnife lets the next click through only once the main looper has run
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signUpMakesANewMemberAndSignsThemIn() {
        MainActivity activity = start();
        // The address carries System.nanoTime, so every run signs up an address not used before; a
        // fixed one would meet the taken-email refusal from the second run on.
        signUp(fromLogin(activity, R.id.sign_up, SignUpFragment.class), "ada" + System.nanoTime() + "@example.com", "password1", "password1");
        // Being signed in shows in two ways at once: the logout item becomes visible and the app
        // moves on to the explore screen.
        Wait.until(() -> drawer(activity).findItem(R.id.menu_logout).isVisible() && shown(activity) instanceof ExploreFragment);
        assertEquals("You are signed in", ShadowToast.getTextOfLatestToast());
        // Once signed in, the sign-in item stays in the drawer under a new title instead of being
        // hidden.
        assertEquals("My account", drawer(activity).findItem(R.id.menu_sign_in).getTitle().toString());
    }

    @Test
    public void signUpRefusesAMistypedFormAndATakenEmail() {
        MainActivity activity = start();
        View form = fromLogin(activity, R.id.sign_up, SignUpFragment.class);
        // the form names the first mistake it finds, in the order of its fields
        signUp(form, "ada@example", "short", "shorter");
        assertEquals("Please enter a valid email address", ((EditText) form.findViewById(R.id.email)).getError().toString());
        // Each call corrects the previous field's mistake, so the error moves one field on: a
        // valid email leaves the short password, then two 8-character passwords that differ leave
        // only the confirmation.
        signUp(form, "ada@example.com", "short", "shorter");
        assertEquals("The password must have at least 8 characters", ((EditText) form.findViewById(R.id.password)).getError().toString());
        signUp(form, "ada@example.com", "password1", "password2");
        assertEquals("The passwords do not match", ((EditText) form.findViewById(R.id.password_confirm)).getError().toString());

        // A well-formed form whose address is already in use is refused with a dialog; the user
        // stays on the sign-up screen and the logout item stays hidden.
        signUp(form, "demo@example.com", "password1", "password1");
        Wait.until(() -> "An account with this email address already exists.".equals(Wait.dialogMessage()));
        assertTrue(shown(activity) instanceof SignUpFragment);
        assertFalse(drawer(activity).findItem(R.id.menu_logout).isVisible());
    }

    @Test
    public void passwordRecoverySendsTheInstructions() {
        MainActivity activity = start();
        View form = fromLogin(activity, R.id.forgot_password, PasswordRecoveryFragment.class);
        type(form, R.id.email, "demo@example.com");
        form.findViewById(R.id.send_btn).performClick();
        Wait.until(() -> "We have sent instructions for a new password to demo@example.com.".equals(Wait.dialogMessage()));
        // After the message the app goes back to the login screen, and waiting for it is the
        // check.
        screen(activity, LoginFragment.class);
    }

    @Test
    public void passwordRecoveryRefusesAMistypedAndAnUnknownEmail() {
        MainActivity activity = start();
        View form = fromLogin(activity, R.id.forgot_password, PasswordRecoveryFragment.class);
        // A text without an @ is refused on the form itself: the error is read right after the
        // click, with no wait.
        EditText email = type(form, R.id.email, "nobody");
        form.findViewById(R.id.send_btn).performClick();
        assertEquals("Please enter a valid email address", email.getError().toString());

        type(form, R.id.email, "nobody@example.com");
        form.findViewById(R.id.send_btn).performClick();
        // A well-formed address that no account uses is answered with a dialog, and the recovery
        // screen stays shown.
        Wait.until(() -> "No account uses this email address.".equals(Wait.dialogMessage()));
        assertTrue(shown(activity) instanceof PasswordRecoveryFragment);
    }

    @Test
    public void helpListsTheArticlesOpensOneAndFindsByText() {
        MainActivity activity = start();
        View help = open(activity, R.id.menu_traveler_tour, FaqFragment.class);
        RecyclerView list = help.findViewById(R.id.list_faq);
        Wait.until(() -> Wait.find(list, "How do I book a bed?") != null);
        assertNotNull(Wait.find(list, "Do I pay the full price when I book?"));
        // The first child is the first article's row; its body starts shortened with a " more"
        // link and a click on it shows the full text ending in " less".
        TextView body = list.getChildAt(0).findViewById(R.id.faq_content);
        assertTrue(body.getText().toString().endsWith(" more"));
        body.performClick();
        assertTrue(body.getText().toString().contains("It is also listed under Future trips when you are signed in."));
        assertTrue(body.getText().toString().endsWith(" less"));

        // Typing into the search field narrows the list: the booking article leaves it while the
        // cancellation article stays.
        type(help, R.id.faq_edit_text, "refund");
        Wait.until(() -> Wait.find(list, "How do I book a bed?") == null);
        assertNotNull(Wait.find(list, "How do I cancel or change a booking?"));
    }

    @Test
    public void cityGuidesShowACitysSectionsAndASectionsArticles() {
        MainActivity activity = start();
        View cities = open(activity, R.id.menu_destinations, CitiesFragment.class);
        // Wait.tap returns false until the named row is there, so retrying it inside Wait.until
        // also waits for the city list to load.
        Wait.until(() -> Wait.tap(cities, "Rome"));
        View sections = screen(activity, CitySectionsFragment.class);
        Wait.until(() -> Wait.find(sections, "Eat and drink") != null);
        assertTrue(Wait.tap(sections, "Must see"));
        View articles = screen(activity, GuidesArticlesFragment.class);
        Wait.until(() -> Wait.find(articles, "Colosseum") != null);
        assertNotNull(Wait.find(articles, "Trevi Fountain"));
        // The articles screen holds only the chosen section's articles, so a title expected under
        // another section is absent.
        assertNull(Wait.find(articles, "Trastevere trattorias"));
    }

    /** The row of the stay at the named hostel, scrolled into view; null when the list has none. */
    private static View row(RecyclerView list, String hostel) {
        // Scrolls to each adapter position in turn and idles the main looper so the RecyclerView
        // binds that row, then scans the bound children by their name; scanning children alone
        // would miss rows off screen. A null adapter ends at once with null, and the returned view
        // is valid only until the next scroll rebinds it.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            for (int j = 0; j < list.getChildCount(); j++) {
                TextView name = list.getChildAt(j).findViewById(R.id.property_name);
                if (hostel.contentEquals(name.getText())) return list.getChildAt(j);
            }
        }
        return null;
    }

    /**
     * A missing row counts as GONE, so waiting for VISIBLE also waits for the row to appear, while
     * a GONE check passes when the row is absent.
     */
    private static int shows(RecyclerView list, String hostel, int part) {
        View row = row(list, hostel);
        return row == null ? View.GONE : row.findViewById(part).getVisibility();
    }

    @Test
    public void myBookingsListsUpcomingAndPastStaysAndCancelsOne() {
        MainActivity activity = start();
        // The bookings screen opens on its first tab, the upcoming stays.
        View screen = openSignedIn(activity, R.id.menu_future_trips, UserBookingsTabsFragment.class);
        RecyclerView list = screen.findViewById(R.id.list_bookings);
        Wait.until(() -> row(list, "Gothic Quarter Hostel") != null);
        assertEquals(View.VISIBLE, shows(list, "Gothic Quarter Hostel", R.id.mail_property));
        View rome = row(list, "Termini Central Rooms");
        // The stay paid in dollars shows its paid amount with the dollar sign.
        assertTrue(((TextView) rome.findViewById(R.id.already_paid)).getText().toString().startsWith("$"));
        rome.findViewById(R.id.mail_property).performClick();
        // The mail button's intent is read from EXTRA_INTENT of the started one, so it arrives
        // wrapped as a chooser wraps it; its mailto data's scheme-specific part is the hostel's
        // address.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("rooms@termini-central.example", mail.getData().getSchemeSpecificPart());

        row(list, "Gothic Quarter Hostel").findViewById(R.id.cancel_booking).performClick();
        // The latest dialog may be another one until the cancel dialog appears, so the wait checks
        // it holds the confirm button.
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.cancel_booking_button) != null);
        Dialog cancel = ShadowDialog.getLatestDialog();
        cancel.findViewById(R.id.cancel_booking_button).performClick();
        Wait.until(() -> "Your booking TD-100911 has been cancelled.".equals(Wait.dialogMessage()));
        // After cancelling, the row shows its cancelled layout and hides its buttons, while the
        // other upcoming stay keeps its buttons, so only the cancelled row changed.
        Wait.until(() -> shows(list, "Gothic Quarter Hostel", R.id.lyt_cancelled) == View.VISIBLE);
        assertEquals(View.GONE, shows(list, "Gothic Quarter Hostel", R.id.lyt_buttons));
        assertEquals(View.VISIBLE, shows(list, "Termini Central Rooms", R.id.lyt_buttons));

        ((TabLayout) screen.findViewById(R.id.tabs)).getTabAt(1).select();
        // Tab 1 fills the same list with past stays, and the upcoming ones drop out of it.
        Wait.until(() -> row(list, "Kreuzberg Loft Hostel") != null);
        assertNotNull(row(list, "Marienplatz Hostel"));
        assertNull(row(list, "Termini Central Rooms"));
    }

    @Test
    public void theCallDialogKeepsTheHostelsNumberWhenTheScreenIsRecreated() {
        // An ActivityController is built here instead of start() so the test can call recreate on
        // it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Wait.until(() -> shown(controller.get()) != null);
        RecyclerView list = openSignedIn(controller.get(), R.id.menu_future_trips, UserBookingsTabsFragment.class).findViewById(R.id.list_bookings);
        Wait.until(() -> row(list, "Termini Central Rooms") != null);
        row(list, "Termini Central Rooms").findViewById(R.id.call_property).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // as on a rotation: the dialog is built anew by the system, not by the row
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // Recreation makes a new activity instance, so controller.get() is read again instead of
        // keeping the old one.
        Wait.until(() -> Wait.find(controller.get(), R.id.txtDialogCancelMessage) != null);
        // The new dialog can only show the hostel's number if the dialog kept it in its own saved
        // state.
        assertEquals("Phone: +39 06 5555 6666", ((TextView) Wait.find(controller.get(), R.id.txtDialogCancelMessage)).getText().toString());
    }

    @Test
    public void aReviewSentForAPastStayShowsOnItsRow() {
        MainActivity activity = start();
        View screen = openSignedIn(activity, R.id.menu_future_trips, UserBookingsTabsFragment.class);
        ((TabLayout) screen.findViewById(R.id.tabs)).getTabAt(1).select();
        RecyclerView list = screen.findViewById(R.id.list_bookings);
        Wait.until(() -> row(list, "Kreuzberg Loft Hostel") != null);
        // A stay already reviewed shows the sent mark in place of the leave-review button.
        assertEquals(View.VISIBLE, shows(list, "Marienplatz Hostel", R.id.lyt_reviewed_sent));
        assertEquals(View.GONE, shows(list, "Marienplatz Hostel", R.id.leave_review));
        row(list, "Kreuzberg Loft Hostel").findViewById(R.id.leave_review).performClick();

        View form = screen(activity, NewUserReviewFragment.class);
        // Sending with no ratings set is refused with a dialog; all seven bars must be rated
        // before the form is accepted.
        form.findViewById(R.id.send_review).performClick();
        Wait.until(() -> "Please rate every category".equals(Wait.dialogMessage()));
        for (int bar : new int[]{R.id.rating_atmosphere, R.id.rating_staff, R.id.rating_location, R.id.rating_cleanliness,
                R.id.rating_facilities, R.id.rating_safety, R.id.rating_value}) {
            ((RatingBar) form.findViewById(bar)).setRating(4);
        }
        type(form, R.id.review_title, "Loud but fun");
        type(form, R.id.review_text, "Great bars all around.");
        form.findViewById(R.id.recommend).performClick();
        form.findViewById(R.id.send_review).performClick();
        Wait.until(() -> "Thank you for your feedback".equals(ShadowToast.getTextOfLatestToast()));

        // After sending, the app is back on the bookings screen with a new list view, so the list
        // is looked up again instead of reusing the old one.
        RecyclerView again = screen(activity, UserBookingsTabsFragment.class).findViewById(R.id.list_bookings);
        Wait.until(() -> shows(again, "Kreuzberg Loft Hostel", R.id.lyt_reviewed_sent) == View.VISIBLE);
        assertEquals(View.GONE, shows(again, "Kreuzberg Loft Hostel", R.id.leave_review));
    }

    @Test
    public void myReviewsAreListedAndKeptOnTheDeviceForWhenTheBackendIsDown() {
        MainActivity activity = start();
        RecyclerView list = openSignedIn(activity, R.id.menu_reviews, UserReviewsFragment.class).findViewById(R.id.list_reviews);
        // Each review row shows its title, the hostel's name and the reviewer's name.
        Wait.until(() -> Wait.find(list, "Right by Marienplatz") != null);
        assertNotNull(Wait.find(list, "Marienplatz Hostel"));
        assertNotNull(Wait.find(list, "Terry Walker"));
        // atmosphere 8 of 10 shows as 4 of 5 stars
        Wait.until(() -> Wait.find(activity, view -> view instanceof RatingBar) != null);
        assertEquals(4f, ((RatingBar) Wait.find(activity, view -> view instanceof RatingBar)).getRating(), 0f);

        // Leaving the reviews screen first makes the next open load it anew; with the backend down
        // the review still shows, so it comes from what the first load kept on the device.
        open(activity, R.id.menu_explore, ExploreFragment.class);
        Wait.withBackendDown(() -> {
            RecyclerView kept = open(activity, R.id.menu_reviews, UserReviewsFragment.class).findViewById(R.id.list_reviews);
            Wait.until(() -> Wait.find(kept, "Right by Marienplatz") != null);
            assertNotNull(Wait.find(kept, "Marienplatz Hostel"));
        });
    }
}
