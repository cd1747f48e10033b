/*
 * Shows the district entries of a Filters object as a checkbox list. newInstance stores the
 * Filters under "filters_bundle", and getData reads them back.
 */
package com.tordavio.app.fragments.choosers;

import android.os.Bundle;

import com.tordavio.app.dialog.Checkable;
import com.tordavio.app.entity.filters.Filterable;
import com.tordavio.app.entity.filters.Filters;

import java.util.ArrayList;
import java.util.List;

/**
 * District chooser
 */

public class DistrictChooserFragment extends FilterChooserFragment {

    /**
     * Create it through this factory and not the empty constructor, because getData needs the
     * "filters_bundle" argument.
     */
    public static DistrictChooserFragment newInstance(Filters filters) {
        Bundle args = new Bundle();
        args.putSerializable("filters_bundle", filters);
        DistrictChooserFragment fragment = new DistrictChooserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public DistrictChooserFragment() {
    }

    @Override
    public List<Checkable> getData() {
        // Each call builds a new list holding the items of getDistrictsFilters in their order.
        Filters filters = (Filters) getArguments().getSerializable("filters_bundle");
        List<Checkable> checkables = new ArrayList<>();
        for (Filterable checkable : filters.getDistrictsFilters()) {
            checkables.add(checkable);
        }
        return checkables;
    }
}
