/*
 * Links MonthPickerFragment's search button, title and recycler view to views found by id in the
 * inflated layout, and throws when a required view is missing or has the wrong type. unbind nulls
 * those fields and its own target. A second call throws IllegalStateException because the target
 * is already cleared.
 */
package com.tordavio.app.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordavio.app.R;

public class MonthPickerFragment_ViewBinding implements Unbinder {
    private MonthPickerFragment target;

    public MonthPickerFragment_ViewBinding(MonthPickerFragment target, View source) {
        this.target = target;

        target.searchButton = Utils.findRequiredViewAsType(source, R.id.search_button, "field 'searchButton'", Button.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MonthPickerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchButton = null;
        target.title = null;
        target.recyclerView = null;
    }
}
