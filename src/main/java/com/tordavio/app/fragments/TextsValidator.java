/*
 * Shows form validation errors from the Saripaar validator on the EditText fields that failed.
 * Subclasses supply the success callback and give it the activity used to build the messages.
 */
package com.tordavio.app.fragments;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;

import java.util.List;

public abstract class TextsValidator implements Validator.ValidationListener {

	private final Activity activity;

	protected TextsValidator(Activity activity) {
		this.activity = activity;
	}
	@Override
	public void onValidationFailed(List<ValidationError> errors) {
		for (ValidationError e : errors) {
			View v = e.getView();
			String text = e.getCollatedErrorMessage(activity);
			// Only the first line of the collated message is shown. For example, "Required\nToo
			// short" becomes "Required".
			text = text.split("\n")[0];
			if (v instanceof EditText) {
				EditText editText = (EditText) v;
				editText.setError(text);
				// Each failing EditText requests focus in turn, so the last one in the error list
				// ends up focused.
				editText.requestFocus();
			}
		}
	}
}
