/*
 * Binds ExploreFragment's background image, video view and bottom menu list by id, with no
 * listeners. unbind nulls these three fields and may be called only once.
 */
package com.tordavio.app.fragments.explore;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordavio.app.R;
import com.tordavio.app.views.TextureVideoView;

public class ExploreFragment_ViewBinding implements Unbinder {
  private ExploreFragment target;

  public ExploreFragment_ViewBinding(ExploreFragment target, View source) {
    this.target = target;

    target.imgMainBackground = Utils.findRequiredViewAsType(source, R.id.imgMainBackground, "field 'imgMainBackground'", ImageView.class);
    // The view with id textureView must be a TextureVideoView, or the lookup throws.
    target.mTextureVideoView = Utils.findRequiredViewAsType(source, R.id.textureView, "field 'mTextureVideoView'", TextureVideoView.class);
    target.bottomRecycler = Utils.findRequiredViewAsType(source, R.id.explore_bottom_menu, "field 'bottomRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExploreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of silently running again.
    this.target = null;

    target.imgMainBackground = null;
    target.mTextureVideoView = null;
    target.bottomRecycler = null;
  }
}
