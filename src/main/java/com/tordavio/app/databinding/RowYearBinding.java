/*
 * Binds the row_year layout, which is a single AppCompatTextView acting as both the root and the
 * year view, so bind does no id lookups.
 */
package com.tordavio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.tordavio.app.R;

public final class RowYearBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView year;

  private RowYearBinding(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView year) {
    this.rootView = rootView;
    this.year = year;
  }

  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowYearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_year, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowYearBinding bind(@NonNull View rootView) {
    // With no lookup that could fail, this explicit null check is the only guard; it throws
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // year is the root cast to AppCompatTextView, so year and getRoot refer to one view, and any
    // other root type throws ClassCastException.
    AppCompatTextView year = (AppCompatTextView) rootView;

    return new RowYearBinding((AppCompatTextView) rootView, year);
  }
}
