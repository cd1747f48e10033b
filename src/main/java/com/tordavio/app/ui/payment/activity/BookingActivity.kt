/*
 * Runs a booking flow inside one container view, swapping fragments in as the presenter calls the
 * view methods for payment, personal details, fast login, inquiry, secure check and order summary.
 * The property and search parameters arrive as serializable intent extras, and the presenter is
 * built from the same search extra. The search parameters are also saved and restored across
 * recreation, so changes made by updateSearchProperty survive. On first start it shows a long-stay
 * or an ordinary order fragment, chosen by the property. On success it reports analytics and opens
 * the main screen in a cleared task, passing the result as extras.
 */
package com.tordavio.app.ui.payment.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.tordavio.app.BaseApp
import com.tordavio.app.R
import com.tordavio.app.activities.AppActivity
import com.tordavio.app.analytics.FacebookAnalyticsHelper
import com.tordavio.app.analytics.FirebaseAnalyticsHelper
import com.tordavio.app.entity.Order
import com.tordavio.app.fragments.booking.FastLoginFragment
import com.tordavio.app.fragments.booking.WebViewFragment
import com.tordavio.app.fragments.choosers.CurrencyChooserFragment
import com.tordavio.app.network.booking.model.PaymentResponse
import com.tordavio.app.ui.mainscreen.activity.MainActivity
import com.tordavio.app.ui.payment.fragment.inquire.InquiryFragment
import com.tordavio.app.ui.payment.fragment.longstay.PropertyLongStayFragment
import com.tordavio.app.ui.payment.fragment.order.PropertyOrderFragment
import com.tordavio.app.ui.payment.fragment.payment.PaymentFragment
import com.tordavio.app.ui.payment.fragment.personalinfo.PersonalInformationFragment
import com.tordavio.app.ui.payment.fragment.summary.OrderSummaryFragment
import com.google.android.gms.maps.model.LatLng

import entity.Generic.Currency
import entity.Property.Property
import entity.Property.Search.SearchProperty

import helper.DT
import helper.H

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper

class BookingActivity : AppActivity(), IBookingView {

	/**
	 * Set by BookingActivity$$PresentersBinder, which calls providePresenter and casts the result
	 * into this field.
	 */
	@InjectPresenter
	lateinit var presenter: BookingPresenter

	@ProvidePresenter
	fun providePresenter(): BookingPresenter {
		// Reads the intent, not the saved state, and uses !!, so the activity must be started with
		// extras as goTo does; a missing or mistyped "search_properties" value throws here.
		val searchProperty = intent.extras!!.getSerializable("search_properties") as SearchProperty
		return BookingPresenter(searchProperty)
	}

	/**
	 * Read only from the intent extras and never saved, so each recreation reads it again from the
	 * same intent.
	 */
	private var property: Property? = null
	private var searchProperty: SearchProperty? = null
	private var menu: Menu? = null

	/**
	 * Only searchProperty is saved, because updateSearchProperty changes it in memory and a fresh
	 * read of the intent extras would lose those changes.
	 */
	override fun onSaveInstanceState(savedInstanceState: Bundle) {
		savedInstanceState.putSerializable("searchProperty", searchProperty)
		super.onSaveInstanceState(savedInstanceState)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_booking)
		initProgress()

		val bundle = intent.extras
		if (null != bundle) {
			property = bundle.getSerializable("property") as Property?
			searchProperty = bundle.getSerializable("search_properties") as SearchProperty?
		}
		// Saved state replaces the intent copy read just above; the non-null cast throws if the
		// key is missing from the bundle.
		if (null != savedInstanceState) {
			this.searchProperty = savedInstanceState.getSerializable("searchProperty") as SearchProperty
		}
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

