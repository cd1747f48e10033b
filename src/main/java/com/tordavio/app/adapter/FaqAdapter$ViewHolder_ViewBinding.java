/*
 * Assigns the title text and the expandable content view of a FaqAdapter.ViewHolder from its row
 * view, and clears both on unbind. Both ids are required in the row layout, or building the holder
 * fails.
 */
package com.tordavio.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordavio.app.R;
import com.tordavio.app.customviews.ExpandableTextView;

public class FaqAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FaqAdapter.ViewHolder target;

  public FaqAdapter$ViewHolder_ViewBinding(FaqAdapter.ViewHolder target, View source) {
    this.target = target;

    target.faqTitle = Utils.findRequiredViewAsType(source, R.id.faq_title, "field 'faqTitle'", TextView.class);
    target.faqContent = Utils.findRequiredViewAsType(source, R.id.faq_content, "field 'faqContent'", ExpandableTextView.class);
  }

  @Override
  public void unbind() {
    FaqAdapter.ViewHolder target = this.target;
    // The first unbind nulls the target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.faqTitle = null;
    target.faqContent = null;
  }
}
