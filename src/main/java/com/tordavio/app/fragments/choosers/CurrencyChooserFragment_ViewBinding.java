/*
 * Adds the search field to the chooser binding. The constructor lets the parent bind the list,
 * then finds search_field. unbind clears the search field before the parent clears the list.
 */
package com.tordavio.app.fragments.choosers;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.tordavio.app.R;

public class CurrencyChooserFragment_ViewBinding extends ChooserFragment_ViewBinding {
  private CurrencyChooserFragment target;

  public CurrencyChooserFragment_ViewBinding(CurrencyChooserFragment target, View source) {
    super(target, source);
    this.target = target;

    target.searchField = Utils.findRequiredViewAsType(source, R.id.search_field, "field 'searchField'", EditText.class);
  }

  @Override
  public void unbind() {
    CurrencyChooserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchField = null;

    // The parent keeps its own target, so its unbind still clears list after this target is
    // nulled.
    super.unbind();
  }
}
