/*
 * Assigns the rating, name and price text views of a CountryBestHostelsAdapter.ViewHolder from its
 * row view, and clears them on unbind. Each lookup is required, so a row layout lacking any of
 * these ids fails when the holder is built.
 */
package com.tordavio.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordavio.app.R;

public class CountryBestHostelsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CountryBestHostelsAdapter.ViewHolder target;

  public CountryBestHostelsAdapter$ViewHolder_ViewBinding(CountryBestHostelsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.hostelRating = Utils.findRequiredViewAsType(source, R.id.hostel_rating, "field 'hostelRating'", TextView.class);
    target.hostelName = Utils.findRequiredViewAsType(source, R.id.hostel_name, "field 'hostelName'", TextView.class);
    target.hostelPrice = Utils.findRequiredViewAsType(source, R.id.hostel_price, "field 'hostelPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    CountryBestHostelsAdapter.ViewHolder target = this.target;
    // The first unbind nulls the target before clearing the fields, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hostelRating = null;
    target.hostelName = null;
    target.hostelPrice = null;
  }
}
