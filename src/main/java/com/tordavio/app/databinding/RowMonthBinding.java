/*
 * Binds the row_month layout, whose root is a FrameLayout holding a MaterialTextView with id
 * month. With a single lookup, bind needs no labeled block: it checks month directly and throws a
 * NullPointerException naming that id if it is absent.
 */
package com.tordavio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.tordavio.app.R;
import com.google.android.material.textview.MaterialTextView;

public final class RowMonthBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialTextView month;

  @NonNull
  public final FrameLayout monthHolder;

  private RowMonthBinding(@NonNull FrameLayout rootView, @NonNull MaterialTextView month,
      @NonNull FrameLayout monthHolder) {
    this.rootView = rootView;
    this.month = month;
    this.monthHolder = monthHolder;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMonthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMonthBinding bind(@NonNull View rootView) {
    MaterialTextView month = ViewBindings.findChildViewById(rootView, R.id.month);
    if (month == null) {
      // The message uses the full resource name of the month id, the only child this binding looks
      // up.
      String missingId = rootView.getResources().getResourceName(R.id.month);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // monthHolder is not looked up; it is the root itself, so it and getRoot return the same
    // FrameLayout, and the cast fails if the root has another type.
    FrameLayout monthHolder = (FrameLayout) rootView;

    return new RowMonthBinding((FrameLayout) rootView, month, monthHolder);
  }
}
