/*
 * Binds the search result fragment's list and its two buttons from an inflated view, sends clicks
 * on the filter and sort buttons to the fragment's handlers, and releases all of it on unbind. The
 * constructor must run against the fragment's view before the fields are used, and unbind may be
 * called only once.
 */
package com.tordavio.app.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordavio.app.R;

public class SearchResultFragment_ViewBinding implements Unbinder {

	/**
	 * The fragment whose fields are filled here; it is set to null on unbind, which is how a
	 * second unbind is detected.
	 */
	private com.tordavio.app.fragments.SearchResultFragment target;

	/**
	 * Kept so unbind can detach the click listener from the filters button.
	 */
	private View view7f0a00b3;

	/**
	 * Kept so unbind can detach the click listener from the sort button.
	 */
	private View view7f0a00cc;

	@UiThread
	public SearchResultFragment_ViewBinding(final com.tordavio.app.fragments.SearchResultFragment target, View source) {
		this.target = target;

		target.listProperties = Utils.findRequiredViewAsType(source, R.id.list_properties, "field 'listProperties'", RecyclerView.class);
		View view;
		// The description names both the field and the click method, so a missing filters_btn id
		// is reported against both.
		view = Utils.findRequiredView(source, R.id.filters_btn, "field 'filtersBtn' and method 'onFiltersClick'");
		target.filtersBtn = Utils.castView(view, R.id.filters_btn, "field 'filtersBtn'", LinearLayout.class);
		view7f0a00b3 = view;
		// A debouncing listener, so a burst of fast taps does not call onFiltersClick several
		// times in a row.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onFiltersClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.sort_btn, "field 'sortBtn' and method 'onSortClick'");
		target.sortBtn = Utils.castView(view, R.id.sort_btn, "field 'sortBtn'", LinearLayout.class);
		view7f0a00cc = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onSortClick();
			}
		});
	}

	@Override
	public void unbind() {
		com.tordavio.app.fragments.SearchResultFragment target = this.target;
		// A second call throws instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.listProperties = null;
		target.filtersBtn = null;
		target.sortBtn = null;

		// Removing the listeners stops the views from keeping a reference to the fragment after
		// unbind.
		view7f0a00b3.setOnClickListener(null);
		view7f0a00b3 = null;
		view7f0a00cc.setOnClickListener(null);
		view7f0a00cc = null;
	}
}
