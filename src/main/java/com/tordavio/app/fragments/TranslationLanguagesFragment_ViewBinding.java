/*
 * Fills the translation fragment's background image, both spinners and the Translate view from its
 * inflated layout, and sets them back to null on unbind. There are no click bindings, so unbind
 * only clears fields, and it may run once.
 */
package com.tordavio.app.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordavio.app.R;

public class TranslationLanguagesFragment_ViewBinding implements Unbinder {

	/**
	 * Set to null on unbind, which is how a repeated unbind is detected and rejected.
	 */
	private com.tordavio.app.fragments.TranslationLanguagesFragment target;

	@UiThread
	public TranslationLanguagesFragment_ViewBinding(com.tordavio.app.fragments.TranslationLanguagesFragment target, View source) {
		this.target = target;

		// Each lookup is required, so a layout without one of these ids fails at bind time rather
		// than later with a null field.
		target.imgMainBackground = Utils.findRequiredViewAsType(source, R.id.img_main_background, "field 'imgMainBackground'", ImageView.class);
		target.fromSpinner = Utils.findRequiredViewAsType(source, R.id.from_spinner, "field 'fromSpinner'", Spinner.class);
		target.toSpinner = Utils.findRequiredViewAsType(source, R.id.to_spinner, "field 'toSpinner'", Spinner.class);
		target.translate = Utils.findRequiredViewAsType(source, R.id.translate, "field 'translate'", AppCompatTextView.class);
	}

	@Override
	public void unbind() {
		com.tordavio.app.fragments.TranslationLanguagesFragment target = this.target;
		// A second unbind throws instead of doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Clearing the fields drops the fragment's references to views that are no longer shown.
		target.imgMainBackground = null;
		target.fromSpinner = null;
		target.toSpinner = null;
		target.translate = null;
	}
}
