/*
 * Sort-order chooser shown over the search results: the base chooser builds rows from getData,
 * using the layout, item layout and view holder class this subclass supplies. The list comes from
 * SortMethod, and it asks for a recommended entry only when newInstance was given true. A tap on
 * the outside view goes to the activity's back handling.
 */
package com.tordavio.app.fragments.choosers;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.tordavio.app.R;
import com.tordavio.app.activities.SearchResultActivity;
import com.tordavio.app.adapter.CheckableViewHolder;
import com.tordavio.app.adapter.SortPropertiesViewHolder;
import com.tordavio.app.dialog.Checkable;
import com.tordavio.app.model.SortMethod;

import java.util.List;

public class SortChooserFragment extends ChooserFragment{

    private static final String ARG_RCMND = "ARG_RCMND";

    public static SortChooserFragment newInstance(boolean addRecommended) {
        SortChooserFragment fragment = new SortChooserFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_RCMND, addRecommended);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public List<Checkable> getData() {
        // This stays false when the fragment has no arguments, for example when it was created
        // without newInstance.
        boolean addRecommended = false;
        if(getArguments() != null){
            addRecommended = getArguments().getBoolean(ARG_RCMND);
        }
        return SortMethod.getDisplayMethods(addRecommended);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_sort_choser;
    }

    @Override
    public int getItemResource() {
        return R.layout.item_sort_properties;
    }

    @Override
    public Class<? extends CheckableViewHolder> getHolderClass() {
        return SortPropertiesViewHolder.class;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The toolbar call casts the host, so this chooser must run inside a SearchResultActivity.
        super.onViewCreated(view, savedInstanceState);
        ((SearchResultActivity)getActivity()).initToolbar(getString(R.string.sort_properties));
    }

    @OnClick(R.id.outsideView)
    public void onOutsideClick(){
        getActivity().onBackPressed();
    }
}
