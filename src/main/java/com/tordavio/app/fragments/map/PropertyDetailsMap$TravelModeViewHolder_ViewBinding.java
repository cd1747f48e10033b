/*
 * Fills the icon and time fields of a PropertyDetailsMap.TravelModeViewHolder from a row view and
 * clears them again on unbind. The constructor looks up route_mode as an ImageView and route_time
 * as a TextView, and both views are required to exist. unbind nulls both fields and may be called
 * only once; a second call throws IllegalStateException.
 */
package com.tordavio.app.fragments.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordavio.app.R;

public class PropertyDetailsMap$TravelModeViewHolder_ViewBinding implements Unbinder {
  private PropertyDetailsMap.TravelModeViewHolder target;

  public PropertyDetailsMap$TravelModeViewHolder_ViewBinding(PropertyDetailsMap.TravelModeViewHolder target,
                                                           View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.route_mode, "field 'icon'", ImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.route_time, "field 'time'", TextView.class);
  }

  @Override
  public void unbind() {
    PropertyDetailsMap.TravelModeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.time = null;
  }
}
