package com.tordavio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.tordavio.app.activities.TranslationActivity;
import com.tordavio.app.events.TranslationLanguagesSelectedEvent;
import com.tordavio.app.fragments.booking.ContentFragment;
import com.tordavio.app.fragments.explore.ExploreFragment;
import com.tordavio.app.ui.mainscreen.activity.MainActivity;

import com.tordavio.app.interactor.main.MainInteractor;
import com.tordavio.app.model.DbManager;
import com.tordavio.app.repository.pref.PrefRepository;
import com.tordavio.app.repository.pref.SharedPreferencesKeyValueStorage;
import com.tordavio.app.util.exceptionhandler.ExceptionLogger;
import com.tordavio.app.util.updatehelper.GooglePlayUpdateHelper;
import com.tordavio.backend.BackendServer;

import de.greenrobot.event.EventBus;

import entity.Generic.Currency;

import helper.LocaleUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's start, as a user meets it: the main screen, then a drawer item. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fm_container);
    }

    @Test
    public void startShowsExploreAndTheDrawerOpensTheTerms() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Wait.until(() -> shown(activity) != null);
        assertTrue(shown(activity) instanceof ExploreFragment);
        Wait.until(() -> Currency.isCurrencySelected(activity));
        assertEquals("IT", Currency.getCountryCode(activity));

        NavigationView drawer = activity.findViewById(R.id.navigation_view);
        drawer.getMenu().performIdentifierAction(R.id.menu_terms, 0);
        Wait.until(() -> shown(activity) instanceof ContentFragment);
        TextView title = activity.findViewById(R.id.content_title);
        Wait.until(() -> title.getText().length() > 0);
        assertEquals("Terms and conditions", title.getText().toString());

        activity.onBackPressed();
        BackendServer.down = true;
        try {
            drawer.getMenu().performIdentifierAction(R.id.menu_terms, 0);
            Wait.until(() -> shown(activity) instanceof ContentFragment);
            TextView cached = activity.findViewById(R.id.content_title);
            Wait.until(() -> cached.getText().length() > 0);
            assertEquals("Terms and conditions", cached.getText().toString());
        } finally {
            BackendServer.down = false;
        }
    }

    @Test
    public void updatePromptShowsAtMostThreeTimesInARow() {
        MainInteractor interactor = new MainInteractor(new PrefRepository(new SharedPreferencesKeyValueStorage(BaseApp.getInstance())),
                new GooglePlayUpdateHelper(), new ExceptionLogger());
        List<Boolean> prompts = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            interactor.checkGooglePlayUpdates().subscribe(prompts::add);
            int asked = i + 1;
            Wait.until(() -> prompts.size() == asked);
        }
        assertEquals(Arrays.asList(true, true, true, false, true), prompts);
    }

    /** Clicks the first view in root that shows text, as a user taps a chooser's row. */
    private static boolean tap(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            View row = root;
            while (!row.hasOnClickListeners() && row.getParent() instanceof View) row = (View) row.getParent();
            return row.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) if (tap(((ViewGroup) root).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void currencyAndLanguagePicksTakeEffect() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Wait.until(() -> shown(activity) != null);

        shadowOf(activity).clickMenuItem(R.id.menu_currency);
        Wait.until(() -> tap(activity.getWindow().getDecorView(), "USD"));
        Wait.until(() -> shown(activity) instanceof ExploreFragment);
        assertEquals("USD", Currency.getCurrency().getCode());

        shadowOf(activity).clickMenuItem(R.id.menu_language);
        Wait.until(() -> tap(activity.getWindow().getDecorView(), "IT"));
        assertEquals("it", LocaleUtils.getLanguage().toLowerCase());
        assertEquals("it", BaseApp.getInstance().getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void translatorSendsTheTextAndShowsTheTranslation() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EventBus.getDefault().post(new TranslationLanguagesSelectedEvent("en_GB", "de_DE", "English", "German"));
        Intent started = shadowOf(main).getNextStartedActivity();
        TranslationActivity translator = Robolectric.buildActivity(TranslationActivity.class, started).setup().get();
        EditText input = translator.findViewById(R.id.txt_speech_input);
        EditText output = translator.findViewById(R.id.txt_speech_output);
        input.setText("Hello, where is the station?");
        translator.findViewById(R.id.translate_btn).performClick();
        Wait.until(() -> output.getText().length() > 0);
        assertEquals("Hallo, wo ist der bahnhof?", output.getText().toString());
    }

    @Test
    public void signOutFromTheDrawer() {
        Wait.signIn();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView drawer = activity.findViewById(R.id.navigation_view);
        assertTrue(drawer.getMenu().findItem(R.id.menu_logout).isVisible());
        drawer.getMenu().performIdentifierAction(R.id.menu_logout, 0);
        Wait.until(() -> !new DbManager().isUserLogged());
        assertFalse(drawer.getMenu().findItem(R.id.menu_logout).isVisible());
    }
}
