/*
 * Connects PropertyDirectionsFragment's six view fields to the views with matching ids in the
 * inflated layout and clears them again. The constructor looks up each id in source and casts it
 * to the field's type. unbind may run only once: it nulls target first, so a repeat call fails the
 * check.
 */
package com.tordavio.app.fragments.details;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordavio.app.R;

public class PropertyDirectionsFragment_ViewBinding implements Unbinder {
    private PropertyDirectionsFragment target;

    public PropertyDirectionsFragment_ViewBinding(PropertyDirectionsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is of another type, and
        // uses the quoted description in the message.
        target.listDirections = Utils.findRequiredViewAsType(source, R.id.list_directions, "field 'listDirections'", RecyclerView.class);
        target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", RelativeLayout.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        target.directionsTitle = Utils.findRequiredViewAsType(source, R.id.directions_title, "field 'directionsTitle'", TextView.class);
        target.fullMapLayout = Utils.findRequiredViewAsType(source, R.id.full_map_layout, "field 'fullMapLayout'", LinearLayout.class);
        target.fullMapTxt = Utils.findRequiredViewAsType(source, R.id.full_map_txt, "field 'fullMapTxt'", TextView.class);
    }

    @Override
    public void unbind() {
        PropertyDirectionsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing the fields makes any second unbind fail on the check
        // above.
        this.target = null;

        target.listDirections = null;
        target.map = null;
        target.address = null;
        target.directionsTitle = null;
        target.fullMapLayout = null;
        target.fullMapTxt = null;
    }
}
