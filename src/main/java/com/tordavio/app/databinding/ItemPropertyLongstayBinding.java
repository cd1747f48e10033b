/*
 * Holds typed references to the five child views of the item_property_longstay layout, whose root
 * is a CardView. inflate creates the tree and passes it to bind, which looks up each view in turn
 * and stops at the first one that is missing, reporting its resource name in a
 * NullPointerException.
 */
package com.tordavio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.tordavio.app.R;
import com.tordavio.app.customviews.FlowLayout;

public final class ItemPropertyLongstayBinding {
  /**
   * The layout root; bind casts the given view to CardView, which fails with ClassCastException if
   * the root has another type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView conditions;

  /**
   * A FlowLayout from the app's customviews package; the view under this id must be that class or
   * a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FlowLayout facilities;

  @NonNull
  public final Button inquireBtn;

  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final AppCompatTextView title;

  private ItemPropertyLongstayBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView conditions, @NonNull FlowLayout facilities,
      @NonNull Button inquireBtn, @NonNull AppCompatTextView price, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.conditions = conditions;
    this.facilities = facilities;
    this.inquireBtn = inquireBtn;
    this.price = price;
    this.title = title;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPropertyLongstayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_property_longstay, parent, false);
    // parent must not be null when attachToParent is true, since the unattached root is added here
    // with addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPropertyLongstayBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id still set to the id just tried; for example, a missing
    // inquire_btn leaves id as R.id.inquire_btn, and the error message names that resource.
    missingId: {
      id = R.id.conditions;
      AppCompatTextView conditions = ViewBindings.findChildViewById(rootView, id);
      if (conditions == null) {
        break missingId;
      }

      id = R.id.facilities;
      FlowLayout facilities = ViewBindings.findChildViewById(rootView, id);
      if (facilities == null) {
        break missingId;
      }

      id = R.id.inquire_btn;
      Button inquireBtn = ViewBindings.findChildViewById(rootView, id);
      if (inquireBtn == null) {
        break missingId;
      }

      id = R.id.price;
      AppCompatTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemPropertyLongstayBinding((CardView) rootView, conditions, facilities, inquireBtn,
          price, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
