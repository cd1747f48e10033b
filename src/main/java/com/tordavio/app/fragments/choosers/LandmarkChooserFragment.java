/*
 * Shows the landmark entries of a Filters object as a checkbox list. newInstance stores the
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
 * Landmark chooser
 */

public class LandmarkChooserFragment extends FilterChooserFragment {


    /**
     * Create it through this factory and not the empty constructor, because getData needs the
     * "filters_bundle" argument.
     */
    public static LandmarkChooserFragment newInstance(Filters filters) {
        Bundle args = new Bundle();
        args.putSerializable("filters_bundle", filters);
        LandmarkChooserFragment fragment = new LandmarkChooserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public LandmarkChooserFragment() {
    }

    @Override
    public List<Checkable> getData() {
        // Each call builds a new list holding the items of getLandmarksFilters in their order.
        Filters filters = (Filters) getArguments().getSerializable("filters_bundle");
        List<Checkable> checkables = new ArrayList<>();
        for (Filterable checkable : filters.getLandmarksFilters()) {
            checkables.add(checkable);
        }
        return checkables;
    }
}
