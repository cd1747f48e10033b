/*
 * Assigns CalendarFragment's title, search button and calendar picker fields from views under the
 * given root during construction, and nulls them again in unbind(). The binding holds the fragment
 * only between those two points, and unbind() is meant to run once.
 */
package com.tordavio.app.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordavio.app.R;
import com.squareup.timessquare.CalendarPickerView;

/**
 * ButterKnife binding for CalendarFragment; each view id must exist in the inflated layout or
 * the constructor throws.
 */
public class CalendarFragment_ViewBinding implements Unbinder {
    private CalendarFragment target;

    public CalendarFragment_ViewBinding(CalendarFragment target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.searchButton = Utils.findRequiredViewAsType(source, R.id.search_nights_button, "field 'searchButton'", Button.class);
        target.calendarPickerView = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'calendarPickerView'", CalendarPickerView.class);
    }

    @Override
    public void unbind() {
        CalendarFragment target = this.target;
        // A second unbind() finds target already null and throws, rather than clearing the
        // fragment's fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is dropped before the fields are cleared, so even this call leaves the binding
        // holding no fragment reference.
        this.target = null;

        target.title = null;
        target.searchButton = null;
        target.calendarPickerView = null;
    }
}
