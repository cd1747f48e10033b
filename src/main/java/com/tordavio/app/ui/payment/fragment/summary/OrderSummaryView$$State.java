/*
 * Sits between the presenter and the attached views. Each view method is wrapped as a command,
 * passed to the command queue, forwarded to every attached view, and then passed back to the
 * queue. When no view is attached, the call returns right after beforeApply, so no view receives
 * it. All three commands use SkipStrategy, which keeps none of them for replay, so a view that
 * attaches later does not receive an earlier initBookingSummary or loading call.
 */
package com.tordavio.app.ui.payment.fragment.summary;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.tordavio.app.entity.Order;

public class OrderSummaryView$$State extends MvpViewState<OrderSummaryView> implements OrderSummaryView {

    @Override
    public void initBookingSummary(Order order) {
        InitBookingSummaryCommand initBookingSummaryCommand = new InitBookingSummaryCommand(order);
        // The queue sees the command before any view does, and its strategy decides here whether
        // the command is stored.
        mViewCommands.beforeApply(initBookingSummaryCommand);

        if (hasNotView()) return;

        // Every attached view receives the same Order instance.
        for (OrderSummaryView mvpView : mViews) {
            mvpView.initBookingSummary(order);
        }

        mViewCommands.afterApply(initBookingSummaryCommand);
    }
    
    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        mViewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (OrderSummaryView mvpView : mViews) {
            mvpView.showLoading();
        }

        mViewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        mViewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) return;

        for (OrderSummaryView mvpView : mViews) {
            mvpView.hideLoading();
        }

        mViewCommands.afterApply(hideLoadingCommand);
    }
    public class InitBookingSummaryCommand extends ViewCommand<OrderSummaryView> {
        /**
         * Kept so that apply can repeat the call on a given view.
         */
        public final Order order;

        InitBookingSummaryCommand(Order order)
        {
            // The name and strategy class tell the queue how to handle this command.
            super("initBookingSummary", SkipStrategy.class);
            this.order = order;
        }

        @Override
        public void apply(OrderSummaryView mvpView) {
            mvpView.initBookingSummary(order);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<OrderSummaryView> {
        ShowLoadingCommand()
        {
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(OrderSummaryView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<OrderSummaryView> {
        HideLoadingCommand()
        {
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(OrderSummaryView mvpView) {
            mvpView.hideLoading();
        }
    }

}
