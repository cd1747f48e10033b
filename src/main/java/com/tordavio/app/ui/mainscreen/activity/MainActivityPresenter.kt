/*
 * Runs the main screen's navigation. While a view is attached, the presenter listens on the
 * EventBus and turns app events into activity launches, fragment changes and view-state calls.
 * Drawer menu clicks go through goTo, which skips reopening the fragment already shown and makes
 * some screens wait for sign-in. Two fields carry state between calls. dbManager is created only
 * on the first view attach, so the non-null assertions on it need that call to have happened
 * first. currentFragmentClass is written only through setCurrentFragmentClass and is read by goTo.
 */
package com.tordavio.app.ui.mainscreen.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.fragment.app.Fragment

import api.API

import com.tordavio.app.BaseApp
import com.tordavio.app.R
import com.tordavio.app.activities.CountryActivity
import com.tordavio.app.activities.PropertyDetailsActivity
import com.tordavio.app.activities.SearchResultActivity
import com.tordavio.app.activities.TranslationActivity
import com.tordavio.app.analytics.AnalyticScreens
import com.tordavio.app.analytics.Analytics
import com.tordavio.app.analytics.FirebaseAnalyticsHelper
import com.tordavio.app.di.DependencyProvider
import com.tordavio.app.events.BottomItemClickEvent
import com.tordavio.app.events.CountryFoundEvent
import com.tordavio.app.events.CurrencyChangedEvent
import com.tordavio.app.events.LanguagePickedEvent
import com.tordavio.app.events.OpenPropertyDirectionsEvent
import com.tordavio.app.events.PropertySearchFoundEvent
import com.tordavio.app.events.StartSearchEvent
import com.tordavio.app.events.TranslationLanguagesSelectedEvent
import com.tordavio.app.events.booking.DoneClickedEvent
import com.tordavio.app.events.booking.FacebookLoginCompletedEvent
import com.tordavio.app.events.details.PropertyMapClicked
import com.tordavio.app.fragments.ContactUsFragment
import com.tordavio.app.fragments.DirectionsFragment
import com.tordavio.app.fragments.FaqFragment
import com.tordavio.app.fragments.FavouriteFragment
import com.tordavio.app.fragments.TranslationLanguagesFragment
import com.tordavio.app.fragments.booking.CitiesFragment
import com.tordavio.app.fragments.booking.ContentFragment
import com.tordavio.app.fragments.booking.MyAccountFragment
import com.tordavio.app.fragments.creditcards.CreditCardsFragment
import com.tordavio.app.fragments.details.PropertyDirectionsFragment
import com.tordavio.app.fragments.map.PropertyDetailsMap
import com.tordavio.app.fragments.signin.LoginFragment
import com.tordavio.app.fragments.user.UserBookingsTabsFragment
import com.tordavio.app.fragments.user.UserReviewsFragment
import com.tordavio.app.interactor.main.IMainInteractor
import com.tordavio.app.model.BottomItemType
import com.tordavio.app.model.DbManager
import com.tordavio.app.model.country.Country
import com.tordavio.app.network.ApiService
import com.tordavio.app.network.model.CurrencyResponse
import com.tordavio.app.ui.BasePresenter

import de.greenrobot.event.EventBus

import entity.Generic.Currency
import entity.Property.Search.SearchProperty

import helper.H
import helper.IGetRequest
import helper.LocaleUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

/**
 * apiService is used only to fetch the currency.
 */
