/*
 * Looks up the four views of a CheckBoxViewHolder in its row view, assigns them to the holder's
 * fields, and clears them again on unbind. Every lookup is required, so a layout missing any of
 * the ids fails when the binding is built rather than leaving a field null.
 */
package com.tordavio.app.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordavio.app.R;

public class CheckBoxViewHolder_ViewBinding implements Unbinder {
  private CheckBoxViewHolder target;

  public CheckBoxViewHolder_ViewBinding(CheckBoxViewHolder target, View source) {
    this.target = target;

    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.facilityTitle = Utils.findRequiredViewAsType(source, R.id.facility_title, "field 'facilityTitle'", TextView.class);
    target.board = Utils.findRequiredViewAsType(source, R.id.board, "field 'board'", LinearLayout.class);
    target.freeLabel = Utils.findRequiredViewAsType(source, R.id.free_label, "field 'freeLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckBoxViewHolder target = this.target;
    // The target is detached before the fields are cleared, so a second unbind finds null and
    // throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.facilityTitle = null;
    target.board = null;
    target.freeLabel = null;
  }
}
