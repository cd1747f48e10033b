/*
 * Connects FilterFragment to its layout. priceMin and priceMax are bound to TextViews, and clicks
 * on the apply button go through a debouncing listener to onApplyClicked. unbind nulls the fields
 * and removes that listener.
 */
package com.tordavio.app.fragments.choosers;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordavio.app.R;

public class FilterFragment_ViewBinding implements Unbinder {
  private FilterFragment target;

  private View view7f0a00a4;

  public FilterFragment_ViewBinding(final FilterFragment target, View source) {
    this.target = target;

    View view;
    target.priceMin = Utils.findRequiredViewAsType(source, R.id.price_min, "field 'priceMin'", TextView.class);
    target.priceMax = Utils.findRequiredViewAsType(source, R.id.price_max, "field 'priceMax'", TextView.class);
    view = Utils.findRequiredView(source, R.id.apply, "method 'onApplyClicked'");
    // The apply button is held so unbind can remove its listener.
    view7f0a00a4 = view;
    // The debouncing listener drops a second tap that arrives before it re-enables itself, so
    // onApplyClicked runs once per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplyClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FilterFragment target = this.target;
    // Once target is cleared, a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceMin = null;
    target.priceMax = null;

    view7f0a00a4.setOnClickListener(null);
    view7f0a00a4 = null;
  }
}
