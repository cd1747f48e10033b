/*
 * Connects a SearchResultsMap to its layout by looking up the heat-map radio group and its four
 * category buttons into the fragment's fields, and unbind clears them again. A second unbind
 * throws, because target is nulled on the first.
 */
package com.tordavio.app.fragments.map;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordavio.app.R;
import com.tordavio.app.customviews.UncheckableRadioButton;

public class SearchResultsMap_ViewBinding implements Unbinder {
  private SearchResultsMap target;

  public SearchResultsMap_ViewBinding(SearchResultsMap target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested type. No
    // listeners are set here; SearchResultsMap attaches its own after the heat-map data loads.
    target.sightseeing = Utils.findRequiredViewAsType(source, R.id.map_filter_sightseeing, "field 'sightseeing'", UncheckableRadioButton.class);
    target.eating = Utils.findRequiredViewAsType(source, R.id.map_filter_eating, "field 'eating'", UncheckableRadioButton.class);
    target.nightlife = Utils.findRequiredViewAsType(source, R.id.map_filter_nightlife, "field 'nightlife'", UncheckableRadioButton.class);
    target.shopping = Utils.findRequiredViewAsType(source, R.id.map_filter_shopping, "field 'shopping'", UncheckableRadioButton.class);
    target.heatMapButtons = Utils.findRequiredViewAsType(source, R.id.map_filter_group, "field 'heatMapButtons'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    SearchResultsMap target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sightseeing = null;
    target.eating = null;
    target.nightlife = null;
    target.shopping = null;
    target.heatMapButtons = null;
  }
}
