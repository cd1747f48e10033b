/*
 * Shows the amenity entries of a Filters object as a checkbox list, using the
 * FilterChooserFragment setup. newInstance stores the Filters under "filters_bundle", and getData
 * reads them back.
 */
package com.tordavio.app.fragments.choosers;

import android.os.Bundle;

import com.tordavio.app.dialog.Checkable;
import com.tordavio.app.entity.filters.Filterable;
import com.tordavio.app.entity.filters.Filters;

import java.util.ArrayList;
import java.util.List;

/**
 * Amenity chooser
 */

public class AmenityChooserFragment extends FilterChooserFragment {

    public AmenityChooserFragment() {

    }

    /**
     * Create it through this factory rather than the empty constructor, because getData needs the
     * "filters_bundle" argument.
     */
    public static AmenityChooserFragment newInstance(Filters filters) {
        Bundle args = new Bundle();
        args.putSerializable("filters_bundle", filters);
        AmenityChooserFragment fragment = new AmenityChooserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public List<Checkable> getData() {
        // Each call builds a new list holding the items of getAmenityFilters in their order.
        Filters filters = (Filters) getArguments().getSerializable("filters_bundle");
        List<Checkable> checkables = new ArrayList<>();
        for (Filterable checkable : filters.getAmenityFilters()) {
            checkables.add(checkable);
        }
        return checkables;
    }
}
