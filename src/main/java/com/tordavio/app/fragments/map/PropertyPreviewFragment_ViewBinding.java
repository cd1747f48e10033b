/*
 * Connects a PropertyPreviewFragment to its inflated layout. The constructor looks up eight views
 * by id into the fragment's fields and wires two clickable views to its onPreviewClicked and
 * onBookNowClicked handlers, and unbind reverses both. Unbind may run only once; a second call
 * throws.
 */
package com.tordavio.app.fragments.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordavio.app.R;
import com.joanzapata.iconify.widget.IconTextView;

public class PropertyPreviewFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private PropertyPreviewFragment target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View previewPageView;

  private View bookNowView;

  public PropertyPreviewFragment_ViewBinding(final PropertyPreviewFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has a different type, so a
    // layout mismatch fails at bind time rather than on first use.
    target.propertyName = Utils.findRequiredViewAsType(source, R.id.property_preview_name, "field 'propertyName'", TextView.class);
    target.propertyMark = Utils.findRequiredViewAsType(source, R.id.property_preview_mark, "field 'propertyMark'", TextView.class);
    target.preview = Utils.findRequiredViewAsType(source, R.id.property_preview_image, "field 'preview'", ImageView.class);
    target.dorms = Utils.findRequiredView(source, R.id.property_preview_dorms_layout, "field 'dorms'");
    target.privateRooms = Utils.findRequiredView(source, R.id.property_preview_private_layout, "field 'privateRooms'");
    target.priceDorms = Utils.findRequiredViewAsType(source, R.id.property_preview_price_dorms, "field 'priceDorms'", TextView.class);
    target.pricePrivate = Utils.findRequiredViewAsType(source, R.id.property_preview_price_private, "field 'pricePrivate'", TextView.class);
    target.star = Utils.findRequiredViewAsType(source, R.id.property_preview_star, "field 'star'", IconTextView.class);
    view = Utils.findRequiredView(source, R.id.property_preview_page, "method 'onPreviewClicked'");
    previewPageView = view;
    // The debouncing listener drops further clicks until its queued re-enable runs, so a fast
    // double tap reaches the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPreviewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.property_preview_book_button, "method 'onBookNowClicked'");
    bookNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBookNowClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PropertyPreviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.propertyName = null;
    target.propertyMark = null;
    target.preview = null;
    target.dorms = null;
    target.privateRooms = null;
    target.priceDorms = null;
    target.pricePrivate = null;
    target.star = null;

    // Listeners are removed so these views no longer reach the fragment through the anonymous
    // listener classes.
    previewPageView.setOnClickListener(null);
    previewPageView = null;
    bookNowView.setOnClickListener(null);
    bookNowView = null;
  }
}
