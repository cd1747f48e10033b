/*
 * Connects TranslationActivity's annotated view fields to the views of an inflated layout, and
 * later disconnects them. The constructor looks up each of the ten views by its id in source and
 * casts it to the field's type, passing the field's name for the failure report. unbind clears
 * target before nulling every view field, so a second call throws IllegalStateException.
 */
package com.tordavio.app.activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordavio.app.R;
import com.tordavio.app.views.ExtendedEditText;

public class TranslationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private TranslationActivity target;

  public TranslationActivity_ViewBinding(TranslationActivity target, View source) {
    this.target = target;

    // Each lookup names its field, so a view that is missing or of the wrong type fails with the
    // field named.
    target.txtSpeechOutput = Utils.findRequiredViewAsType(source, R.id.txt_speech_output, "field 'txtSpeechOutput'", ExtendedEditText.class);
    target.txtSpeechInput = Utils.findRequiredViewAsType(source, R.id.txt_speech_input, "field 'txtSpeechInput'", ExtendedEditText.class);
    target.selectedFromLanguage = Utils.findRequiredViewAsType(source, R.id.selected_from_language, "field 'selectedFromLanguage'", AppCompatTextView.class);
    target.selectedToLanguage = Utils.findRequiredViewAsType(source, R.id.selected_to_language, "field 'selectedToLanguage'", AppCompatTextView.class);
    target.translateBtn = Utils.findRequiredViewAsType(source, R.id.translate_btn, "field 'translateBtn'", ImageView.class);
    target.btnSpeakInput = Utils.findRequiredViewAsType(source, R.id.btn_speak_input, "field 'btnSpeakInput'", ImageButton.class);
    target.btnSpeakOutput = Utils.findRequiredViewAsType(source, R.id.btn_speak_output, "field 'btnSpeakOutput'", ImageButton.class);
    target.progressBarInput = Utils.findRequiredViewAsType(source, R.id.progress_bar_input, "field 'progressBarInput'", ProgressBar.class);
    target.progressBarOutput = Utils.findRequiredViewAsType(source, R.id.progress_bar_output, "field 'progressBarOutput'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    TranslationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the layout's views.
    target.txtSpeechOutput = null;
    target.txtSpeechInput = null;
    target.selectedFromLanguage = null;
    target.selectedToLanguage = null;
    target.translateBtn = null;
    target.btnSpeakInput = null;
    target.btnSpeakOutput = null;
    target.progressBarInput = null;
    target.progressBarOutput = null;
    target.toolbar = null;
  }
}
