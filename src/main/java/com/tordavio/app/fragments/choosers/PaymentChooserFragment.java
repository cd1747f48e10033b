/*
 * Shows the payment-type entries of a Filters object as a checkbox list. newInstance stores the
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
 * Payment chooser
 */

public class PaymentChooserFragment extends FilterChooserFragment {

    public PaymentChooserFragment() {
    }

    /**
     * Create it through this factory and not the empty constructor, because getData needs the
     * "filters_bundle" argument.
     */
    public static PaymentChooserFragment newInstance(Filters filters) {
        Bundle args = new Bundle();
        args.putSerializable("filters_bundle", filters);
        PaymentChooserFragment fragment = new PaymentChooserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public List<Checkable> getData() {
        // Each call builds a new list holding the items of getPaymentTypesFilters in their order.
        Filters filters = (Filters) getArguments().getSerializable("filters_bundle");
        List<Checkable> checkables = new ArrayList<>();
        for (Filterable checkable : filters.getPaymentTypesFilters()) {
            checkables.add(checkable);
        }
        return checkables;
    }
}
