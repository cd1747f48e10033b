/*
 * Binds a LandmarksFragment's landmark list and its no-landmarks message view from an inflated
 * view. unbind() nulls both fields and refuses a second call.
 */
package com.tordavio.app.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordavio.app.R;

public class LandmarksFragment_ViewBinding implements Unbinder {
  private LandmarksFragment target;

  public LandmarksFragment_ViewBinding(LandmarksFragment target, View source) {
    this.target = target;

    target.landmarksList = Utils.findRequiredViewAsType(source, R.id.landmarks_list, "field 'landmarksList'", RecyclerView.class);
    // Looked up without a type check, so the message is stored as a plain View.
    target.noLandmarksMessage = Utils.findRequiredView(source, R.id.noLandmarksMsg, "field 'noLandmarksMessage'");
  }

  @Override
  public void unbind() {
    LandmarksFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.landmarksList = null;
    target.noLandmarksMessage = null;
  }
}
