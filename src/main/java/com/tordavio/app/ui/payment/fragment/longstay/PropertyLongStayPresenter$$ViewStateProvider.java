/*
 * Returns a new PropertyLongStayView$$State on every call, so the long-stay presenter gets a view
 * state of its own.
 */
package com.tordavio.app.ui.payment.fragment.longstay;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class PropertyLongStayPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new PropertyLongStayView$$State();
  }
}
