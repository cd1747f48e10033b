/*
 * Generated ButterKnife binding that fills the name, description and board fields of BoxViewHolder
 * from its layout, failing if any id is missing or of another type, and clears them again on
 * unbind.
 */
package com.tordavio.app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordavio.app.R;

public class BoxViewHolder_ViewBinding implements Unbinder {
  private BoxViewHolder target;

  public BoxViewHolder_ViewBinding(BoxViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.box_checkable_name, "field 'name'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'description'", TextView.class);
    target.board = Utils.findRequiredViewAsType(source, R.id.board, "field 'board'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BoxViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.description = null;
    target.board = null;
  }
}
