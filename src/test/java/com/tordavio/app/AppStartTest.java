/*
 * Drives the app through Robolectric on its first screens: each test opens the main screen, works
 * the drawer, toolbar menus, spinners and dialogs, and waits through Wait.until for each result
 * that arrives later. Most tests open the main screen through AccountTest's start; the picker test
 * builds it itself so it can keep the ActivityController. Helpers read the toolbar's currency
 * title, count the update dialogs shown so far, pick a language and follow the activity that
 * replaces the old one, and reach the translator through its languages page. Speech is checked
 * through Robolectric's TextToSpeech and SpeechRecognizer shadows. The last test fixes the default
 * time zone and restores it in a finally block.
 */
package com.tordavio.app;

import static com.tordavio.app.AccountTest.drawer;
import static com.tordavio.app.AccountTest.shown;
import static com.tordavio.app.AccountTest.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.speech.RecognitionService;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.tordavio.app.activities.TranslationActivity;
import com.tordavio.app.fragments.TranslationLanguagesFragment;
import com.tordavio.app.fragments.booking.ContentFragment;
import com.tordavio.app.fragments.explore.ExploreFragment;
import com.tordavio.app.model.DbManager;
import com.tordavio.app.ui.mainscreen.activity.MainActivity;

import entity.Generic.Currency;
import entity.Property.Search.Suggestion;

import helper.DT;

