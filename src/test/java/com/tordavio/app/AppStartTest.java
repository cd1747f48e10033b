package com.tordavio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.tordavio.app.fragments.booking.ContentFragment;
import com.tordavio.app.fragments.explore.ExploreFragment;
import com.tordavio.app.ui.mainscreen.activity.MainActivity;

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

        NavigationView drawer = activity.findViewById(R.id.navigation_view);
        drawer.getMenu().performIdentifierAction(R.id.menu_terms, 0);
        Wait.until(() -> shown(activity) instanceof ContentFragment);
        TextView title = activity.findViewById(R.id.content_title);
        Wait.until(() -> title.getText().length() > 0);
        assertEquals("Terms and conditions", title.getText().toString());
    }
}
