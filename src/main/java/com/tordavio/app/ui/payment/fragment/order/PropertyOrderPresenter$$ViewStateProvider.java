/*
 * Supplies the MVP framework with a new PropertyOrderView$$State whenever it asks for this
 * presenter's view state.
 */
package com.tordavio.app.ui.payment.fragment.order;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class PropertyOrderPresenter$$ViewStateProvider extends ViewStateProvider {
	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new PropertyOrderView$$State();
	}
}
