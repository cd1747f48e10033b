/*
 * Lists Checkable items in a RecyclerView, inflating the item layout given at construction and
 * building holders of a holder class also chosen then. Holders are made by reflection,
 * onBindViewHolder hands each element to the holder's init, and setData swaps in a new list and
 * redraws every row.
 */
package com.tordavio.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tordavio.app.dialog.Checkable;

import helper.H;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public class ChooserAdapter<T extends CheckableViewHolder> extends RecyclerView.Adapter<T> {
    private List<Checkable> elements = new ArrayList<>();
    private Context context;
    private Class<? extends CheckableViewHolder> viewHolderClass;
    private int itemLayout;

    public ChooserAdapter(Context context, List<Checkable> elements, int itemLayout,
                          Class<? extends CheckableViewHolder> viewHolderClass) {
        this.context = context;
        this.elements = elements;
        this.itemLayout = itemLayout;
        this.viewHolderClass = viewHolderClass;
    }

    @Override
    public T onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(itemLayout, parent, false);
        T checkableViewHolder = null;
        try {
            // getConstructor finds only public constructors, so the holder class needs a public
            // one taking a single View. Any failure is logged and null is returned.
            Constructor<?> ctor = viewHolderClass.getConstructor(View.class);
            checkableViewHolder = (T) ctor.newInstance(view);
        } catch (Exception e) {
            H.logE(e);
        }
        return checkableViewHolder;
    }

    @Override
    public void onBindViewHolder(T holder, int position) {
        holder.init(elements.get(position));
    }

    @Override
    public int getItemCount() {
        return elements.size();
    }

    /**
     * The list is kept by reference, not copied, so a caller's later edits appear after the next
     * notify.
     */
    public void setData(List<Checkable> data) {
        elements = data;
        notifyDataSetChanged();
    }
}
