/*
 * Connects PropertyDetailsMap's @BindView fields to views in the inflated map layout and clears
 * them again on unbind. The constructor looks up each id in the source view and casts the view to
 * the field's type. Utils.findRequiredViewAsType fails with an exception when a required view is
 * missing, so the layout must contain every id bound here. unbind nulls every field it set and
 * works only once: it clears its own target first, so a second call throws IllegalStateException.
 */
package com.tordavio.app.fragments.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordavio.app.R;
import com.tordavio.app.customviews.UncheckableRadioButton;

public class PropertyDetailsMap_ViewBinding implements Unbinder {
  private PropertyDetailsMap target;

  public PropertyDetailsMap_ViewBinding(PropertyDetailsMap target, View source) {
    this.target = target;

    target.fullAddress = Utils.findRequiredViewAsType(source, R.id.full_address, "field 'fullAddress'", TextView.class);
    target.streetViewButton = Utils.findRequiredViewAsType(source, R.id.hmap_icon_map, "field 'streetViewButton'", ImageView.class);
    target.lytAddress = Utils.findRequiredViewAsType(source, R.id.address_block, "field 'lytAddress'", LinearLayout.class);
    // The four category buttons are bound as UncheckableRadioButton, so the views behind these ids
    // must be of that type or the cast fails.
    target.sightseeing = Utils.findRequiredViewAsType(source, R.id.bt_sightseeing, "field 'sightseeing'", UncheckableRadioButton.class);
    target.eating = Utils.findRequiredViewAsType(source, R.id.bt_eating, "field 'eating'", UncheckableRadioButton.class);
    target.nightlife = Utils.findRequiredViewAsType(source, R.id.bt_nightlife, "field 'nightlife'", UncheckableRadioButton.class);
    target.shopping = Utils.findRequiredViewAsType(source, R.id.bt_shopping, "field 'shopping'", UncheckableRadioButton.class);
    target.heatMapButtons = Utils.findRequiredViewAsType(source, R.id.heat_map_buttons, "field 'heatMapButtons'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    PropertyDetailsMap target = this.target;
    // Because target is cleared before the fields, the fragment must not read any bound view after
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fullAddress = null;
    target.streetViewButton = null;
    target.lytAddress = null;
    target.sightseeing = null;
    target.eating = null;
    target.nightlife = null;
    target.shopping = null;
    target.heatMapButtons = null;
  }
}
