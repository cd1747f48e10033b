/*
 * Ties the name, description, board and flag fields of LanguageChooserAdapter.ViewHolder to views
 * in the row, and clears them again on unbind.
 */
package com.tordavio.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordavio.app.R;

public class LanguageChooserAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LanguageChooserAdapter.ViewHolder target;

  @UiThread
  public LanguageChooserAdapter$ViewHolder_ViewBinding(
      LanguageChooserAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the field if its id is missing or its view
    // has another type, so the row must hold all four.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.board = Utils.findRequiredViewAsType(source, R.id.board, "field 'board'", LinearLayout.class);
    target.flag = Utils.findRequiredViewAsType(source, R.id.flag, "field 'flag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguageChooserAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw instead of nulling the fields twice.
    this.target = null;

    target.name = null;
    target.description = null;
    target.board = null;
    target.flag = null;
  }
}
