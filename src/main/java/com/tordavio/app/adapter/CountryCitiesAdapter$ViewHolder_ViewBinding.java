/*
 * Sets the city name text view of a CountryCitiesAdapter.ViewHolder from its row view and clears
 * it on unbind. The lookup is required, so a row without that id fails when the holder is built.
 */
package com.tordavio.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordavio.app.R;

public class CountryCitiesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CountryCitiesAdapter.ViewHolder target;

  public CountryCitiesAdapter$ViewHolder_ViewBinding(CountryCitiesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.cityName = Utils.findRequiredViewAsType(source, R.id.country_city_name, "field 'cityName'", TextView.class);
  }

  @Override
  public void unbind() {
    CountryCitiesAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cityName = null;
  }
}
