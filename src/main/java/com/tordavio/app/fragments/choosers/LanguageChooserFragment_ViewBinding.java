/*
 * Binds LanguageChooserFragment's languageList field to the RecyclerView with id list, the same id
 * the ChooserFragment binding uses, and nulls it on unbind. A repeated unbind throws.
 */
package com.tordavio.app.fragments.choosers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordavio.app.R;

public class LanguageChooserFragment_ViewBinding implements Unbinder {
  private LanguageChooserFragment target;

  public LanguageChooserFragment_ViewBinding(LanguageChooserFragment target, View source) {
    this.target = target;

    target.languageList = Utils.findRequiredViewAsType(source, R.id.list, "field 'languageList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LanguageChooserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.languageList = null;
  }
}
