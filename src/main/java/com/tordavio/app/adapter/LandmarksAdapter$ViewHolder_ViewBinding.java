/*
 * Ties LandmarksAdapter.ViewHolder's name text and its clickable board to the row view, and clears
 * both on unbind.
 */
package com.tordavio.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordavio.app.R;

public class LandmarksAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LandmarksAdapter.ViewHolder target;

  @UiThread
  public LandmarksAdapter$ViewHolder_ViewBinding(LandmarksAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // The board is looked up as a plain View, so any view type under that id is accepted.
    target.board = Utils.findRequiredView(source, R.id.board, "field 'board'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LandmarksAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.board = null;
  }
}
