/*
 * Lists the property-type filters of a Filters object for the shared chooser base, which shows
 * each entry as a checkable row. newInstance stores the Filters in the arguments, and getData
 * reads them back.
 */
package com.tordavio.app.fragments.choosers;

import android.os.Bundle;

import com.tordavio.app.dialog.Checkable;
import com.tordavio.app.entity.filters.Filterable;
import com.tordavio.app.entity.filters.Filters;

import java.util.ArrayList;
import java.util.List;

public class PropertyTypesChooserFragment extends FilterChooserFragment {

    public static PropertyTypesChooserFragment newInstance(Filters filters) {
        Bundle args = new Bundle();
        args.putSerializable("filters_bundle", filters);
        PropertyTypesChooserFragment propertyTypesChooserFragment  = new PropertyTypesChooserFragment();
        propertyTypesChooserFragment.setArguments(args);
        return propertyTypesChooserFragment;
    }

    @Override
    public List<Checkable> getData() {
        // This assumes the fragment came from newInstance; without those arguments, this line
        // fails before any list is built.
        Filters filters = (Filters)getArguments().getSerializable("filters_bundle");

        List<Checkable> result = new ArrayList<>();
        for (Filterable filterable : filters.getPropertyTypesFilters()) {
            result.add(filterable);
        }
        return result;
    }
}
