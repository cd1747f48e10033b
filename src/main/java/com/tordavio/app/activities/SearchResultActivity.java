/*
 * Shows the search from the intent extras as two pages tied to tabs: page 0 is the result list,
 * page 1 the map. Choosers such as the currency one open through showFragment on the back stack. A
 * back-stack listener puts back the city and dates title when the stack empties, and always
 * rebuilds the menu, which onCreateOptionsMenu shows only while no chooser is open.
 * SearchResultActivityPresenter changes the title through updateActionBar and closes choosers
 * through closeChooser. A reference to the list fragment lets the search menu item and the back
 * button work on its refine panel.
 */
package com.tordavio.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tordavio.app.R;
import com.tordavio.app.events.booking.FacebookLoginCompletedEvent;
import com.tordavio.app.fragments.SearchResultFragment;
import com.tordavio.app.fragments.choosers.CurrencyChooserFragment;
import com.tordavio.app.fragments.map.SearchResultsMap;
import com.tordavio.app.presenters.SearchResultActivityPresenter;
import com.tordavio.app.views.SearchResultActivityView;

import de.greenrobot.event.EventBus;

import entity.Generic.Currency;
import entity.Property.Search.SearchProperty;

/**
 * Search results as a list tab and a map tab; the choosers (sort, filters, currency) and sign-in
 * open over them.
 */
public class SearchResultActivity extends AppActivity implements SearchResultActivityView {

    private SearchResultActivityPresenter presenter;
    private SearchProperty searchProperty;
    /**
     * Captured in instantiateItem rather than getItem, because after recreation the pager reuses
     * the restored fragment and getItem is not called; it stays null until page 0 exists.
     */
    private SearchResultFragment resultFragment;
    private Toolbar toolbar;

    public static void goTo(Context context, SearchProperty searchProperty) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("search_properties", searchProperty);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        searchProperty = (SearchProperty) getIntent().getSerializableExtra("search_properties");
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setUpBackNavigation();
        // The title and subtitle are set from the search itself before the presenter is created.
        updateActionBar(searchProperty.getCity(), searchProperty.getDateInfo());

        presenter = new SearchResultActivityPresenter(this, searchProperty);
        presenter.onCreate();

        ViewPager pager = findViewById(R.id.pager);
        // With BEHAVIOR_SET_USER_VISIBLE_HINT the pages get setUserVisibleHint calls instead of
        // having their lifecycle limited while off-screen.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @Override
            public Fragment getItem(int position) {
                // Only positions 0 and 1 occur, matching getCount; any position other than 0 gives
                // the map.
                return position == 0 ? SearchResultFragment.newInstance(searchProperty) : SearchResultsMap.newInstance(searchProperty);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Object fragment = super.instantiateItem(container, position);
                // Position 0 is the list page whether it is new or restored, so the cast matches
                // what getItem returns for it.
                if (position == 0) resultFragment = (SearchResultFragment) fragment;
                return fragment;
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.search_list : R.string.search_map);
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(pager);

        // back from a chooser brings the search title and the menu back
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            // A count of zero means no chooser is showing, so the search title returns; otherwise
            // the chooser sets its title through initToolbar.
            if (getSupportFragmentManager().getBackStackEntryCount() == 0)
                updateActionBar(searchProperty.getCity(), searchProperty.getDateInfo());
            else
                toolbar.setSubtitle(null);
            // Rebuilt in both cases so that onCreateOptionsMenu can hide or show the results menu.
            invalidateOptionsMenu();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The isRegistered check stops a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * After the fragments have resumed, so the list hears the reload the presenter starts when
     * the currency changed while the results were in the background.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        presenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause();
        // Unregistered on every pause, matching the registration in onResume.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_results, menu);
        MenuItem currency = menu.findItem(R.id.menu_currency);
        // With an action view, a tap on the currency is handled by the layout's click listener
        // below and not by onOptionsItemSelected.
        currency.setActionView(R.layout.menu_currency_layout);
        View view = currency.getActionView();
        ((TextView) view.findViewById(R.id.currency)).setText(Currency.getCurrencyWithCode());
        view.findViewById(R.id.layoutCurrency).setOnClickListener(v -> showFragment(new CurrencyChooserFragment()));
        // the menu belongs to the results, not to a chooser shown over them
        return getSupportFragmentManager().getBackStackEntryCount() == 0;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Before the list page exists, resultFragment is null and the item falls through to the
        // default handling.
        if (item.getItemId() == R.id.menu_search && resultFragment != null) {
            resultFragment.toggleRefineSearch();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // On the results with no chooser open, back first closes the refine panel; only then does
        // it pop a chooser or leave the screen.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0 && resultFragment != null && resultFragment.isRefineSearchOnScreen())
            resultFragment.hideRefineSearch();
        else
            super.onBackPressed();
    }

    /**
     * Sign-in opened from the list closes once it has completed.
     */
    public void onEvent(FacebookLoginCompletedEvent event) {
        // Pops the single sign-in entry on the back stack.
        hideLoadingAndBack(1);
    }

    /**
     * Title of a chooser shown over the results.
     */
    public void initToolbar(String title) {
        // The subtitle is cleared so that the search dates do not show under a chooser's title.
        toolbar.setTitle(title);
        toolbar.setSubtitle(null);
    }

    @Override
    public void closeChooser() {
        // Pops only when a chooser is on the back stack; with none open, it does nothing.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0)
            getSupportFragmentManager().popBackStack();
    }

    @Override
    public void updateActionBar(String city, String dateInfo) {
        toolbar.setTitle(city);
        toolbar.setSubtitle(dateInfo);
        // The menu is rebuilt so that the currency label and the menu's visibility follow the new
        // title state.
        invalidateOptionsMenu();
    }
}
