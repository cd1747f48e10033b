/*
 * Base screen that lists Checkable items in a two-column grid. Subclasses supply the items, the
 * view holder class, the item layout and the screen layout. onCreate builds the ChooserAdapter
 * from them, onCreateView binds the layout and attaches that adapter to the RecyclerView, and
 * refreshData hands the adapter a new item list.
 */
package com.tordavio.app.fragments.choosers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tordavio.app.R;
import com.tordavio.app.adapter.CheckableViewHolder;
import com.tordavio.app.adapter.ChooserAdapter;
import com.tordavio.app.dialog.Checkable;
import com.tordavio.app.fragments.MenuFragment;

import java.util.List;

/**
 * Common chooser fragment.
 */

public abstract class ChooserFragment<T extends CheckableViewHolder> extends MenuFragment {

    @BindView(R.id.list)
    RecyclerView list;

    private ChooserAdapter<T> chooserAdapter;

    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getData is called here, before any view exists, so a subclass's data must not depend on
        // bound views.
        chooserAdapter = new ChooserAdapter<>(getContext(), getData(), getItemResource(), getHolderClass());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResource(), container, false);
        unbinder = ButterKnife.bind(this, view);
        list.setNestedScrollingEnabled(false);
        // Two items per row.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        list.setLayoutManager(manager);
        list.setAdapter(chooserAdapter);
        chooserAdapter.notifyDataSetChanged();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This releases the bound list, while the adapter stays with the fragment and is attached
        // again on the next onCreateView.
        unbinder.unbind();
    }

    public abstract List<Checkable> getData();

    /**
     * Calls getData again and gives the result to the adapter, so a subclass must change what
     * getData returns before calling this.
     */
    void refreshData() {
        chooserAdapter.setData(getData());
    }

    protected abstract Class<? extends CheckableViewHolder> getHolderClass();

    protected abstract int getItemResource();

    protected abstract int getLayoutResource();
}