import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/** The app's start, as a user meets it: the main screen, the drawer, the toolbar's pickers, the update prompt, the translator. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** The currency the toolbar shows, e.g. "€ EUR". */
    private static String toolbarCurrency(MainActivity activity) {
        // The toolbar's menu is read afresh on each call, so a call made after the menu is rebuilt
        // sees the new title.
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        // When the menu has no currency item the result is "", so a comparison inside a wait is
        // simply false instead of throwing a NullPointerException.
        return menu.findItem(R.id.menu_currency) == null ? "" : menu.findItem(R.id.menu_currency).getTitle().toString();
    }

    @Test
    public void startShowsExploreWithTheDefaultCurrencyAndTheDrawerOpensTheTerms() {
        MainActivity activity = start();
        assertTrue(shown(activity) instanceof ExploreFragment);
        // The title is read only once Currency.isCurrencySelected holds for the activity, so the
        // assertion sees the currency the start settled on, which must be the euro.
        Wait.until(() -> Currency.isCurrencySelected(activity));
        assertEquals("€ EUR", toolbarCurrency(activity));

        drawer(activity).performIdentifierAction(R.id.menu_terms, 0);
        Wait.until(() -> shown(activity) instanceof ContentFragment);
        TextView title = activity.findViewById(R.id.content_title);
        Wait.until(() -> title.getText().length() > 0);
        assertEquals("Terms and conditions", title.getText().toString());

        // Back leaves the terms page, so the drawer item below opens the content again instead of
        // finding it already shown.
        activity.onBackPressed();
        // The backend is down for this second open, yet the same title must appear, so it can only
        // come from what the first open kept.
        Wait.withBackendDown(() -> {
            drawer(activity).performIdentifierAction(R.id.menu_terms, 0);
            Wait.until(() -> shown(activity) instanceof ContentFragment);
            TextView cached = activity.findViewById(R.id.content_title);
            Wait.until(() -> cached.getText().length() > 0);
            assertEquals("Terms and conditions", cached.getText().toString());
        });
    }

    /**
     * Counts every dialog shown during the test whose message is the update text; ShadowDialog
     * keeps dialogs from earlier starts, so the count grows from run to run.
     */
    private static long updatePrompts() {
        // Dialogs without an android.R.id.message view are skipped by the null check instead of
        // failing the count.
        return ShadowDialog.getShownDialogs().stream().filter(dialog -> {
            TextView message = dialog.findViewById(android.R.id.message);
            return message != null && "A new version of the app is available.".contentEquals(message.getText());
        }).count();
    }

    @Test
    public void updatePromptShowsOnThreeStartsInARowThenSkipsOne() {
        // The preferences file whose update_dialog_shows_counter key the fourth run waits on.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("main_shared_preferences", 0);
        for (int run = 1; run <= 5; run++) {
            // Expected running total: runs 1, 2 and 3 expect 1, 2 and 3 prompts, run 4 adds none
            // (its wait is on the counter instead) and run 5 expects 3 + 1 = 4.
            long prompts = run < 4 ? run : run - 1;
            start();
            // the fourth start shows nothing: wait for its check to reset the count of prompts shown
            if (run == 4) Wait.until(() -> !prefs.contains("update_dialog_shows_counter"));
            else Wait.until(() -> updatePrompts() == prompts);
        }
        // Five starts, with the fourth skipped, leave exactly four prompts.
        assertEquals(4, updatePrompts());
    }

    @Test
    public void currencyAndLanguagePicksShowOnScreen() {
        // Built directly instead of through start() because pickLanguage reads the controller's
        // current activity to find the one shown after the language change.
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = app.get();
        Wait.until(() -> shown(activity) != null);

        shadowOf(activity).clickMenuItem(R.id.menu_currency);
        // The tap sits inside the wait, so it is tried again until the currency list shows a "USD"
        // entry.
        Wait.until(() -> Wait.tap(activity.getWindow().getDecorView(), "USD"));
        Wait.until(() -> "$ USD".equals(toolbarCurrency(activity)));

        MainActivity italian = pickLanguage(app, "Italiano");
        assertNotNull(Wait.find(italian.getWindow().getDecorView(), "Traduttore"));
        assertEquals("Accedi", drawer(italian).findItem(R.id.menu_sign_in).getTitle().toString());
        // Under the Italian screen the toolbar title is the bare code, with no "$".
        assertEquals("USD", toolbarCurrency(italian));

        MainActivity german = pickLanguage(app, "Deutsch");
        assertNotNull(Wait.find(german.getWindow().getDecorView(), "Übersetzer"));
        assertEquals("Anmelden", drawer(german).findItem(R.id.menu_sign_in).getTitle().toString());
    }

    /** Picks a language from the toolbar and follows the main screen the app restarts. */
    private static MainActivity pickLanguage(ActivityController<MainActivity> app, String language) {
        MainActivity before = app.get();
        shadowOf(before).clickMenuItem(R.id.menu_language);
        Wait.until(() -> Wait.tap(before.getWindow().getDecorView(), language));
        // Done only when the controller holds a different activity than before and its shown
        // fragment has a view, so callers can search that view at once.
        Wait.until(() -> app.get() != before && shown(app.get()) != null && shown(app.get()).getView() != null);
        return app.get();
    }

    private static void choose(Spinner spinner, String item) {
        // Every index whose item equals the text is selected; idling the main looper then runs the
        // selection's posted work before the caller checks the button.
        for (int i = 0; i < spinner.getCount(); i++) if (item.equals(spinner.getItemAtPosition(i))) spinner.setSelection(i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the speech engine that the translator made with the translation start, and returns what it was told to say. */
    private static ShadowTextToSpeech spoken() {
        // The most recently made engine, so a call after each translation reaches the engine made
        // for that translation.
        ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The init listener is called by hand with SUCCESS; the test reads the language and spoken
        // text only after this call.
        speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return speech;
    }

    /** The languages page, opened from the bottom menu. */
    private static View translatorLanguages(MainActivity main) {
        assertTrue(Wait.tap(main.getWindow().getDecorView(), "Translator"));
        // Waits for both the fragment and its view, since the caller searches that view for the
        // spinners and the Translate button.
        Wait.until(() -> shown(main) instanceof TranslationLanguagesFragment && shown(main).getView() != null);
        return shown(main).getView();
    }

    /** Taps Translate on the languages page and follows the translator it starts. */
    private static TranslationActivity translator(MainActivity main, View chooser) {
        chooser.findViewById(R.id.translate).performClick();
        // The click only records the intent; the translator is built from that recorded intent and
        // set up so its views exist.
        return Robolectric.buildActivity(TranslationActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void translatorFromTheBottomMenuTranslatesBothWaysAndSpeaksTheTranslation() {
        MainActivity main = start();
        View chooser = translatorLanguages(main);
        View translate = chooser.findViewById(R.id.translate);
        choose(chooser.findViewById(R.id.to_spinner), "English (UK)");
        // With English (UK) as the target the button stays disabled; choosing German enables it.
        assertFalse(translate.isEnabled());
        choose(chooser.findViewById(R.id.to_spinner), "German");
        assertTrue(translate.isEnabled());

        TranslationActivity translator = translator(main, chooser);
        EditText upper = translator.findViewById(R.id.txt_speech_input);
        EditText lower = translator.findViewById(R.id.txt_speech_output);
        upper.setText("Hello, where is the station?");
        translator.findViewById(R.id.translate_btn).performClick();
        Wait.until(() -> lower.getText().length() > 0);
        assertEquals("Hallo, wo ist der bahnhof?", lower.getText().toString());
        ShadowTextToSpeech speech = spoken();
        assertEquals(new Locale("de", "DE"), speech.getCurrentLanguage());
        assertEquals("Hallo, wo ist der bahnhof?", speech.getLastSpokenText());

        lower.setText("Danke, gut");
        // Typing in the lower field empties the upper one, so the upper field's later text can
        // only come from the reverse translation.
        assertEquals("", upper.getText().toString());
        translator.findViewById(R.id.translate_btn).performClick();
        Wait.until(() -> upper.getText().length() > 0);
        assertEquals("Thank, good", upper.getText().toString());
        // The first engine is kept so that, after spoken() returns the new one, the old engine's
        // shutdown can be checked.
        ShadowTextToSpeech first = speech;
        speech = spoken();
        assertEquals(new Locale("en", "GB"), speech.getCurrentLanguage());
        assertEquals("Thank, good", speech.getLastSpokenText());
        // the first translation's speech engine is let go
        assertTrue(first.isShutdown());
    }

    /** The language the latest speech recognizer was last asked to listen in. */
    private static String listeningIn() {
        // Reads the language extra of the last intent the latest recognizer got, so two calls
        // compare what the recognizer was last asked for.
        return shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE);
    }

    @Test
    public void aSecondMicTapBeforeTheRecognizerIsReadyStopsListening() {
        Application app = RuntimeEnvironment.getApplication();
        // RECORD_AUDIO is granted and a service answering RecognitionService.SERVICE_INTERFACE is
        // registered, so the translator finds a recognizer and a mic tap starts listening.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ComponentName recognizer = new ComponentName("com.example.speech", "com.example.speech.Recognizer");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(recognizer);
        shadowOf(app.getPackageManager()).addIntentFilterForService(recognizer, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
        MainActivity main = start();
        View chooser = translatorLanguages(main);
        choose(chooser.findViewById(R.id.to_spinner), "German");
        TranslationActivity translator = translator(main, chooser);

        translator.findViewById(R.id.btn_speak_input).performClick();
        String english = listeningIn();
        // the German mic, tapped before the recognizer is ready, stops it rather than starting over in German
        translator.findViewById(R.id.btn_speak_output).performClick();
        // Unchanged language means the second tap started no new German listen.
        assertEquals(english, listeningIn());
    }

    private static Suggestion place(String city) {
        Suggestion place = new Suggestion();
        place.setLinkType(1);
        place.setCityLang(city);
        return place;
    }

    /** Signing out leaves the drawer signed out and forgets the recent places, which keep each place once. */
    @Test
    public void signOutFromTheDrawer() {
        Wait.signIn();
        // The same place added twice counts once: Rome, Rome, Milan leave 2 entries.
        DbManager db = new DbManager();
        db.addHistorySuggestion(place("Rome"));
        db.addHistorySuggestion(place("Rome"));
        db.addHistorySuggestion(place("Milan"));
        assertEquals(2, db.getHistorySuggestion().size());
        MainActivity activity = start();
        assertTrue(drawer(activity).findItem(R.id.menu_logout).isVisible());

        drawer(activity).performIdentifierAction(R.id.menu_logout, 0);
        Wait.until(() -> "You are signed out".equals(ShadowToast.getTextOfLatestToast()) && !drawer(activity).findItem(R.id.menu_logout).isVisible());
        assertEquals("Sign in", drawer(activity).findItem(R.id.menu_sign_in).getTitle().toString());
        // After sign-out the history is null, not an empty list.
        assertNull(db.getHistorySuggestion());
    }

    /** The nights between two dates, which the search and booking dates rest on: whole days, across a month end and a clock change. */
    @Test
    public void nightsAreWholeDaysAcrossMonthEndsAndClockChanges() {
        TimeZone zone = TimeZone.getDefault();
        // Fixed to Europe/Rome so both ranges cross that zone's clock changes whatever zone the
        // machine runs in.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Rome"));
        try {
            // GregorianCalendar months count from 0, so 2 is March: 23:00 on the 27th to 01:00 on
            // the 30th is only 50 clock hours, under three full days, yet the expected nights are
            // 3, one per date crossed.
            assertEquals(3, DT.calculateNumberOfNights(new GregorianCalendar(2027, 2, 27, 23, 0).getTime(), new GregorianCalendar(2027, 2, 30, 1, 0).getTime()));
            // Month 9 is October: the 30th at 09:00 to the 1st of November at 22:00 spans the
            // month end and the October clock change, and counts 2 nights, one for each date
            // crossed.
            assertEquals(2, DT.calculateNumberOfNights(new GregorianCalendar(2027, 9, 30, 9, 0).getTime(), new GregorianCalendar(2027, 10, 1, 22, 0).getTime()));
        } finally {
            // Restored in finally so a failed assertion does not leave Rome as the default zone
            // for later tests.
            TimeZone.setDefault(zone);
        }
    }
}
