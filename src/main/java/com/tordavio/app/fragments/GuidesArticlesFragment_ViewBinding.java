/*
 * Binds a GuidesArticlesFragment's article list and description text from an inflated view into
 * its fields. unbind() clears both fields and throws on a repeated call, because target is already
 * null by then.
 */
package com.tordavio.app.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordavio.app.R;

public class GuidesArticlesFragment_ViewBinding implements Unbinder {
  private GuidesArticlesFragment target;

  public GuidesArticlesFragment_ViewBinding(GuidesArticlesFragment target, View source) {
    this.target = target;

    // Throws an exception naming the field if the layout lacks this id or the view is not a
    // RecyclerView.
    target.articlesList = Utils.findRequiredViewAsType(source, R.id.articles_list, "field 'articlesList'", RecyclerView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.article_description, "field 'description'", TextView.class);
  }

  @Override
  public void unbind() {
    GuidesArticlesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.articlesList = null;
    target.description = null;
  }
}
