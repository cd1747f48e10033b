/*
 * Connects each view field of a GuidesArticlesAdapter.ViewHolder to a child of the row view and
 * later releases those references. The constructor fills all five fields, and unbind clears them
 * and may run only once per binding.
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

public class GuidesArticlesAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, and that null is what marks the binding as
   * already cleared.
   */
  private GuidesArticlesAdapter.ViewHolder target;

  @UiThread
  public GuidesArticlesAdapter$ViewHolder_ViewBinding(GuidesArticlesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is missing from source or the
    // view there has a different type, so the row must contain all five ids.
    target.articleName = Utils.findRequiredViewAsType(source, R.id.article_name, "field 'articleName'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.addressBoard = Utils.findRequiredViewAsType(source, R.id.address_board, "field 'addressBoard'", LinearLayout.class);
    target.articleDescription = Utils.findRequiredViewAsType(source, R.id.article_description, "field 'articleDescription'", TextView.class);
    target.articleImg = Utils.findRequiredViewAsType(source, R.id.article_img, "field 'articleImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuidesArticlesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.articleName = null;
    target.address = null;
    target.addressBoard = null;
    target.articleDescription = null;
    target.articleImg = null;
  }
}
