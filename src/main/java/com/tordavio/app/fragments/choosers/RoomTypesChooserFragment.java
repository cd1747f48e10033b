/*
 * Same pattern as the property-type chooser, but getData lists the room-type filters: newInstance
 * stores the Filters under the arguments key, and getData copies each filter into a Checkable
 * list.
 */
package com.tordavio.app.fragments.choosers;

import android.os.Bundle;

import com.tordavio.app.dialog.Checkable;
import com.tordavio.app.entity.filters.Filterable;
import com.tordavio.app.entity.filters.Filters;

import java.util.ArrayList;
import java.util.List;

public class RoomTypesChooserFragment extends FilterChooserFragment {

    public static RoomTypesChooserFragment newInstance(Filters filters) {
        Bundle args = new Bundle();
        args.putSerializable("filters_bundle", filters);
        RoomTypesChooserFragment roomTypesChooserFragment  = new RoomTypesChooserFragment();
        roomTypesChooserFragment.setArguments(args);
        return roomTypesChooserFragment;
    }

    @Override
    public List<Checkable> getData() {
        Filters filters = (Filters)getArguments().getSerializable("filters_bundle");

        List<Checkable> result = new ArrayList<>();
        // The Filterable objects themselves go into the list, in the order the Filters object
        // returns them.
        for (Filterable filterable : filters.getRoomTypeFilters()) {
            result.add(filterable);
        }
        return result;
    }
}
