/*
 * Shows the long-stay rooms for one property. The presenter is built from the same serialized
 * property and search arguments that the fragment reads itself, and it pushes dates and rooms back
 * through the view methods. Availability is requested again on every resume, and the room list
 * given to the adapter is refilled in place on each update. Tapping the dates asks the presenter
 * for the calendar; the month picker appears when the presenter calls showMonthPicker. An inquire
 * tap hands the chosen index to BookingActivity and moves it to the details step.
 */
package com.tordavio.app.ui.payment.fragment.longstay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.tordavio.app.BaseApp
import com.tordavio.app.R
import com.tordavio.app.activities.AppActivity
import com.tordavio.app.adapter.LongStayAdapter
import com.tordavio.app.databinding.FragmentPropertyLongstayBinding
import com.tordavio.app.dialog.BaseDialogFragment
import com.tordavio.app.dialog.MonthPickerFragment
import com.tordavio.app.fragments.BaseFragment
import com.tordavio.app.model.longstay.Room
import com.tordavio.app.ui.payment.activity.BookingActivity

import entity.Property.Property
import entity.Property.Search.SearchProperty

import helper.DT

import java.util.ArrayList
import java.util.Date
import java.util.Locale

class PropertyLongStayFragment : BaseFragment(), PropertyLongStayView, LongStayAdapter.Listener {
    private lateinit var adapter: LongStayAdapter

    /**
     * The binding exists only between onViewCreated and onDestroyView; the getter below throws
     * outside that window, so view-state calls that touch it must arrive while the view exists.
     */
    private var currentBinding: FragmentPropertyLongstayBinding? = null
    private val binding: FragmentPropertyLongstayBinding
        get() = currentBinding!!

    @InjectPresenter
    lateinit var presenter: PropertyLongStayPresenter

    private lateinit var property: Property
    private lateinit var searchProperty: SearchProperty
    private val rooms: MutableList<Room> = ArrayList()

    @ProvidePresenter
    fun providePresenter(): PropertyLongStayPresenter {
        // Both arguments are cast as nullable here, unlike onCreate, which casts them as non-null
        // and throws if either is missing.
        return PropertyLongStayPresenter(requireArguments().getSerializable("property") as Property?, requireArguments().getSerializable(
                "search_properties") as SearchProperty?)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        property = requireArguments().getSerializable("property") as Property
        searchProperty = requireArguments().getSerializable("search_properties") as SearchProperty
        // The adapter is created once per fragment instance, before any view exists, so it
        // outlives view recreation.
        adapter = LongStayAdapter(rooms, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_property_longstay, container, false)
        setHasOptionsMenu(true)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds to the view that onCreateView already inflated; it is cleared again in
        // onDestroyView.
        currentBinding = FragmentPropertyLongstayBinding.bind(view)

        val recyclerView: RecyclerView = binding.list
        recyclerView.setAdapter(adapter)

        // Both this row and the date_box_wrapper click route to presenter.showCalendar.
        binding.lytDates.setOnClickListener(View.OnClickListener { view: View? ->
            presenter.showCalendar()
        })
    }

    override fun onResume() {
        super.onResume()
        // Asked again on each return (e.g. from the currency chooser), so the prices follow the
        // currency.
        presenter.getLongStayAvailability()
        // This assumes a BookingActivity host: any other host fails the cast, and a detached
        // fragment fails the null check.
        val baseActivity: AppActivity = (activity as BookingActivity?)!!
        baseActivity.setDefaultActionBar()
        baseActivity.setActionBarTitle(property.locationName)
    }

    override fun showMonthPicker(startDate: Date?, endDate: Date?) {
        val dialog: BaseDialogFragment = MonthPickerFragment.newInstance(startDate, endDate)
        dialog.showSingleInstance(getChildFragmentManager())
    }

    private fun setCheckInDate(checkIn: Date) {
        binding.checkInDay.text = DT.formatDay(checkIn)
        // Day and month go into separate views, and the month is upper-cased using the device
        // locale.
        binding.checkInMonth.text = DT.showMonth(checkIn).uppercase(Locale.getDefault())
    }

    private fun setCheckOutDate(checkOut: Date) {
        binding.checkOutDay.text = DT.formatDay(checkOut)
        binding.checkOutMonth.text = DT.showMonth(checkOut).uppercase(Locale.getDefault())
    }

    override fun setDates(checkIn: Date, checkOut: Date) {
        setCheckInDate(checkIn)
        setCheckOutDate(checkOut)
    }

    @OnClick(R.id.date_box_wrapper)
    fun onDatesClick(v: View?) {
        presenter.showCalendar()
    }

    override fun showRooms(rooms: List<Room>) {
        // The list given to the adapter in onCreate is cleared and refilled rather than replaced,
        // then a full redraw is requested.
        this.rooms.clear()
        this.rooms.addAll(rooms)
        // The adapter reads long-stay details from the property, while the activity's presenter is
        // updated from the search property's details.
        adapter.longStay = property.longStayDetails
        adapter.notifyDataSetChanged()
        (activity as BookingActivity).presenter.updateSearchProperty(searchProperty.longStayDetails)
    }

    override fun hideLoading() {
        // Loading is shown app-wide through BaseApp rather than inside this fragment.
        BaseApp.getInstance().hideLoading()
    }

    override fun showLoading() {
        BaseApp.getInstance().showLoading()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currentBinding = null
    }

    /**
     * The tapped index first selects the search property in the activity, and only then does the
     * activity advance to the details step, so the two calls must keep this order.
     */
    override fun onInquireBtnClicked(index: Int) {
        (activity as BookingActivity).updateSearchProperty(index)
        (activity as BookingActivity).presenter.goToDetailsStep()
    }

    companion object {
        fun newInstance(property: Property?, searchProperty: SearchProperty?): PropertyLongStayFragment {
            val fragment = PropertyLongStayFragment()
            val bundle = Bundle()
            // These keys must match the ones that onCreate and providePresenter read; a null
            // argument is stored but then fails the non-null cast in onCreate.
            bundle.putSerializable("property", property)
            bundle.putSerializable("search_properties", searchProperty)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
