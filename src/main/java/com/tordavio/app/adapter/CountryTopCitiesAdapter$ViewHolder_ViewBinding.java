/*
 * Assigns the name text, image and nested hostel list of a CountryTopCitiesAdapter.ViewHolder from
 * its row view, and clears them on unbind. Every view is required, so a row layout missing any of
 * the three ids fails when the holder is built.
 */
package com.tordavio.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordavio.app.R;

public class CountryTopCitiesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CountryTopCitiesAdapter.ViewHolder target;

  public CountryTopCitiesAdapter$ViewHolder_ViewBinding(CountryTopCitiesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.cityName = Utils.findRequiredViewAsType(source, R.id.city_name, "field 'cityName'", TextView.class);
    target.cityImg = Utils.findRequiredViewAsType(source, R.id.city_img, "field 'cityImg'", ImageView.class);
    target.cityHostels = Utils.findRequiredViewAsType(source, R.id.city_hostels, "field 'cityHostels'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CountryTopCitiesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before its fields are cleared, so a repeated unbind throws rather
    // than running again.
    this.target = null;

    target.cityName = null;
    target.cityImg = null;
    target.cityHostels = null;
  }
}
