/*
 * Lets the user pick a currency from a searchable list. getData builds the list lazily from
 * Currency.getCurrencies, marks the currency that Currency.getCurrency returns for this context as
 * checked, and puts a few priority currencies first. Each edit of the search field rebuilds the
 * filtered list and passes it to the adapter through refreshData.
 */
package com.tordavio.app.fragments.choosers;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.tordavio.app.R;
import com.tordavio.app.activities.AppActivity;
import com.tordavio.app.adapter.BoxViewHolder;
import com.tordavio.app.adapter.CheckableViewHolder;
import com.tordavio.app.dialog.Checkable;

import entity.Generic.Currency;

import java.util.ArrayList;
import java.util.List;

/**
 * Currency chooser fragment
 */

public class CurrencyChooserFragment extends ChooserFragment<BoxViewHolder> {

    private List<Currency> currencies;

    /**
     * Result of the last filter pass; it is null until the first getData call.
     */
    private List<Checkable> filteredCheckables;

    @BindView(R.id.search_field)
    EditText searchField;

    public CurrencyChooserFragment() {
        currencies = Currency.getCurrencies();
    }

    @Override
    public List<Checkable> getData() {
        // The first call, made from ChooserFragment.onCreate, builds the unfiltered list; later
        // calls return whatever the last search produced.
        if (filteredCheckables == null)
            getFilteredData("");
        return filteredCheckables;
    }

    private void getFilteredData(String s) {
        filteredCheckables = new ArrayList<>();
        List<Currency> priorityCurrencies = new ArrayList<>();
        List<Currency> other = new ArrayList<>();
        for (Currency currency : currencies) {
            String baseCurrencyCode = Currency.getCurrency(getContext()).getCode();
            String currencyCode = currency.getCode();
            // The checked flag is reset on every currency, matching or not, so only the base
            // currency ends up checked.
            currency.setChecked(baseCurrencyCode.equals(currencyCode));
            // Case-insensitive substring match on code or description, and an empty query keeps
            // everything; for example "eu" matches a code "EUR" because "eur" contains "eu".
            if (s.isEmpty() || currency.getCode().toLowerCase().contains(s.toLowerCase()) ||
                    currency.getDescription().toLowerCase().contains(s.toLowerCase())) {
                // Matches with id 4, 5 or 2, and the base currency, form the front block, and the
                // rest follow; each block keeps the getCurrencies order.
                if (currency.getCurrencyId() == 4 || currency.getCurrencyId() == 5 || currency.getCurrencyId() == 2 ||
                        baseCurrencyCode.equals(currencyCode)) {
                    priorityCurrencies.add(currency);
                } else {
                    other.add(currency);
                }
            }
        }

        filteredCheckables.addAll(priorityCurrencies);
        filteredCheckables.addAll(other);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The list is rebuilt before refreshData because refreshData only re-reads
                // getData.
                getFilteredData(editable.toString());
                refreshData();
            }
        });
    }

    @Override
    public Class<? extends CheckableViewHolder> getHolderClass() {
        return BoxViewHolder.class;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((AppActivity) getActivity()).setActionBarTitle(getString(R.string.title_currency));
    }

    @Override
    public int getItemResource() {
        return R.layout.item_checkable;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_currency_chooser;
    }
}