		// Skipped when back-stack entries exist, so a restored mid-flow stack is not replaced;
		// property must be non-null here or !! throws.
		if (supportFragmentManager.backStackEntryCount == 0) {
			if (property!!.isLongStay) {
				showLongStayFragment()
			} else {
				showOrderFragment()
			}
		}
	}

	override fun attachBaseContext(newBase: Context) {
		super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase))
	}

	override fun onResume() {
		super.onResume()

		// Runs on every resume, so returning to this screen sets up the action bar and back arrow
		// again.
		initToolbar()
	}

	/**
	 * Does nothing when either value is null; the fragment is replaced without adding a back-stack
	 * entry, so it is the bottom of the flow.
	 */
	private fun showLongStayFragment() {
		if (property != null && searchProperty != null) {
			supportFragmentManager.beginTransaction()
				.replace(R.id.fm_container, PropertyLongStayFragment.newInstance(property!!, searchProperty!!))
				.commit()

			H.logD("fragment order transaction finished")
		}
	}

	/**
	 * Same guard and replace as the long-stay path, with the ordinary order fragment.
	 */
	private fun showOrderFragment() {
		if (property != null && searchProperty != null) {
			supportFragmentManager.beginTransaction()
				.replace(R.id.fm_container, PropertyOrderFragment.newInstance(property!!, searchProperty!!))
				.commit()

			H.logD("fragment order transaction finished")
		}
	}

	private fun initToolbar() {
		val toolbar = findViewById<Toolbar>(R.id.toolbar)
		setSupportActionBar(toolbar)
		// menu is only set in onCreateOptionsMenu, so it may still be null at this point.
		setEnableRightToolbarMenus(menu, true)
		toolbar.setNavigationIcon(R.drawable.icon_back)
		toolbar.setNavigationOnClickListener { onBackPressed() }
	}

	/**
	 * Set title of the actionbar
	 */
	override fun setActionBarTitle(title: String?) {
		// Looks the toolbar up again on each call; the layout must contain toolbar_title inside
		// it.
		val toolbar = findViewById<Toolbar>(R.id.toolbar)
		val mTitle = toolbar.findViewById<TextView>(R.id.toolbar_title)
		mTitle.text = title
	}

	/**
	 * Starts the main screen to show the successful payment message
	 *
	 * @param bookingNumber - booking number
	 */
	override fun showSuccessfulPayment(bookingNumber: String, latLng: LatLng?) {
		H.logD("successful payment")

		// NEW_TASK with CLEAR_TASK removes the booking screens, so the main screen becomes the
		// only one and back cannot return to payment.
		val intent = Intent(BaseApp.getInstance().applicationContext, MainActivity::class.java)
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
		intent.putExtra("success", true)
		intent.putExtra("booking_number", bookingNumber)
		intent.putExtra("property_location", latLng)

		// Starts from the app's current activity rather than this one.
		val activity = BaseApp.getInstance().currentActivity
		activity.startActivity(intent)
	}

	fun showSuccessfulInquiry(message: String) {
		H.logD("successful payment")

		// Same cleared-task launch as a successful payment, but it carries the inquiry message
		// instead of a booking number and location.
		val intent = Intent(BaseApp.getInstance().applicationContext, MainActivity::class.java)
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
		intent.putExtra("success", true)
		intent.putExtra("INQUIRY_MESSAGE", message)

		val activity = BaseApp.getInstance().currentActivity
		activity.startActivity(intent)
	}

	override fun sendSuccessfulPaymentFirebaseEvent(
		conversion: PaymentResponse.Conversion?,
		city: String?, numNights: String?, order: Order?
	) {

		FacebookAnalyticsHelper.sendBookingDone(order, conversion)

		// A missing conversion is reported as a value of 0 to Firebase.
		val value = conversion?.value ?: 0f
		FirebaseAnalyticsHelper.sendECommercePurchase(order, value, numNights)

		val checkInDate = order?.let { DT.getDateForAPI(it.arrivalDate) } ?: "empty date"
		val propertyName = conversion?.propertyName ?: "empty"
		// Now in seconds minus the recorded start, e.g. now 1,000,600 and start 1,000,000 gives
		// 600 seconds.
		val bookingDurationSeconds =
			System.currentTimeMillis() / 1000 - (order?.timeBookingProcessStarted ?: 0L)

		FirebaseAnalyticsHelper.sendBookingDone(
			propertyName, city, checkInDate, numNights,
			bookingDurationSeconds, value
		)

	}

	override fun showPayment() {
		showFragment(PaymentFragment())
	}

	override fun goToSecureCheck(link: String, type: WebViewFragment.BOOKING_TYPE) {
		showFragment(WebViewFragment.newInstance(link, type))
	}

	override fun proceedWithInquiry() {
		// Proceeds only if a fragment tagged "InquiryFragment" is attached and has that type;
		// otherwise the call does nothing.
		if (supportFragmentManager.findFragmentByTag("InquiryFragment") is InquiryFragment) {
			(supportFragmentManager.findFragmentByTag("InquiryFragment") as InquiryFragment).proceed()
		}
	}

	override fun showPersonDetails() {
		showFragment(PersonalInformationFragment())
	}

	override fun showFastLogin() {
		showFragment(FastLoginFragment())
	}

	/**
	 * Both fields must already be non-null; writes the chosen room and the property's number and
	 * name into the saved search state.
	 */
	fun updateSearchProperty(room: Int) {
		searchProperty!!.selectedRoom = room
		searchProperty!!.propertyId = property!!.propertyNumber
		searchProperty!!.propertyName = property!!.propertyName
	}

	override fun showInquiryScreen() {
		// Passes the current searchProperty, so any room set through updateSearchProperty is
		// included.
		showFragment(InquiryFragment.newInstance(searchProperty!!, property!!.universities))
	}

	override fun closeCurrentFragment() {
		onBackPressed()
	}

	override fun updateMenus() {
		// Does nothing before the menu exists, and only refreshes the currency label text.
		if (menu != null) {
			if (menu!!.findItem(R.id.menu_currency) != null)
				menu!!.findItem(R.id.menu_currency).actionView.findViewById<TextView>(R.id.currency).text =
					Currency.getCurrencyWithCode()
		}
	}

	override fun showOrderSummary(property: Property) {
		// Avoids starting a fragment transaction once the activity is finishing or destroyed.
		if (!isFinishing && !isDestroyed) {
			showFragment(OrderSummaryFragment.newInstance(property))
		}
	}

	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		// Kept so that updateMenus and initToolbar can reach the items later.
		this.menu = menu
		menuInflater.inflate(R.menu.menu_results, this.menu)
		initCurrencyIcon(menu)
		initSearchIcon(menu)

		// The menu is shown only while the back stack is empty, which is the first step of the
		// flow.
		return supportFragmentManager.backStackEntryCount == 0
	}

	private fun initCurrencyIcon(menu: Menu) {
		val currency = menu.findItem(R.id.menu_currency)
		// A custom action view replaces the plain item, so clicks are taken by the layout's
		// background rather than by onOptionsItemSelected.
		currency.setActionView(R.layout.menu_currency_layout)

		val view = currency.actionView

		val currencyText = view.findViewById<TextView>(R.id.currency)
		val background = view.findViewById<RelativeLayout>(R.id.layoutCurrency)
		background.setOnClickListener { showCurrencyChooser() }
		currencyText.text = Currency.getCurrencyWithCode()
		currencyText.setTextColor(ContextCompat.getColor(this, R.color.white))

	}

	private fun initSearchIcon(menu: Menu) {
		val search = menu.findItem(R.id.menu_search)
		// The shared results menu contains a search item, which this screen hides.
		search.isVisible = false
	}

	private fun showCurrencyChooser() {
		H.logD("menu currency clicked")

		showFragment(CurrencyChooserFragment())
		// Runs after the chooser is shown, so the action bar then shows the currency title.
		setDefaultActionBar()
		setActionBarTitle(getString(R.string.title_currency))
	}

	override fun showResDialog(resId: Int) {
		H.showDialog(getString(resId))
	}

	override fun showErrorDialog(message: String) {
		H.showDialog(message)
	}

	companion object {
		/**
		 * Start this activity from another
		 *
		 * @param property - property from search properties
		 */
		@JvmStatic
		fun goTo(property: Property, searchProperty: SearchProperty) {
			// The extra keys must match the ones read in onCreate and providePresenter.
			val intent = Intent(BaseApp.getInstance(), BookingActivity::class.java)
			val bundle = Bundle()
			bundle.putSerializable("property", property)
			bundle.putSerializable("search_properties", searchProperty)
			intent.putExtras(bundle)

			val activity = BaseApp.getInstance().currentActivity
			activity.startActivity(intent)
		}
	}
}
