/*
 * Connects the name, icon and board fields of a SortPropertiesViewHolder to views found by id in
 * its row, and clears them on unbind.
 */
package com.tordavio.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordavio.app.R;

public class SortPropertiesViewHolder_ViewBinding implements Unbinder {
  private SortPropertiesViewHolder target;

  public SortPropertiesViewHolder_ViewBinding(SortPropertiesViewHolder target, View source) {
    this.target = target;

    // Fails at once, naming the field, if the id is absent from source or holds another view type.
    target.name = Utils.findRequiredViewAsType(source, R.id.label, "field 'name'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.board = Utils.findRequiredViewAsType(source, R.id.board, "field 'board'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SortPropertiesViewHolder target = this.target;
    // The target is cleared after the first unbind, so calling it a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.icon = null;
    target.board = null;
  }
}
