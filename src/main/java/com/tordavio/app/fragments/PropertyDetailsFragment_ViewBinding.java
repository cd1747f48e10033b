/*
 * Connects clicks on a PropertyDetailsFragment's map view to its onMapClicked() method. unbind()
 * detaches that listener and refuses a second call.
 */
package com.tordavio.app.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordavio.app.R;

public final class PropertyDetailsFragment_ViewBinding implements Unbinder {
  private PropertyDetailsFragment target;

  private View view7f0a01f6;

  public PropertyDetailsFragment_ViewBinding(final PropertyDetailsFragment target, View source) {
    this.target = target;

    View view;
    // Only a click listener is bound here, and no fragment field receives the map view.
    view = Utils.findRequiredView(source, R.id.map, "method 'onMapClicked'");
    view7f0a01f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMapClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target field directly. No fragment fields need clearing, because the constructor
    // sets none.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0a01f6.setOnClickListener(null);
    view7f0a01f6 = null;
  }
}
