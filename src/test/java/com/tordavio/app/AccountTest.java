/*
 * Robolectric tests that drive MainActivity through its navigation drawer, as a user moves around
 * the account screens. Helpers start the activity, open a drawer item and wait for the expected
 * fragment; tests then type into views, press buttons and check the drawer menu, toasts, dialogs,
 * the user stored by DbManager and the requests recorded by BackendServer. newMember signs up and
 * logs in through API, then saves the user with DbManager before start() is called, so those tests
 * begin signed in. Each new member gets an email derived from System.nanoTime, so repeated runs
 * use distinct addresses.
 */
package com.tordavio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import api.API;

import com.google.android.material.navigation.NavigationView;
import com.tordavio.app.fragments.ContactUsFragment;
import com.tordavio.app.fragments.booking.MyAccountFragment;
import com.tordavio.app.fragments.creditcards.CreditCardsFragment;
import com.tordavio.app.fragments.explore.ExploreFragment;
import com.tordavio.app.fragments.signin.LoginFragment;
import com.tordavio.app.model.DbManager;
import com.tordavio.app.ui.mainscreen.activity.MainActivity;
import com.tordavio.backend.BackendServer;

import entity.User.User;

import helper.DT;
import helper.IGetRequest;

import java.util.List;

import org.json.simple.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account as a user meets it from the drawer: sign-in, profile, cancelling, saved cards, contact. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * setup() takes the activity through creation to resumed; start returns only once the
     * fm_container slot holds a fragment.
     */
    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Wait.until(() -> shown(activity) != null);
        return activity;
    }

    /**
     * Null until the first fragment is placed in the container.
     */
    static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fm_container);
    }

    /**
     * Tests read sign-in state from this menu: a visible menu_logout and a sign-in item titled "My
     * account" when signed in, "Sign in" when not.
     */
    static Menu drawer(MainActivity activity) {
        return ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu();
    }

    /** Taps a drawer item and waits for a new screen of the given class. */
    static View open(MainActivity activity, int item, Class<? extends Fragment> screen) {
        // The current fragment is captured so the wait needs a different instance, not just the
        // right class; reopening the screen already shown would otherwise return its old view at
        // once.
        Fragment before = shown(activity);
        drawer(activity).performIdentifierAction(item, 0);
        // A non-null view is also required, because callers immediately call findViewById on the
        // result.
        Wait.until(() -> shown(activity) != before && screen.isInstance(shown(activity)) && shown(activity).getView() != null);
        return shown(activity).getView();
    }

    /**
     * Sets the text directly, without key events.
     */
    private static void type(View screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /** A new member, signed up and signed in through the stand-in and kept, as the login screen does. */
    private static void newMember() {
        String email = "member" + System.nanoTime() + "@example.com";
        // A one-element array lets the anonymous callback store a result that the Wait.until
        // lambda can read, since captured locals must be effectively final.
        String[] answer = new String[1];
        API.getInstance().signUp("Grace", "Hopper", email, "password1", new IGetRequest() {
            @Override
            public void onSuccess(String response) {
                answer[0] = "ok";
            }

            @Override
            public void onError(String error) {
                answer[0] = error;
            }
        });
        Wait.until(() -> answer[0] != null);
        // Logs in with the same email and password just registered; the returned user is what gets
        // stored.
        User user = Wait.data(cb -> API.getInstance().login(email, "password1", cb));
        // Stored before start() is called, so the activity opens already signed in as this member.
        new DbManager().saveUser(user);
    }

    /**
     * The email is fixed and the password decides the outcome: "secret" signs in, "wrong" is
     * refused.
     */
    private static void signInWithForm(MainActivity activity, String password) {
        View login = open(activity, R.id.menu_sign_in, LoginFragment.class);
        type(login, R.id.email, "demo@example.com");
        type(login, R.id.password, password);
        login.findViewById(R.id.login_btn).performClick();
    }

    @Test
    public void facebookSignsAMemberInFromTheLoginScreen() {
        MainActivity activity = start();
        // After the facebook_login press the test waits until menu_logout becomes visible, then
        // checks the drawer title and the stored user's full name.
        open(activity, R.id.menu_sign_in, LoginFragment.class).findViewById(R.id.facebook_login).performClick();
        Wait.until(() -> drawer(activity).findItem(R.id.menu_logout).isVisible());
        assertEquals("My account", drawer(activity).findItem(R.id.menu_sign_in).getTitle().toString());
        assertEquals("Robin Fields", new DbManager().getUser().getFullName());
    }

    @Test
    public void wrongPasswordIsRefused() {
        MainActivity activity = start();
        signInWithForm(activity, "wrong");
        // The refusal must appear as a dialog; afterwards neither DbManager nor the drawer may
        // show a signed-in user.
        Wait.until(() -> "Wrong email or password.".equals(Wait.dialogMessage()));
        assertFalse(new DbManager().isUserLogged());
        assertFalse(drawer(activity).findItem(R.id.menu_logout).isVisible());
    }

    @Test
    public void aLaterPlainSignInStaysOnTheMainScreen() {
        // Signing in before start lets the test reach the cards screen, log out from there, then
        // sign in again from the drawer form.
        Wait.signIn();
        MainActivity activity = start();
        open(activity, R.id.menu_credit_cards, CreditCardsFragment.class);
        drawer(activity).performIdentifierAction(R.id.menu_logout, 0);
        Wait.until(() -> !new DbManager().isUserLogged());
        signInWithForm(activity, "secret");
        // Waits both for the logout item and for the login form to be replaced; the assertion then
        // expects ExploreFragment rather than the cards screen the user had left.
        Wait.until(() -> drawer(activity).findItem(R.id.menu_logout).isVisible() && !(shown(activity) instanceof LoginFragment));
        assertTrue(shown(activity) instanceof ExploreFragment);
    }

    /** Opens My account and waits for the profile's first name. */
    private static EditText accountFirstName(MainActivity activity) {
        EditText firstName = open(activity, R.id.menu_sign_in, MyAccountFragment.class).findViewById(R.id.first_name);
        // The test edits only after the loaded profile has filled the field, so its own text is
        // what gets saved.
        Wait.until(() -> firstName.getText().length() > 0);
        return firstName;
    }

    @Test
    public void profileChangeIsSavedAndShownAgain() {
        newMember();
        MainActivity activity = start();
        EditText firstName = accountFirstName(activity);
        firstName.setText("Amelia");
        activity.findViewById(R.id.save_btn).performClick();
        Wait.until(() -> "Your profile has been updated".equals(ShadowToast.getTextOfLatestToast()));
        // Reopens My account, so the value checked is the one shown by a fresh screen, not the
        // text just typed.
        assertEquals("Amelia", accountFirstName(activity).getText().toString());
    }

    @Test
    public void emptyFirstNameIsRefusedAndNotKept() {
        newMember();
        MainActivity activity = start();
        accountFirstName(activity).setText("");
        activity.findViewById(R.id.save_btn).performClick();
        Wait.until(() -> "Please enter your first name.".equals(Wait.dialogMessage()));
        // Both the stored user and a reopened form still hold the sign-up first name after the
        // refused save.
        assertEquals("Grace", new DbManager().getUser().getFirstName());
        assertEquals("Grace", accountFirstName(activity).getText().toString());
    }

    @Test
    public void cancelledAccountLeavesTheDrawerSignedOut() {
        newMember();
        MainActivity activity = start();
        accountFirstName(activity);
        activity.findViewById(R.id.cancel_account).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Requires both the sign-out and leaving MyAccountFragment before the drawer is checked.
        Wait.until(() -> !new DbManager().isUserLogged() && !(shown(activity) instanceof MyAccountFragment));
        assertFalse(drawer(activity).findItem(R.id.menu_logout).isVisible());
        assertEquals("Sign in", drawer(activity).findItem(R.id.menu_sign_in).getTitle().toString());
    }

    /** The card list, once it shows the given number of cards. */
    private static RecyclerView cards(View screen, int count) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // getChildCount counts the rows laid out, which equals the number of cards for these short
        // lists.
        Wait.until(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == count);
        return list;
    }

    private static String cardText(RecyclerView list, int row, int field) {
        // Returns "" while the list is hidden or the row is absent, so it can be polled inside
        // Wait.until without throwing.
        View item = list.getVisibility() == View.VISIBLE ? list.getChildAt(row) : null;
        return item == null ? "" : ((TextView) item.findViewById(field)).getText().toString();
    }

    /** Opens the add dialog and fills it; given a year, picks it as expiry (the dialog reopens); then Done. */
    private static void addCard(View screen, String holder, Integer year) {
        screen.findViewById(R.id.add_credit_card).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.card_holder_name_edittext)).setText(holder);
        ((EditText) form.findViewById(R.id.card_number_edittext)).setText("4111111111111111");
        ((EditText) form.findViewById(R.id.security_code_edittext)).setText("123");
        // Without a year no expiry is set; with one, confirming the picker reopens the add form as
        // a new dialog, so the wait looks for a dialog other than form that has a done button.
        if (year != null) {
            form.findViewById(R.id.expire_date).performClick();
            pickYear(year);
            Wait.until(() -> ShadowDialog.getLatestDialog() != form && ShadowDialog.getLatestDialog().findViewById(R.id.done_btn) != null);
        }
        // Presses Done on the latest dialog: the original form when no year was given, otherwise
        // the reopened one.
        ShadowDialog.getLatestDialog().findViewById(R.id.done_btn).performClick();
    }

    /** Picks the year in the expiry picker that is opening, then OK (or Cancel when year is null). */
    private static void pickYear(Integer year) {
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.year_picker) != null);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        if (year != null) ((NumberPicker) picker.findViewById(R.id.year_picker)).setValue(year);
        // A null year presses Cancel, closing the picker without a change.
        picker.getButton(year != null ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
    }

    @Test
    public void cardsAreAddedChangedAndDeleted() {
        newMember();
        MainActivity activity = start();
        View screen = open(activity, R.id.menu_credit_cards, CreditCardsFragment.class);
        // Expiries are set 2, 3 and 4 years after the current year, so each one lies in the
        // future.
        int year = DT.getCurrentYear();
        Wait.until(() -> screen.findViewById(R.id.no_credit_cards).getVisibility() == View.VISIBLE);

        addCard(screen, "Ada Lovelace", year + 2);
        // Opens the edit picker for the first card and cancels it; what follows checks the next
        // add after this cancelled edit.
        cards(screen, 1).getChildAt(0).findViewById(R.id.edit_card).performClick();
        pickYear(null);
        // the next card is saved as a new card, and without a date it is refused
        addCard(screen, "Grace Hopper", null);
        Wait.until(() -> "Please enter the card's expiry month and year.".equals(ShadowToast.getTextOfLatestToast()));
        addCard(screen, "Grace Hopper", year + 3);
        RecyclerView list = cards(screen, 2);
        // The newer card is expected in the second row.
        assertEquals("Grace Hopper", cardText(list, 1, R.id.card_holders_name));

        list.getChildAt(0).findViewById(R.id.edit_card).performClick();
        pickYear(year + 4);
        // The row ends with a slash and the year's last two digits, e.g. a year ending in 31 gives
        // "/31".
        String expiry = String.format("/%02d", (year + 4) % 100);
        Wait.until(() -> cardText(list, 0, R.id.expiry_date).endsWith(expiry));

        cards(screen, 2).getChildAt(1).findViewById(R.id.delete_card).performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btnOk) != null);
        // The delete button opens a confirmation whose btnOk removes the card; one row remains,
        // showing the first card's holder.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertEquals("Ada Lovelace", cardText(cards(screen, 1), 0, R.id.card_holders_name));
    }

    @Test
    public void cardsThatAnswerAfterTheScreenIsLeftShowOnReturn() {
        newMember();
        MainActivity activity = start();
        // the list is asked for, and the screen is left before the reply is handled
        drawer(activity).performIdentifierAction(R.id.menu_credit_cards, 0);
        // Running pending transactions at once puts the cards screen in place, then the messages
        // screen, before the card request's reply is handled.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(shown(activity) instanceof CreditCardsFragment);
        drawer(activity).performIdentifierAction(R.id.menu_messages, 0);
        activity.getSupportFragmentManager().executePendingTransactions();
        View screen = open(activity, R.id.menu_credit_cards, CreditCardsFragment.class);
        // A fresh cards screen must still reach its empty-list view even though the earlier reply
        // arrived after its screen was gone.
        Wait.until(() -> screen.findViewById(R.id.no_credit_cards).getVisibility() == View.VISIBLE);
    }

    @Test
    public void cardsThatCannotLoadSayWhy() {
        newMember();
        MainActivity activity = start();
        // The screen is opened inside withBackendDown, and the toast text checked is the only sign
        // of the failure.
        Wait.withBackendDown(() -> {
            open(activity, R.id.menu_credit_cards, CreditCardsFragment.class);
            Wait.until(() -> "The service is unavailable.".equals(ShadowToast.getTextOfLatestToast()));
        });
    }

    @Test
    public void contactRequestSplitsTheNameIntoFirstAndLastName() {
        MainActivity activity = start();
        // The list is read once before the loop, and the loop waits on its size growing, so these
        // checks rely on it reflecting later requests.
        List<JSONObject> sent = BackendServer.contactRequests();
        // One three-word name and one single-word name cover both ways the name is split.
        for (String name : new String[]{"Ada King Lovelace", "Cher"}) {
            int before = sent.size();
            View form = open(activity, R.id.menu_messages, ContactUsFragment.class);
            type(form, R.id.name, name);
            type(form, R.id.email, "ada@example.com");
            type(form, R.id.message, "Is there a lift?");
            form.findViewById(R.id.send_btn).performClick();
            // Waits for a new request and for the form to close, so the next pass opens a new
            // ContactUsFragment.
            Wait.until(() -> sent.size() > before && !(shown(activity) instanceof ContactUsFragment));
        }
        // The first word becomes first_name and the rest last_name: three words give one word and
        // two, and a single word gives an empty last_name.
        assertEquals("Ada", sent.get(sent.size() - 2).get("first_name"));
        assertEquals("King Lovelace", sent.get(sent.size() - 2).get("last_name"));
        assertEquals("Cher", sent.get(sent.size() - 1).get("first_name"));
        assertEquals("", sent.get(sent.size() - 1).get("last_name"));
    }
}
