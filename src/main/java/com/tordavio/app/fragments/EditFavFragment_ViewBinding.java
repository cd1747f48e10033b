/*
 * Binds the views of an EditFavFragment layout to that fragment. The constructor finds the
 * check-in and check-out date views, the two board views and the note field in the source view and
 * stores them on the fragment. It then attaches click listeners to four views, and each listener
 * forwards to a handler on the fragment. unbind undoes this by clearing the fragment's fields and
 * detaching the listeners, and it may run only once.
 */
package com.tordavio.app.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordavio.app.R;

public class EditFavFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so null here means the bindings were already
   * released.
   */
  private EditFavFragment target;

  /**
   * The clicked views are kept only so unbind can detach their listeners later.
   */
  private View viewAddButton;

  private View viewDeleteButton;

  private View viewSaveButton;

  private View viewDates;

  public EditFavFragment_ViewBinding(final EditFavFragment target, View source) {
    this.target = target;

    // A single local is reused for each clickable view, and each one is copied into its own field
    // before the next lookup.
    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has another type, and
    // the quoted text names the member in that error.
    target.checkInDay = Utils.findRequiredViewAsType(source, R.id.check_in_day, "field 'checkInDay'", TextView.class);
    target.checkInMonth = Utils.findRequiredViewAsType(source, R.id.check_in_month, "field 'checkInMonth'", TextView.class);
    target.checkInWeekDay = Utils.findRequiredViewAsType(source, R.id.check_in_week_day, "field 'checkInWeekDay'", TextView.class);
    target.checkOutDay = Utils.findRequiredViewAsType(source, R.id.check_out_day, "field 'checkOutDay'", TextView.class);
    target.checkOutMonth = Utils.findRequiredViewAsType(source, R.id.check_out_month, "field 'checkOutMonth'", TextView.class);
    target.checkOutWeekDay = Utils.findRequiredViewAsType(source, R.id.check_out_week_day, "field 'checkOutWeekDay'", TextView.class);
    target.modifyBoard = Utils.findRequiredView(source, R.id.modify_board, "field 'modifyBoard'");
    target.addBoard = Utils.findRequiredView(source, R.id.add_board, "field 'addBoard'");
    target.note = Utils.findRequiredViewAsType(source, R.id.note, "field 'note'", EditText.class);
    // The dates layout handler receives the clicked view, while the three button handlers take no
    // argument.
    view = Utils.findRequiredView(source, R.id.dates_layout, "method 'onDatesClick'");
    viewDates = view;
    // The debouncing listener drops extra taps that arrive in quick succession, so one burst of
    // clicks runs onDatesClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDatesClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_button, "method 'onAddButtonClicked'");
    viewAddButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.save_button, "method 'onSaveButtonClicked'");
    viewSaveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_button, "method 'onDeleteButtonClicked'");
    viewDeleteButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EditFavFragment target = this.target;
    // A second unbind fails fast instead of touching fields that have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkInDay = null;
    target.checkInMonth = null;
    target.checkInWeekDay = null;
    target.checkOutDay = null;
    target.checkOutMonth = null;
    target.checkOutWeekDay = null;
    target.modifyBoard = null;
    target.addBoard = null;
    target.note = null;

    // Removing each listener releases the anonymous class that holds the fragment, so the views no
    // longer keep the fragment alive.
    viewDates.setOnClickListener(null);
    viewDates = null;
    viewAddButton.setOnClickListener(null);
    viewAddButton = null;
    viewSaveButton.setOnClickListener(null);
    viewSaveButton = null;
    viewDeleteButton.setOnClickListener(null);
    viewDeleteButton = null;
  }
}
