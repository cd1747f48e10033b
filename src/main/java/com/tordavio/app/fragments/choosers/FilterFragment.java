/*
 * Reads a Filters object from its arguments and keeps the chosen price range in two fields while
 * the user drags, writing them back into Filters only when apply is clicked. Each filter group
 * gets a chooser fragment built from the same Filters, placed in its own container by addChooser.
 * The price labels, the seek bar and the two fields change together through showPrices. The event
 * carries no data, so its subscribers must take the result from Filters.
 */
package com.tordavio.app.fragments.choosers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tordavio.app.R;
import com.tordavio.app.activities.SearchResultActivity;
import com.tordavio.app.entity.filters.Filterable;
import com.tordavio.app.entity.filters.Filters;
import com.tordavio.app.events.PropertiesFilteredEvent;
import com.tordavio.app.fragments.BaseFragment;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.List;

import org.florescu.android.rangeseekbar.RangeSeekBar;

import service.Localization;

/**
 * Filters of the search results: a price range and one chooser per filter group. The choosers
 * check items of the given Filters; apply commits them through PropertiesFilteredEvent.
 */
public class FilterFragment extends BaseFragment {

    @BindView(R.id.price_min)
    TextView priceMin;
    @BindView(R.id.price_max)
    TextView priceMax;

    private Filters filters;
    /**
     * Pending prices: they differ from Filters until apply, so leaving without apply keeps the old
     * range there.
     */
    private Double selectedMinPrice;
    private Double selectedMaxPrice;
    private Unbinder unbinder;

    public static FilterFragment newInstance(Filters filters) {
        Bundle args = new Bundle();
        args.putSerializable("filters_bundle", filters);
        FilterFragment fragment = new FilterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        filters = (Filters) getArguments().getSerializable("filters_bundle");
        selectedMinPrice = filters.getSelectedMinPrice();
        selectedMaxPrice = filters.getSelectedMaxPrice();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((SearchResultActivity) getActivity()).initToolbar(getString(R.string.search_filters));

        RangeSeekBar<Double> priceRange = view.findViewById(R.id.price_range);
        // The range is set first because the selected values are placed relative to these limits.
        priceRange.setRangeValues(filters.getMinPrice(), filters.getMaxPrice());
        priceRange.setSelectedMinValue(selectedMinPrice);
        priceRange.setSelectedMaxValue(selectedMaxPrice);
        // Reports every move while dragging, not just on release, so the labels follow the thumbs.
        priceRange.setNotifyWhileDragging(true);
        priceRange.setOnRangeSeekBarChangeListener((bar, min, max) -> showPrices(min, max));
        // Fills the labels for the starting values before any drag.
        showPrices(selectedMinPrice, selectedMaxPrice);

        // Each chooser is created on every view creation, even when addChooser ends up keeping a
        // restored one and dropping the new instance.
        addChooser(R.id.filter_room_types, filters.getRoomTypeFilters(), RoomTypesChooserFragment.newInstance(filters));
        addChooser(R.id.filter_property_types, filters.getPropertyTypesFilters(), PropertyTypesChooserFragment.newInstance(filters));
        addChooser(R.id.filter_amenities, filters.getAmenityFilters(), AmenityChooserFragment.newInstance(filters));
        addChooser(R.id.filter_districts, filters.getDistrictsFilters(), DistrictChooserFragment.newInstance(filters));
        addChooser(R.id.filter_landmarks, filters.getLandmarksFilters(), LandmarkChooserFragment.newInstance(filters));
        addChooser(R.id.filter_payment_types, filters.getPaymentTypesFilters(), PaymentChooserFragment.newInstance(filters));
    }

    /**
     * A group without items is hidden together with its title; a restored chooser is kept.
     */
    private void addChooser(int containerId, List<Filterable> items, Fragment chooser) {
        // getView is used here, so this must run from onViewCreated or later, when the view
        // exists.
        if (items == null || items.isEmpty())
            ((View) getView().findViewById(containerId).getParent()).setVisibility(View.GONE);
        else if (getChildFragmentManager().findFragmentById(containerId) == null)
            getChildFragmentManager().beginTransaction().replace(containerId, chooser).commit();
    }

    private void showPrices(Double min, Double max) {
        selectedMinPrice = min;
        selectedMaxPrice = max;
        // Labels are formatted from the exact double: 49.5 goes in as BigDecimal 49.5 before
        // localizing.
        priceMin.setText(Localization.getPriceLocalized(BigDecimal.valueOf(min)));
        priceMax.setText(Localization.getPriceLocalized(BigDecimal.valueOf(max)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.apply)
    void onApplyClicked() {
        // The prices are written before posting, so a subscriber that reacts at once sees the new
        // range.
        filters.setSelectedMinPrice(selectedMinPrice);
        filters.setSelectedMaxPrice(selectedMaxPrice);
        EventBus.getDefault().post(new PropertiesFilteredEvent());
    }
}
