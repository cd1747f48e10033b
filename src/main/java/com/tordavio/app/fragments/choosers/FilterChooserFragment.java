package com.tordavio.app.fragments.choosers;

import com.tordavio.app.R;
import com.tordavio.app.adapter.CheckBoxViewHolder;
import com.tordavio.app.adapter.CheckableViewHolder;

/**
 * Common filter chooser fragment. It mean that all checked items are saved in some Filters object
 */

public abstract class FilterChooserFragment extends ChooserFragment<CheckBoxViewHolder> {

    public FilterChooserFragment() {
    }

    @Override
    public Class<? extends CheckableViewHolder> getHolderClass() {
        return CheckBoxViewHolder.class;
    }

    @Override
    public int getItemResource() {
        return R.layout.item_checkbox_checkable;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_simple_chooser;
    }
}
