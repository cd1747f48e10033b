/*
 * Hosts the main screen for MainActivityPresenter and carries out its IMainActivityView commands.
 * Drawer and menu clicks go to the presenter, which answers with calls such as
 * openExploreFragment, updateNavigationItems or showLogin. The presenter is injected through
 * DependencyProvider's component before super.onCreate, and providePresenter hands that same
 * instance to Moxy. Fragments live in fm_container, with the explore screen as the root and others
 * shown on top. Whenever the back stack empties, the toolbar is reset to the app title and options
 * menu.
 */
package com.tordavio.app.ui.mainscreen.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import butterknife.ButterKnife

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.navigation.NavigationView
import com.tordavio.app.R
import com.tordavio.app.activities.AppActivity
import com.tordavio.app.di.DependencyProvider
import com.tordavio.app.fragments.choosers.CurrencyChooserFragment
import com.tordavio.app.fragments.choosers.LanguageChooserFragment
import com.tordavio.app.fragments.explore.ExploreFragment
import com.tordavio.app.ui.payment.fragment.success.SuccessfulPaymentFragment
import com.tordavio.app.util.IntentUtil

import entity.Generic.Currency

import javax.inject.Inject

/**
 * The launcher: a navigation drawer over a fragment container that starts with the explore screen,
 * or with the success screen when BookingActivity starts it after a booking or inquiry.
 */
class MainActivity : AppActivity(), IMainActivityView {

    lateinit var drawerLayout: DrawerLayout
    lateinit var navigationView: NavigationView

    /**
     * Reading this before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    @InjectPresenter
    lateinit var mainPresenter: MainActivityPresenter

    /**
     * This is held until the presenter calls openDesiredFragment, and it is cleared after one use.
     */
    private var desiredFragment: Fragment? = null

    @ProvidePresenter
    fun providePresenter(): MainActivityPresenter = mainPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come first so mainPresenter is set before anything in super.onCreate can
        // ask providePresenter for it.
        DependencyProvider.getInstance().appComponent.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        ButterKnife.bind(this)
        setSupportActionBar(findViewById(R.id.toolbar))

        // The drawer closes first. The lambda returns the presenter's answer, which tells
        // NavigationView whether to mark the item as selected.
        navigationView.setNavigationItemSelectedListener { item ->
            drawerLayout.closeDrawers()
            mainPresenter.onMenuClicked(item.itemId)
        }
        drawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerOpened(drawerView: View) = mainPresenter.onDrawerMenuOpened()
        })
        // Any pop down to the root, from popBackStack or back presses, fires this. An empty stack
        // then restores the root toolbar that pushed screens may have changed.
        supportFragmentManager.addOnBackStackChangedListener {
            if (supportFragmentManager.backStackEntryCount == 0) restoreToolbar()
        }
        restoreToolbar()

        // This runs only on a fresh start, because after recreation the FragmentManager restores
        // the fragments itself and adding them again would stack duplicates.
        if (savedInstanceState == null) {
            openExploreFragment()
            // The success screen is shown after explore, so going back from it returns to explore.
            successFragment()?.let { showFragment(it) }
        }
    }

    /**
     * The extras BookingActivity sets: "success" with either "INQUIRY_MESSAGE" or "booking_number"
     * and "property_location".
     */
    private fun successFragment(): Fragment? {
        // Without the success flag, no screen is shown even if the other extras are present. An
        // inquiry message wins over the booking extras. For example, with success true and
        // INQUIRY_MESSAGE set, the message screen is shown; without the message, the booking
        // number and location are used, and either may be null.
        if (!intent.getBooleanExtra("success", false)) return null
        val message = intent.getStringExtra("INQUIRY_MESSAGE")
        return if (message != null) SuccessfulPaymentFragment.newInstance(message)
        else SuccessfulPaymentFragment.newInstance(
            intent.getStringExtra("booking_number"), intent.getParcelableExtra<LatLng>("property_location")
        )
    }

    override fun onResume() {
        super.onResume()
        mainPresenter.updateNavigationItems()
        // the currency may have changed on another screen while this one was stopped
        invalidateOptionsMenu()
    }

    override fun onBackPressed() {
        // Back closes an open drawer first, and only a closed drawer lets back pop fragments or
        // leave.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) drawerLayout.closeDrawers() else super.onBackPressed()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        // The currency item shows the current currency text, refreshed each time the menu is
        // rebuilt.
        menu.findItem(R.id.menu_currency).title = Currency.getCurrencyWithCode()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_currency -> showFragment(CurrencyChooserFragment())
            R.id.menu_language -> showFragment(LanguageChooserFragment())
            else -> return super.onOptionsItemSelected(item)
        }
        // This is reached only for the two chooser items, since other items return earlier.
        setDefaultActionBar()
        return true
    }

    override fun setDesiredFragment(desiredFragment: Fragment) {
        this.desiredFragment = desiredFragment
    }

    /**
     * This does nothing when no fragment was set. The field is cleared either way, so a second
     * call shows nothing.
     */
    override fun openDesiredFragment() {
        desiredFragment?.let { showFragment(it) }
        desiredFragment = null
    }

    override fun closeChooserFragment() {
        // Both choosers are hidden, since either one may be open.
        hideFragment(CurrencyChooserFragment::class.java)
        hideFragment(LanguageChooserFragment::class.java)
    }

    override fun updateNavigationItems(isUserLogged: Boolean?) {
        // Null counts as logged out. For example, null or false show sign-in and hide logout,
        // while true shows my account and logout.
        val logged = isUserLogged == true
        navigationView.menu.findItem(R.id.menu_sign_in).setTitle(if (logged) R.string.menu_my_account else R.string.menu_sign_in)
        navigationView.menu.findItem(R.id.menu_logout).isVisible = logged
    }

    /**
     * Back to the root screen: every back-stack entry is popped.
     */
    override fun popBackStack() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry. The pop is asynchronous, so
        // the stack empties on the next pass, and then the back-stack listener restores the
        // toolbar.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    override fun restoreToolbar() {
        findViewById<View>(R.id.toolbar).visibility = View.VISIBLE
        setHomeButtonToolbar()
        setActionBarTitle(getString(R.string.app_name))
        invalidateOptionsMenu()
    }

    override fun runRestart() {
        recreate()
    }

    override fun openExploreFragment() {
        // The stack is cleared before the replace, so explore becomes the only screen in the
        // container.
        popBackStack()
        supportFragmentManager.beginTransaction().replace(R.id.fm_container, ExploreFragment()).commit()
    }

    override fun updateCurrentFragmentClass() {
        // The class is null when the container holds no fragment.
        mainPresenter.setCurrentFragmentClass(supportFragmentManager.findFragmentById(R.id.fm_container)?.javaClass)
    }

    override fun showUpdateApplicationDialog() {
        AlertDialog.Builder(this)
            .setMessage(R.string.update_application_message)
            .setPositiveButton(R.string.update_application) { _, _ -> showGooglePlayPage() }
            .setNegativeButton(R.string.update_application_later, null)
            .show()
    }

    override fun showGooglePlayPage() {
        IntentUtil.goToPlayMarket(this)
    }

    override fun showLogin() {
        // This sets the logged-in menu directly rather than waiting for the presenter's next
        // update.
        updateNavigationItems(true)
        Toast.makeText(this, R.string.signed_in, Toast.LENGTH_SHORT).show()
    }

    override fun showLogout() {
        // runOnUiThread lets this be called from a background thread. showLogin has no such
        // wrapper, so it must be called on the main thread.
        runOnUiThread { Toast.makeText(this, R.string.signed_out, Toast.LENGTH_SHORT).show() }
    }
}
