/*
 * ButterKnife binding for the sort chooser: on top of the base chooser's bindings, it wires the
 * required outside view to onOutsideClick. unbind detaches that listener before the base bindings
 * are cleared.
 */
package com.tordavio.app.fragments.choosers;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordavio.app.R;

public class SortChooserFragment_ViewBinding extends ChooserFragment_ViewBinding {
  private SortChooserFragment target;

  private View view7f0a0328;

  public SortChooserFragment_ViewBinding(final SortChooserFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.outsideView, "method 'onOutsideClick'");
    view7f0a0328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOutsideClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0a0328.setOnClickListener(null);
    view7f0a0328 = null;

    super.unbind();
  }
}
