/*
 * Shows one property taken from the intent extras: the header image, share button and favourite
 * icon come from it, and the details fragment fills R.id.fm_container. User actions go to
 * PropertyDetailsPresenter, which answers through the PropertyDetailsView methods below: each
 * sub-screen collapses the app bar and then goes on the back stack through showFragment. The
 * presenter is created in onCreate and gets each lifecycle call in step with the activity.
 * EventBus delivers the login event only between onResume and onPause, and finish reports a result
 * when the presenter's favourite counter is not zero.
 */
package com.tordavio.app.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;
import com.tordavio.app.BaseApp;
import com.tordavio.app.R;
import com.tordavio.app.events.booking.FacebookLoginCompletedEvent;
import com.tordavio.app.fragments.EditFavFragment;
import com.tordavio.app.fragments.PropertyDetailsFragment;
import com.tordavio.app.fragments.details.PropertyDirectionsFragment;
import com.tordavio.app.fragments.details.ReviewsFragment;
import com.tordavio.app.fragments.map.PropertyDetailsMap;
import com.tordavio.app.fragments.signin.LoginFragment;
import com.tordavio.app.presenters.PropertyDetailsPresenter;
import com.tordavio.app.views.PropertyDetailsView;

import de.greenrobot.event.EventBus;

import entity.Property.Property;
import entity.Property.Search.SearchProperty;

/**
 * One property: header image, favourite toggle, share button, and the details screen with its
 * reviews, directions and map. Started for result, it returns the property if its favourite changed.
 */
public class PropertyDetailsActivity extends AppActivity implements PropertyDetailsView {

    /**
     * Request code for the fragment overload of goTo, so that the caller's onActivityResult can
     * tell this screen's result apart.
     */
    public static final int REQUEST_CODE = 123;

    private PropertyDetailsPresenter presenter;
    private Property property;
    private SearchProperty searchProperty;

    /**
     * Starts from the activity that BaseApp holds as current, which AppActivity sets in onCreate
     * and onResume; with this overload no result goes back to anyone.
     */
    public static void goTo(Property property, SearchProperty searchProperty) {
        AppActivity activity = BaseApp.getInstance().getCurrentActivity();
        activity.startActivity(intent(activity, property, searchProperty));
    }

    /**
     * The result goes to the fragment's onActivityResult under REQUEST_CODE; the fragment must be
     * attached, because getActivity supplies the intent's context.
     */
    public static void goTo(Fragment fragment, Property property, SearchProperty searchProperty) {
        fragment.startActivityForResult(intent(fragment.getActivity(), property, searchProperty), REQUEST_CODE);
    }

    /**
     * The keys "property" and "search_properties" must match the ones onCreate reads back with
     * getSerializableExtra.
     */
    private static Intent intent(Context context, Property property, SearchProperty searchProperty) {
        Intent intent = new Intent(context, PropertyDetailsActivity.class);
        intent.putExtra("property", property);
        intent.putExtra("search_properties", searchProperty);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_details);
        // The property is used without a null check from here on, so every caller must pass one.
        property = (Property) getIntent().getSerializableExtra("property");
        searchProperty = (SearchProperty) getIntent().getSerializableExtra("search_properties");

        // The toolbar must be the support action bar first; otherwise getSupportActionBar returns
        // null and setActionBarTitle silently skips the title.
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setUpBackNavigation();
        setActionBarTitle(property.getPropertyName());
        // A sub-screen may set its own title (login does); the property name returns with the details.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            // A count of zero means only the details fragment is left, because it is added below
            // without addToBackStack.
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) setActionBarTitle(property.getPropertyName());
        });
        Glide.with(this).load(property.getBigPreview()).centerCrop().into((ImageView) findViewById(R.id.header_image));

        View fab = findViewById(R.id.fab);
        ((ImageView) fab).setImageDrawable(new IconDrawable(this, FontAwesomeIcons.fa_share_alt).colorRes(R.color.white).actionBarSize());
        // The share button is hidden when there is no URL, since the shared text would otherwise
        // be empty.
        fab.setVisibility(property.getPropertyUrl() != null ? View.VISIBLE : View.INVISIBLE);
        fab.setOnClickListener(v -> startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND)
                .setType("text/plain").putExtra(Intent.EXTRA_TEXT, property.getPropertyUrl()), getString(R.string.details_share))));

        // Created after the views are set up; onResume, onPause and onDestroy forward to it in the
        // same order.
        presenter = new PropertyDetailsPresenter(this, property);
        presenter.onCreate();
        // On recreation the fragment manager restores the details fragment by itself, so adding it
        // again would put a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fm_container, PropertyDetailsFragment.newInstance(property, searchProperty))
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
        // Registered only while resumed, so a login completion posted while paused does not reach
        // onEvent here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void finish() {
        // Any value other than zero from the presenter counts as a changed favourite; with zero,
        // no result is set.
        if (presenter.getFavChanged() != 0) {
            // Carries the current property field, which propertyUpdate may have replaced since
            // start.
            setResult(Activity.RESULT_OK, new Intent().putExtra("CHANGED_PROPERTY", property));
        }
        // setResult has to come before super.finish, or the caller does not receive the result.
        super.finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_property_details, menu);
        // The heart is filled or outlined from isFavourite; propertyUpdate rebuilds the menu, so
        // the icon follows the replaced property.
        menu.findItem(R.id.menu_favourite).setIcon(new IconDrawable(this,
                property.isFavourite() ? FontAwesomeIcons.fa_heart : FontAwesomeIcons.fa_heart_o)
                .colorRes(R.color.white).actionBarSize());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_favourite) {
            presenter.onAddToFavouriteClicked();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * After a login from here, the favourites are loaded: the add dialog opens unless the property
     * is already one of them.
     */
    public void onEvent(FacebookLoginCompletedEvent event) {
        // Pops exactly one entry, the LoginFragment pushed by showLoginActivity, and then asks the
        // presenter for the favourites.
        hideLoadingAndBack(1, presenter::getFavourites);
    }

    private void show(Fragment fragment) {
        // The header collapses before every sub-screen replaces the details in fm_container.
        collapseToolbar();
        showFragment(fragment);
    }

    @Override
    public void collapseToolbar() {
        ((AppBarLayout) findViewById(R.id.app_bar)).setExpanded(false, true);
    }

    @Override
    public void showLoginActivity() {
        show(new LoginFragment());
    }

    @Override
    public void showPropertyOnMap() {
        show(PropertyDetailsMap.newInstance(searchProperty, property, true));
    }

    @Override
    public void showReview() {
        show(ReviewsFragment.newInstance(property.getPropertyNumber()));
    }

    @Override
    public void showDirections() {
        show(PropertyDirectionsFragment.newInstance(searchProperty, property));
    }

    /** Also called when the favourites have loaded, off the UI thread. */
    @Override
    public void showFavouriteDialog() {
        runOnUiThread(() -> {
            // The tag lookup keeps repeated calls from opening a second EditFavFragment dialog on
            // top of the first.
            String tag = EditFavFragment.class.getSimpleName();
            if (getSupportFragmentManager().findFragmentByTag(tag) == null) {
                EditFavFragment.newInstance(searchProperty, property).show(getSupportFragmentManager(), tag);
            }
        });
    }

    @Override
    public void propertyUpdate(Property updatedProperty) {
        // The field changes on the caller's thread, while the menu rebuild is posted to the UI
        // thread, where onCreateOptionsMenu reads the new favourite state.
        property = updatedProperty;
        runOnUiThread(this::invalidateOptionsMenu);
    }
}
