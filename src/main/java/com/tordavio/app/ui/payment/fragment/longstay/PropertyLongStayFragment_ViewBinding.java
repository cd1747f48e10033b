/*
 * Connects a debounced click listener on the dates_lyt view to
 * PropertyLongStayFragment.onDatesClick, which receives the tapped view; the fragment gets no view
 * fields. unbind detaches the listener and forgets the fragment.
 */
package com.tordavio.app.ui.payment.fragment.longstay;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordavio.app.R;

public final class PropertyLongStayFragment_ViewBinding implements Unbinder {
  private PropertyLongStayFragment target;

  private View datesView;

  public PropertyLongStayFragment_ViewBinding(final PropertyLongStayFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dates_lyt, "method 'onDatesClick'");
    datesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDatesClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PropertyLongStayFragment target = this.target;
    // A second unbind throws here instead of failing on the already-cleared datesView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    datesView.setOnClickListener(null);
    datesView = null;
  }
}
