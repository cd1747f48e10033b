/*
 * Binds a SearchFragment's search form from an inflated view. This covers the city, guest-count
 * and date text views, the plus and minus controls, the nights and months radio buttons, the card
 * holding them and an addition board. The header and the current-location icon are stored in
 * fields and also get click listeners, while the search button gets only a listener. unbind()
 * first nulls the twelve fields the constructor set, then removes the three listeners and drops
 * their holders, and it throws if called after the first time.
 */
package com.tordavio.app.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordavio.app.R;
import com.google.android.material.textview.MaterialTextView;

public class SearchFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(), whose null check relies on this.
   */
  private SearchFragment target;

  /**
   * Header view, kept so its click listener can be removed in unbind().
   */
  private View view7f0a0427;

  private View view7f0a00ab;

  /**
   * Search button. The fragment has no field for it, so this is the binding's only reference to
   * it.
   */
  private View view7f0a00c6;

  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    target.searchCityName = Utils.findRequiredViewAsType(source, R.id.search_cityName, "field 'searchCityName'", TextView.class);
    target.searchNumGuests = Utils.findRequiredViewAsType(source, R.id.search_num_guests, "field 'searchNumGuests'", TextView.class);
    // Stored as a plain View with no type check, unlike the typed lookups around it.
    target.additionBoard = Utils.findRequiredView(source, R.id.addition_board, "field 'additionBoard'");
    target.radioNightMonth = Utils.findRequiredViewAsType(source, R.id.radioNightMonth, "field 'radioNightMonth'", CardView.class);
    target.arrivalDate = Utils.findRequiredViewAsType(source, R.id.arrivalDate, "field 'arrivalDate'", MaterialTextView.class);
    target.departureDate = Utils.findRequiredViewAsType(source, R.id.departureDate, "field 'departureDate'", MaterialTextView.class);
    target.btnMinus = Utils.findRequiredViewAsType(source, R.id.btn_minus, "field 'btnMinus'", FrameLayout.class);
    target.btnPlus = Utils.findRequiredViewAsType(source, R.id.btn_plus, "field 'btnPlus'", FrameLayout.class);
    target.nights = Utils.findRequiredViewAsType(source, R.id.nights, "field 'nights'", RadioButton.class);
    target.months = Utils.findRequiredViewAsType(source, R.id.months, "field 'months'", RadioButton.class);
    // The description names both the field and the method, so a layout without this id reports
    // both in the exception.
    view = Utils.findRequiredView(source, R.id.search_header, "field 'searchHeader' and method 'onSearchHeaderClicked'");
    target.searchHeader = Utils.castView(view, R.id.search_header, "field 'searchHeader'", LinearLayout.class);
    view7f0a0427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, unlike the current-location handler, which takes no
        // argument.
        target.onSearchHeaderClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.current_location_icon, "field 'currentLocationIcon' and method 'onCurrentLocationClicked'");
    target.currentLocationIcon = Utils.castView(view, R.id.current_location_icon, "field 'currentLocationIcon'", ImageView.class);
    view7f0a00ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCurrentLocationClicked();
      }
    });
    // Bound for its click only: the lookup gets a listener and nothing is cast into the fragment.
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onSearch'");
    view7f0a00c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is set to null, so the binding
    // is marked spent before any clearing starts.
    SearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchCityName = null;
    target.searchNumGuests = null;
    target.additionBoard = null;
    target.radioNightMonth = null;
    target.arrivalDate = null;
    target.departureDate = null;
    target.btnMinus = null;
    target.btnPlus = null;
    target.nights = null;
    target.months = null;
    target.searchHeader = null;
    target.currentLocationIcon = null;

    // Listeners are detached last, and each holder is nulled so this binding no longer references
    // the views.
    view7f0a0427.setOnClickListener(null);
    view7f0a0427 = null;
    view7f0a00ab.setOnClickListener(null);
    view7f0a00ab = null;
    view7f0a00c6.setOnClickListener(null);
    view7f0a00c6 = null;
  }
}
