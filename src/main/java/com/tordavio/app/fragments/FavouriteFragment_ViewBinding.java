/*
 * Binds a FavouriteFragment's views from an inflated layout. The constructor looks up the property
 * list, the city, date and name sort buttons, the empty-favourites text and the sort layout by id,
 * and stores each in the fragment's fields. It also sets a click listener on each sort button that
 * calls the matching sort method on the fragment. unbind() undoes this by clearing those fields
 * and removing the three listeners, and it can succeed only once per binding.
 */
package com.tordavio.app.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordavio.app.R;

public class FavouriteFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views. It is non-null until unbind(), which uses null to detect a
   * repeated call.
   */
  private FavouriteFragment target;

  /**
   * Holds the city button so unbind() can remove the listener set on it here.
   */
  private View view7f0a00a9;

  private View view7f0a00ac;

  private View view7f0a00bb;

  public FavouriteFragment_ViewBinding(final FavouriteFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, cast into the fragment's field, kept
    // in a holder field, then given a listener.
    View view;
    target.listProperties = Utils.findRequiredViewAsType(source, R.id.list_properties, "field 'listProperties'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_city, "field 'cityBtn' and method 'onCitySortClicked'");
    target.cityBtn = Utils.castView(view, R.id.btn_city, "field 'cityBtn'", Button.class);
    view7f0a00a9 = view;
    // The debouncing listener ignores a click that follows another before the main thread
    // re-enables clicks, so quick repeated taps trigger one sort.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCitySortClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_date, "field 'dateBtn' and method 'onDateSortClicked'");
    target.dateBtn = Utils.castView(view, R.id.btn_date, "field 'dateBtn'", Button.class);
    view7f0a00ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateSortClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_name, "field 'nameBtn' and method 'onNameSortClicked'");
    target.nameBtn = Utils.castView(view, R.id.btn_name, "field 'nameBtn'", Button.class);
    view7f0a00bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNameSortClicked();
      }
    });
    target.emptyFavourites = Utils.findRequiredViewAsType(source, R.id.favourite_empty, "field 'emptyFavourites'", TextView.class);
    target.sortLayout = Utils.findRequiredViewAsType(source, R.id.sort_layout, "field 'sortLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FavouriteFragment target = this.target;
    // A second call finds target already null and fails here rather than nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listProperties = null;
    target.cityBtn = null;
    target.dateBtn = null;
    target.nameBtn = null;
    target.emptyFavourites = null;
    target.sortLayout = null;

    // Removing the listeners stops the buttons holding anonymous listeners that capture the
    // fragment.
    view7f0a00a9.setOnClickListener(null);
    view7f0a00a9 = null;
    view7f0a00ac.setOnClickListener(null);
    view7f0a00ac = null;
    view7f0a00bb.setOnClickListener(null);
    view7f0a00bb = null;
  }
}
