/*
 * Base row holder for ChooserAdapter: a subclass takes a row view and draws one Checkable in init,
 * which the adapter calls on every bind.
 */
package com.tordavio.app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tordavio.app.dialog.Checkable;

public abstract class CheckableViewHolder extends RecyclerView.ViewHolder {
    CheckableViewHolder(View itemView) {
        super(itemView);
    }

    abstract void init(Checkable checkable);
}
