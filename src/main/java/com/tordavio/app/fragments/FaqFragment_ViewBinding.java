/*
 * Binds the FAQ list and the search field from a layout onto a FaqFragment and clears both when
 * unbind is called.
 */
package com.tordavio.app.fragments;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordavio.app.R;

public class FaqFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private FaqFragment target;

  public FaqFragment_ViewBinding(FaqFragment target, View source) {
    this.target = target;

    target.listFaq = Utils.findRequiredViewAsType(source, R.id.list_faq, "field 'listFaq'", RecyclerView.class);
    target.searchField = Utils.findRequiredViewAsType(source, R.id.faq_edit_text, "field 'searchField'", EditText.class);
  }

  @Override
  public void unbind() {
    FaqFragment target = this.target;
    // Calling unbind twice throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listFaq = null;
    target.searchField = null;
  }
}
