/*
 * Contract the presenter drives: fill the summary from an Order, plus the loading indicators
 * inherited from LoadingView.
 */
package com.tordavio.app.ui.payment.fragment.summary;

import com.arellomobile.mvp.MvpView;
import com.tordavio.app.entity.Order;
import com.tordavio.app.views.LoadingView;

public interface OrderSummaryView extends MvpView, LoadingView {

  void initBookingSummary(Order order);

}
