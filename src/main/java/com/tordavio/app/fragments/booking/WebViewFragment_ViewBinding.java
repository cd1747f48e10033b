/*
 * Binds WebViewFragment's webViewContent field to the web_view_content WebView in the given root
 * view. Binding fails if the view is missing or is not a WebView, and unbind sets the field back
 * to null.
 */
package com.tordavio.app.fragments.booking;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordavio.app.R;

public class WebViewFragment_ViewBinding implements Unbinder {
  private WebViewFragment target;

  public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
    this.target = target;

    target.webViewContent = Utils.findRequiredViewAsType(source, R.id.web_view_content, "field 'webViewContent'", WebView.class);
  }

  @Override
  public void unbind() {
    WebViewFragment target = this.target;
    // Once target is cleared, a repeated unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViewContent = null;
  }
}
