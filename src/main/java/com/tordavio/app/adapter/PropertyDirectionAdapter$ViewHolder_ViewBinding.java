/*
 * Fills the ten TextView fields of PropertyDirectionAdapter.ViewHolder from the row view: four
 * icon views and six text views for one transport entry. It releases them on unbind. The
 * constructor must run before unbind, and unbind may be called only once.
 */
package com.tordavio.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordavio.app.R;

public class PropertyDirectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It is null after unbind, and that null is what rejects a second call.
   */
  private PropertyDirectionAdapter.ViewHolder target;

  @UiThread
  public PropertyDirectionAdapter$ViewHolder_ViewBinding(PropertyDirectionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup requires its id and a TextView. A missing or differently typed view fails here
    // with a message naming the field, so no field is left null once the constructor returns.
    target.directionStationIcon = Utils.findRequiredViewAsType(source, R.id.direction_station_icon, "field 'directionStationIcon'", TextView.class);
    target.directionStation = Utils.findRequiredViewAsType(source, R.id.direction_station, "field 'directionStation'", TextView.class);
    target.directionPropertyIcon = Utils.findRequiredViewAsType(source, R.id.direction_property_icon, "field 'directionPropertyIcon'", TextView.class);
    target.directionProperty = Utils.findRequiredViewAsType(source, R.id.direction_property, "field 'directionProperty'", TextView.class);
    target.directionByCarIcon = Utils.findRequiredViewAsType(source, R.id.direction_by_car_icon, "field 'directionByCarIcon'", TextView.class);
    target.directionByCar = Utils.findRequiredViewAsType(source, R.id.direction_by_car, "field 'directionByCar'", TextView.class);
    target.directionByPublicTransportationIcon = Utils.findRequiredViewAsType(source, R.id.direction_by_public_transportation_icon, "field 'directionByPublicTransportationIcon'", TextView.class);
    target.directionByPublicTransportation = Utils.findRequiredViewAsType(source, R.id.direction_by_public_transportation, "field 'directionByPublicTransportation'", TextView.class);
    target.directionLineNumber = Utils.findRequiredViewAsType(source, R.id.direction_line_number, "field 'directionLineNumber'", TextView.class);
    target.directionDesc = Utils.findRequiredViewAsType(source, R.id.direction_desc, "field 'directionDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PropertyDirectionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so the guard above trips on any repeated call.
    this.target = null;

    // Afterwards the holder's fields are null, and writing data into it would throw until a new
    // binding is made.
    target.directionStationIcon = null;
    target.directionStation = null;
    target.directionPropertyIcon = null;
    target.directionProperty = null;
    target.directionByCarIcon = null;
    target.directionByCar = null;
    target.directionByPublicTransportationIcon = null;
    target.directionByPublicTransportation = null;
    target.directionLineNumber = null;
    target.directionDesc = null;
  }
}