class MainActivityPresenter(
    private val apiService: ApiService
) :
    BasePresenter<IMainActivityView>() {
    /**
     * Filled by the injection in init. It is only read from onFirstViewAttach on, so it is ready
     * by then.
     */
    @Inject
    lateinit var mainInteractor: IMainInteractor

    /**
     * Stays null until onFirstViewAttach. Until then the `?.` calls do nothing and the `!!` calls
     * throw.
     */
    private var dbManager: DbManager? = null

    /**
     * The class of the fragment the view last reported as shown. goTo compares against it to skip
     * repeat navigation.
     */
    private var currentFragmentClass: Class<*>? = null

    init {
        DependencyProvider.getInstance().appComponent.inject(this)
    }

    /**
     * Creates dbManager before any other use of it. It checks for updates, and fetches a currency
     * only when none has been chosen yet.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        dbManager = DbManager()
        checkForApplicationUpdates()
        if (!Currency.isCurrencySelected(BaseApp.getInstance())) {
            fetchCurrency()
        }
    }

    override fun attachView(view: IMainActivityView?) {
        super.attachView(view)
        // EventBus rejects registering the same subscriber twice, so a repeated attach must check
        // first. Handlers are found by their onEvent names, so renaming one stops its delivery.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun detachView(view: IMainActivityView?) {
        // The presenter unsubscribes before the view is released, so no event handler reaches for
        // a detached view.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.detachView(view)
    }

    private fun checkForApplicationUpdates() {
        // When offline the update check is skipped entirely, not retried later.
        if (!BaseApp.getInstance().isNetworkAvailable) return
        val subscription = mainInteractor.checkGooglePlayUpdates()
            .subscribe { shouldUpdate ->
                if (shouldUpdate) {
                    viewState.showUpdateApplicationDialog()
                }
            }
        // Holding the subscription keeps the result from reaching viewState after the presenter is
        // destroyed.
        holdSubscriptionUntilDestroy(subscription)
    }

    fun onEvent(event: StartSearchEvent) {
        SearchResultActivity.goTo(BaseApp.getInstance().currentActivity, event.searchProperty)
    }

    fun onEvent(event: CountryFoundEvent) {
        moveToCountryActivity(event.country, event.searchProperty)
    }

    fun onEvent(event: PropertySearchFoundEvent) {
        H.logD("main presenter: move to property details")
        PropertyDetailsActivity.goTo(event.property, event.searchProperty)
    }

    fun onEvent(event: FacebookLoginCompletedEvent) {
        H.logD("main activity presenter login completed handler started")
        // Inside the callback, openDesiredFragment is posted to the UI thread, while showLogin
        // runs straight away. So showLogin may happen before the stored fragment opens.
        BaseApp.getInstance().currentActivity.hideLoadingAndBack(1) {
            H.runOnUi {
                viewState.openDesiredFragment()
            }
            viewState.showLogin()
        }
        // My destinations and the Directions tile read the saved bookings (goTo), so they are
        // fetched, and saved for offline use, as soon as the user has signed in.
        API.getInstance(BaseApp.getInstance()).getUserBookings(object : API.IGetRealTimeObject {
            // The result is ignored here; the request is made only for what the existing comment
            // gives as its purpose.
            override fun getData(data: Any) {}

            override fun onError(message: String) {
                H.logE("bookings for offline mode not saved")
            }
        })
    }

    fun onEvent(event: BottomItemClickEvent) {
        // Other item types are ignored. Translation needs no sign-in, while bookings and
        // directions go through the login gate in goTo.
        when (event.bottomItemType) {
            BottomItemType.TRANSLATE -> goTo(TranslationLanguagesFragment(), false)
            BottomItemType.MY_BOOKINGS -> goTo(UserBookingsTabsFragment(), true)
            BottomItemType.DIRECTIONS -> goTo(DirectionsFragment(), true)
            else -> {
            }
        }
    }

    fun onEvent(event: PropertyMapClicked) {
        Analytics.sendView(AnalyticScreens.PROPERTY_DETAILS_MAP)
        val propertyDetailsMap = PropertyDetailsMap.newInstance(null, event.property, false)
        // Unlike goTo, this skips the duplicate check, the back-stack pop and the login gate.
        openFragment(propertyDetailsMap)
    }

    fun onEvent(event: TranslationLanguagesSelectedEvent) {
        val intent = Intent(BaseApp.getInstance().applicationContext, TranslationActivity::class.java)
        // These extras are keyed by plain strings, so whatever reads this intent must use the same
        // spelling.
        intent.putExtra("locale_IN", event.localeFrom)
        intent.putExtra("locale_OUT", event.localeTo)
        intent.putExtra("language_IN", event.languageFrom)
        intent.putExtra("language_OUT", event.languageTo)
        BaseApp.getInstance().currentActivity.startActivity(intent)
    }

    fun onEvent(event: OpenPropertyDirectionsEvent) {
        val propertyDirectionsFragment =
            PropertyDirectionsFragment.newInstance(null, event.property)
        openFragment(propertyDirectionsFragment)

        H.logD("Open Property Directions")
        BaseApp.getInstance().currentActivity.setUpBackNavigation()
        BaseApp.getInstance().currentActivity.setActionBarTitle(event.property.propertyName)
    }

    fun onEvent(event: DoneClickedEvent) {
        val intent = Intent(BaseApp.getInstance().applicationContext, MainActivity::class.java)
        // NEW_TASK together with CLEAR_TASK drops every activity in the task, so MainActivity
        // starts again as the only screen.
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        )
        intent.putExtra("success", false)
        BaseApp.getInstance().currentActivity.startActivity(intent)
    }

    fun onEvent(event: CurrencyChangedEvent) {
        // The currency is saved before the format is refreshed, so updateCurrencyFormat picks up
        // the new value.
        Currency.setCurrency(BaseApp.getInstance(), event.currency)
        viewState.closeChooserFragment()
        viewState.restoreToolbar()
        H.updateCurrencyFormat()
    }

    private fun moveToCountryActivity(country: Country, property: SearchProperty) {
        H.logD("main presenter: move to country page")
        val intent = Intent(BaseApp.getInstance().currentActivity, CountryActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("country", country)
        bundle.putSerializable("search_properties", property)
        intent.putExtras(bundle)
        BaseApp.getInstance().currentActivity.startActivity(intent)
    }

    fun onEvent(event: LanguagePickedEvent) {
        // History suggestions are cleared before the restart, likely because they were stored for
        // the old locale.
        dbManager?.clearHistorySuggestion()
        LocaleUtils.setLocale(event.appLocal.name)
        viewState.closeChooserFragment()
        viewState.runRestart()
    }

    /**
     * On error only the loading indicator is hidden, and the local user is kept.
     */
    private fun doLogout() {
        BaseApp.getInstance().showLoading()
        API.getInstance(BaseApp.getInstance()).signout(object : IGetRequest {
            override fun onError(message: String) {
                BaseApp.getInstance().hideLoading()
            }

            override fun onSuccess(message: String) {
                // The UI-thread block removes the user and refreshes the drawer. showLogout is
                // called outside that block, so it may run before the block does.
                H.runOnUi {
                    viewState.popBackStack()
                    dbManager?.removeUser()
                    BaseApp.getInstance().hideLoading()
                    viewState.updateNavigationItems(false)
                    viewState.restoreToolbar()
                    dbManager?.clearHistorySuggestion()
                }
                viewState.showLogout()
            }
        })
    }

    fun updateNavigationItems() {
        // Passes null if dbManager has not been created yet.
        viewState.updateNavigationItems(dbManager?.isUserLogged)
    }

    /**
     * Always returns true, even for an unknown id, so every click counts as handled.
     */
    fun onMenuClicked(itemId: Int): Boolean {
        when (itemId) {
            R.id.menu_messages -> goTo(ContactUsFragment(), false)
            R.id.menu_explore -> viewState.openExploreFragment()
            R.id.menu_destinations -> goTo(CitiesFragment(), false)
            R.id.menu_traveler_tour -> goTo(FaqFragment(), false)
            R.id.menu_future_trips -> goTo(UserBookingsTabsFragment(), true)
            R.id.menu_credit_cards -> goTo(CreditCardsFragment(), true)
            R.id.menu_my_destinations -> goTo(DirectionsFragment(), true)
            R.id.menu_saved -> goTo(FavouriteFragment(), true)
            R.id.menu_reviews -> goTo(UserReviewsFragment(), true)
            R.id.menu_privacy -> goTo(ContentFragment.newInstance("privacy"), false)
            R.id.menu_rate_us -> goToGooglePlay()
            R.id.menu_sign_in -> {
                viewState.popBackStack()
                // The same item opens the account screen for a signed-in user and the login screen
                // otherwise.
                viewState.showFragment(
                    if (dbManager!!.isUserLogged) MyAccountFragment() else LoginFragment()
                )
            }
            R.id.menu_logout -> doLogout()
            R.id.menu_terms -> goTo(ContentFragment.newInstance("terms"), false)
        }
        return true
    }

    private fun goToGooglePlay() {
        viewState.showGooglePlayPage()
    }

    /**
     * Opens a fragment from the drawer or bottom bar. Example: choosing "saved" while signed out
     * stores FavouriteFragment as the desired fragment and shows LoginFragment, and the
     * login-completed handler later opens it.
     */
    private fun goTo(fragment: Fragment, requestLogin: Boolean) {
        H.logD("is user logged:" + dbManager?.isUserLogged)
        // The same-fragment check only sees a fresh value if the view calls
        // setCurrentFragmentClass during this call.
        viewState.updateCurrentFragmentClass()
        if (fragment.javaClass == this.currentFragmentClass
            && fragment.javaClass != ContentFragment::class.java
        ) {
            H.logD("skip changing fragment, current already set")
            return
        }
        // The back stack is popped even in the branches that only show a dialog, so the previous
        // screen is closed either way.
        viewState.popBackStack()
        // DirectionsFragment ignores requestLogin. It opens only for a signed-in user with at
        // least one active booking direction, and otherwise explains why in a dialog.
        if (fragment is DirectionsFragment) {
            if (!dbManager!!.isUserLogged) {
                H.showDialog(
                    BaseApp.getInstance().currentActivity.getString(R.string.directions_message_signin)
                )
                viewState.restoreToolbar()
            } else if (H.getActiveDirectionsFrom(dbManager!!.user.savedBookings).size == 0) {
                H.showDialog(
                    BaseApp.getInstance().currentActivity.getString(R.string.directions_message_nobooking)
                )
                viewState.restoreToolbar()
            } else {
                viewState.showFragment(fragment)
            }
        } else if (requestLogin) {
            // Stored only for a logged-out user, so the view reopens it once login completes.
            if (dbManager!!.isUserLogged) {
                viewState.showFragment(fragment)
            } else {
                viewState.setDesiredFragment(fragment)
                viewState.showFragment(LoginFragment())
            }
        } else {
            viewState.showFragment(fragment)
        }
    }

    private fun openFragment(fragment: Fragment) {
        // The view is asked for the current class only to keep it up to date. The value is not
        // compared here.
        viewState.updateCurrentFragmentClass()
        viewState.showFragment(fragment)
    }

    /**
     * Called with whatever fragment class is on screen. A null value makes goTo's duplicate check
     * never match.
     */
    fun setCurrentFragmentClass(currentFragmentClass: Class<*>?) {
        this.currentFragmentClass = currentFragmentClass
    }

    fun onDrawerMenuOpened() {
        Analytics.sendView(AnalyticScreens.MENU)
    }

    private fun fetchCurrency() {
        // The request runs on the io scheduler, and the result is handled on the main thread. Both
        // the currency and the country code come from the same response.
        apiService.getCurrency()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                Log.e("currency", (response.baseResponse as CurrencyResponse).currency)
                Currency.setCurrency((response.baseResponse as CurrencyResponse).currency)
                Currency.setCountryCode((response.baseResponse as CurrencyResponse).country_code)
            },
                { exception -> FirebaseAnalyticsHelper.sendAPIError("get_currency") }
            ).addTo(disposableSubscriptions)
    }
}
