/*
 * Binds ChooserFragment's list field to the RecyclerView with id list and clears it on unbind.
 * CurrencyChooserFragment_ViewBinding builds on this class to add its own field.
 */
package com.tordavio.app.fragments.choosers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordavio.app.R;

public class ChooserFragment_ViewBinding implements Unbinder {
  private ChooserFragment target;

  public ChooserFragment_ViewBinding(ChooserFragment target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind finds target null and throws.
    this.target = null;

    target.list = null;
  }
}
