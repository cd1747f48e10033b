/*
 * Binds the long-stay property fragment layout. bind checks ten child views by ID and keeps typed
 * references to the check-in and check-out day and month labels, the date row and the list. There
 * is no inflate method here, so callers inflate the layout themselves and pass its root to bind.
 * bind fails fast with the resource name of the first view it cannot find.
 */
package com.tordavio.app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.tordavio.app.R;
import com.joanzapata.iconify.widget.IconTextView;

/**
 * Exposes six views as fields, while bind verifies ten.
 */
public final class FragmentPropertyLongstayBinding {
  public final AppCompatTextView checkInDay;

  public final AppCompatTextView checkInMonth;

  public final AppCompatTextView checkOutDay;

  public final AppCompatTextView checkOutMonth;

  public final RecyclerView list;

  public final LinearLayout lytDates;

  /**
   * Assigns only the six exposed views. The other arguments, including the root, are not kept by
   * the instance.
   */
  private FragmentPropertyLongstayBinding(ConstraintLayout rootView, IconTextView btnEdit,
      AppCompatTextView checkInDay, AppCompatTextView checkInMonth, AppCompatTextView checkOutDay,
      AppCompatTextView checkOutMonth, View datesLytSeparator, RecyclerView list,
      LinearLayout lytDates, AppCompatTextView titleCheckIn, AppCompatTextView titleCheckOut) {
    this.checkInDay = checkInDay;
    this.checkInMonth = checkInMonth;
    this.checkOutDay = checkOutDay;
    this.checkOutMonth = checkOutMonth;
    this.list = list;
    this.lytDates = lytDates;
  }

  /**
   * Uses the same labeled-block pattern as other bindings. id tracks the current lookup, so the
   * throw names the first missing view, checked from btn_edit through to title_check_out.
   */
  @NonNull
  public static FragmentPropertyLongstayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_edit;
      IconTextView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.check_in_day;
      AppCompatTextView checkInDay = ViewBindings.findChildViewById(rootView, id);
      if (checkInDay == null) {
        break missingId;
      }

      id = R.id.check_in_month;
      AppCompatTextView checkInMonth = ViewBindings.findChildViewById(rootView, id);
      if (checkInMonth == null) {
        break missingId;
      }

      id = R.id.check_out_day;
      AppCompatTextView checkOutDay = ViewBindings.findChildViewById(rootView, id);
      if (checkOutDay == null) {
        break missingId;
      }

      id = R.id.check_out_month;
      AppCompatTextView checkOutMonth = ViewBindings.findChildViewById(rootView, id);
      if (checkOutMonth == null) {
        break missingId;
      }

      id = R.id.dates_lyt_separator;
      // Looked up as a plain View, so a view of any class carrying this ID passes the check.
      View datesLytSeparator = ViewBindings.findChildViewById(rootView, id);
      if (datesLytSeparator == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.lyt_dates;
      LinearLayout lytDates = ViewBindings.findChildViewById(rootView, id);
      if (lytDates == null) {
        break missingId;
      }

      id = R.id.title_check_in;
      AppCompatTextView titleCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (titleCheckIn == null) {
        break missingId;
      }

      id = R.id.title_check_out;
      AppCompatTextView titleCheckOut = ViewBindings.findChildViewById(rootView, id);
      if (titleCheckOut == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout's outermost element is not a
      // ConstraintLayout.
      return new FragmentPropertyLongstayBinding((ConstraintLayout) rootView, btnEdit, checkInDay,
          checkInMonth, checkOutDay, checkOutMonth, datesLytSeparator, list, lytDates,
          titleCheckIn, titleCheckOut);
    }
    // Converts the failing ID into its resource name for the message, as in the country binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
