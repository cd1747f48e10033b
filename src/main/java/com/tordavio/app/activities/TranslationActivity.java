/*
 * Lets the user type or speak text in one of two languages and translates it into the other. A mic
 * tap starts the platform speech recognizer in one side's locale. Its first result fills that
 * side's field and is sent, on a background thread, as a form POST to the backend. The reply is
 * written to the opposite field and read aloud by a new TextToSpeech engine. The shared flag
 * isConversionFromTo records which side is the source; each mic tap and each user edit sets it,
 * and it decides which field, locales and progress bar every later step uses.
 */
package com.tordavio.app.activities;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import api.API;

import com.tordavio.app.BaseApp;
import com.tordavio.app.BuildConfig;
import com.tordavio.app.R;
import com.tordavio.app.views.ExtendedEditText;

import helper.H;
import helper.LocaleUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

public class TranslationActivity extends AppActivity {
    /**
     * Kept in fields so setInputText and setOutputText can reattach the same watchers after a
     * programmatic setText.
     */
    private TextWatcher inputTextWatcher, outputTextWatcher;
    // posts work onto the main thread
    private final Handler textViewHandler = new Handler();
    private TextToSpeech tts;
    private final OkHttpClient httpClient = new OkHttpClient();
    private SpeechRecognizer speechRecognizer = null;
    /**
     * isListening turns true as soon as a session is started, so a mic tap before onReadyForSpeech
     * stops the pending session instead of starting another.
     */
    private boolean isListening, isConversionFromTo;
    /**
     * Built once in onCreate; startListening overwrites its EXTRA_LANGUAGE before each session.
     */
    private Intent intent;
    /**
     * Locale codes from the launching intent; the speech output path parses them as two letters,
     * one separator, then a country, as in "en-US".
     */
    private String localeIn, localeOut;
    /**
     * Holds only the most recent pulse animation, and stopAnimatingMic cancels that one, so
     * animateMic must have run before stopAnimatingMic is called.
     */
    private ObjectAnimator scaleDown;
    @BindView(R.id.txt_speech_output)
    ExtendedEditText txtSpeechOutput;
    @BindView(R.id.txt_speech_input)
    ExtendedEditText txtSpeechInput;
    @BindView(R.id.selected_from_language)
    AppCompatTextView selectedFromLanguage;
    @BindView(R.id.selected_to_language)
    AppCompatTextView selectedToLanguage;
    @BindView(R.id.translate_btn)
    ImageView translateBtn;
    @BindView(R.id.btn_speak_input)
    ImageButton btnSpeakInput;
    @BindView(R.id.btn_speak_output)
    ImageButton btnSpeakOutput;
    @BindView(R.id.progress_bar_input)
    ProgressBar progressBarInput;
    @BindView(R.id.progress_bar_output)
    ProgressBar progressBarOutput;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    public void onPause() {
        // Cancels rather than stops, so a session still running yields no result after the
        // activity leaves the foreground.
        stopListening();
        hideProgressBar();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the recognizer and the last TTS engine; earlier engines were shut down when
        // they were replaced.
        if (speechRecognizer != null)
            speechRecognizer.destroy();
        if (tts != null) {
            tts.shutdown();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.translation_activity);

        LocaleUtils.updateResources(new Configuration(), LocaleUtils.getLanguage());
        // Binding must come before any use of the view fields in the init calls below.
        ButterKnife.bind(this);
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(getApplicationContext());
        speechRecognizer.setRecognitionListener(new SpeechRecognitionListener());
        // One recognizer intent is reused for every session, and only its language extra changes.
        intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // These are used both as recognizer languages and as source and target in the translate
        // request.
        localeIn = getIntent().getStringExtra("locale_IN");
        localeOut = getIntent().getStringExtra("locale_OUT");

        selectedFromLanguage.setText(getIntent().getStringExtra("language_IN"));
        selectedToLanguage.setText(getIntent().getStringExtra("language_OUT"));
        initTranslateBtn();
        initMicrophones();
        initTextFields();
    }

    private void initTextFields() {
        addFocusChangeListener(txtSpeechInput, getString(R.string.type_or_press_to_translate));
        addFocusChangeListener(txtSpeechOutput, getString(R.string.type_or_press_to_translate));
        addOnEditorActionListener(txtSpeechInput);
        addOnEditorActionListener(txtSpeechOutput);
        addTextChangedListeners();
    }

    private void initMicrophones() {
        // Each tap clears both fields and then toggles: a live session is cancelled, otherwise the
        // input side becomes the source and listening starts in localeIn.
        btnSpeakInput.setOnClickListener(v -> {
            setInputText("");
            setOutputText("");
            if (isListening) {
                stopAnimatingMic();
                stopListening();
            } else {
                isConversionFromTo = true;
                animateMic(btnSpeakInput);
                micClick(localeIn);
            }
        });
        // Same as the input mic with the sides swapped: the output field is the source and
        // localeOut is the spoken language.
        btnSpeakOutput.setOnClickListener(v -> {
            setInputText("");
            setOutputText("");
            if (isListening) {
                stopAnimatingMic();
                stopListening();
            } else {
                isConversionFromTo = false;
                animateMic(btnSpeakOutput);
                micClick(localeOut);
            }
        });
    }

    private void initTranslateBtn() {
        // Stays disabled until a watcher sees at least two characters, and the TTS init callback
        // disables it again after each translation.
        translateBtn.setEnabled(false);
        translateBtn.setOnClickListener(v -> {
            BaseApp.getInstance().getCurrentActivity().hideKeyboard();
            // The field and locale pair follow isConversionFromTo; with true, txtSpeechInput's
            // text goes from localeIn to localeOut.
            if (isConversionFromTo) {
                txtSpeechInput.clearFocus();
                new Thread(() -> getTranslations(txtSpeechInput.getText().toString(), localeIn, localeOut)).start();
            } else {
                txtSpeechOutput.clearFocus();
                new Thread(() -> getTranslations(txtSpeechOutput.getText().toString(), localeOut, localeIn)).start();
            }
        });
    }

    private void micClick(String locale) {
        H.logD("micClick");
        // RECORD_AUDIO is a runtime permission from API 23 on; below that it is granted at
        // install, so listening starts at once.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                    == PackageManager.PERMISSION_GRANTED) {
                startListening(locale);
            } else {
                // Runs once the permission is granted: it starts listening and restarts the pulse
                // on whichever mic isConversionFromTo marks.
                Runnable start = () -> {
                    startListening(locale);
                    if (isConversionFromTo)
                        animateMic(btnSpeakInput);
                    else
                        animateMic(btnSpeakOutput);
                };
                BaseApp.getInstance().getCurrentActivity().checkPermission(Manifest.permission.RECORD_AUDIO
                        , 1, start, null);
                // The pulse the click handler started is stopped while the permission request is
                // pending; start brings it back.
                stopAnimatingMic();
            }
        } else
            startListening(locale);
    }

    private void startListening(String locale) {
        H.logD("startListening");
        // Without a recognition service it opens the store page for the search app instead of
        // listening, and isListening stays false.
        if (SpeechRecognizer.isRecognitionAvailable(this)) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, locale);
            speechRecognizer.startListening(intent);
            isListening = true;
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse("market://details?id="
                            + "com.google.android.googlequicksearchbox")));
        }
    }

    private void stopListening() {
        H.logD("stopListening");
        // cancel, unlike stopListening on the recognizer, discards the session's result, and
        // isListening is cleared at once rather than by a callback.
        speechRecognizer.cancel();
        isListening = false;
    }

    public void showProgressBar() {
        H.runOnUi(() -> {
            // The bar on the target side is shown: an input-to-output translation shows
            // progressBarOutput.
            if (isConversionFromTo) {
                if (progressBarOutput != null) {
                    if (!progressBarOutput.isShown())
                        progressBarOutput.setVisibility(View.VISIBLE);
                }
            } else {
                if (progressBarInput != null) {
                    if (!progressBarInput.isShown())
                        progressBarInput.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void hideProgressBar() {
        H.runOnUi(() -> {
            // Picks the bar from the current value of isConversionFromTo, as showProgressBar does.
            if (isConversionFromTo) {
                if (progressBarOutput.isShown())
                    progressBarOutput.setVisibility(View.GONE);
            } else {
                if (progressBarInput.isShown())
                    progressBarInput.setVisibility(View.GONE);
            }
        });
    }

    private void animateMic(View view) {
        // Scales to 1.2 over 300 ms and back in REVERSE mode, forever: a pulse from 1.0 to 1.2 to
        // 1.0 every 600 ms until cancelled.
        final PropertyValuesHolder sX1 = PropertyValuesHolder.ofFloat("scaleX", 1.2f);
        final PropertyValuesHolder sY1 = PropertyValuesHolder.ofFloat("scaleY", 1.2f);
        scaleDown = ObjectAnimator.ofPropertyValuesHolder(view, sX1, sY1);

        scaleDown.setDuration(300);

        scaleDown.setRepeatCount(ObjectAnimator.INFINITE);
        scaleDown.setRepeatMode(ObjectAnimator.REVERSE);

        scaleDown.start();
    }

    private void stopAnimatingMic() {
        // Both buttons are reset because only the latest animator is kept and either mic may be
        // scaled when it is cancelled.
        scaleDown.cancel();
        btnSpeakInput.setScaleX(1f);
        btnSpeakInput.setScaleY(1f);
        btnSpeakOutput.setScaleX(1f);
        btnSpeakOutput.setScaleY(1f);
    }

    @SuppressLint("StaticFieldLeak")
    private void getTranslations(final String text, final String localeIn, final String localeOut) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showProgressBar();
            }

            @Override
            protected Void doInBackground(Void... params) {
                // Asks the backend for the translation, then shows it on the other side and speaks it.
                String translation = "";
                // POSTs the text with source and target locales as form fields; the key travels in
                // the query string.
                Request request = new Request.Builder().url(BuildConfig.API_URL + "translate?api_key=" + API.API_KEY)
                        .post(new FormBody.Builder().add("text", text).add("source", localeIn).add("target", localeOut).build()).build();
                try (Response response = httpClient.newCall(request).execute()) {
                    Object reply = JSONValue.parse(response.body().string());
                    // A reply counts only when the status is successful and the body parses as a
                    // JSON object; otherwise translation stays empty.
                    if (response.isSuccessful() && reply instanceof JSONObject)
                        translation = H.toString((JSONObject) reply, "translation");
                } catch (IOException e) {
                    H.logE(e);
                }
                // An HTTP failure, a non-object body, an IOException and an empty translation
                // value all end here with the same retry toast.
                if (translation.isEmpty()) {
                    H.runOnUi(() -> Toast.makeText(TranslationActivity.this, getString(R.string.please_try_again), Toast.LENGTH_SHORT).show());
                    return null;
                }
                final String result = translation;
                // The TextToSpeech engine is created on the main thread through the handler. Each
                // call shuts down the previous engine before replacing tts, and onDestroy shuts
                // down the last.
                textViewHandler.post(() -> {
                    // The translation goes into the field opposite the source.
                    if (isConversionFromTo) setOutputText(result); else setInputText(result);
                    if (tts != null) tts.shutdown();
                    tts = new TextToSpeech(TranslationActivity.this, status -> {
                        // If the engine fails to start, the translation just written is cleared
                        // from the target field.
                        if (status == TextToSpeech.ERROR) {
                            if (isConversionFromTo) {
                                setOutputText("");
                            } else {
                                setInputText("");
                            }
                        } else {
                            // localeOut here is this call's target parameter, not the activity
                            // field; "en-US" gives language "en" and country "US".
                            tts.setLanguage(new Locale(localeOut.substring(0, 2), localeOut.substring(3)));
                            // QUEUE_FLUSH drops anything from this engine still waiting to be
                            // spoken.
                            tts.speak(result, TextToSpeech.QUEUE_FLUSH, null, null);
                        }
                        // Runs in both branches, so a further edit is needed before the button is
                        // enabled again.
                        translateBtn.setEnabled(false);
                    });
                });
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                // This fires once the reply is in, not after the engine is ready.
                hideProgressBar();
            }
        }.execute();
    }

    private void addFocusChangeListener(final AppCompatEditText editText, final String s) {
        // The hint shows only while the field is unfocused.
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus)
                editText.setHint("");
            else
                editText.setHint(s);
        });
    }

    private void addOnEditorActionListener(final AppCompatEditText editText) {
        editText.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            // Only the keyboard's Send action is consumed and routed to the translate button;
            // other actions return false and fall through.
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                translateBtn.performClick();
                handled = true;
            }
            return handled;
        });
    }

    private void addTextChangedListeners() {
        inputTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Any edit of the input field blanks the translation and cancels a running voice
                // session.
                setOutputText("");
                if (isListening) {
                    stopAnimatingMic();
                    stopListening();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Editing the input makes it the source; two or more characters enable
                // translating, so "a" keeps the button off and "ab" turns it on.
                isConversionFromTo = true;
                if (s.toString().length() > 1) {
                    translateBtn.setEnabled(true);
                } else
                    translateBtn.setEnabled(false);
            }
        };
        txtSpeechInput.addTextChangedListener(inputTextWatcher);
        outputTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Same as the input watcher with the sides swapped: editing the output field
                // blanks the input and makes the output side the source.
                setInputText("");
                if (isListening) {
                    stopAnimatingMic();
                    stopListening();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isConversionFromTo = false;
                if (s.toString().length() > 1) {
                    translateBtn.setEnabled(true);
                } else
                    translateBtn.setEnabled(false);
            }
        };
        txtSpeechOutput.addTextChangedListener(outputTextWatcher);
    }

    private void setInputText(String s) {
        // The watcher is detached around setText so this programmatic change does not run it,
        // which would blank the other field and flip isConversionFromTo.
        txtSpeechInput.clearTextChangedListeners();
        txtSpeechInput.setText(s);
        txtSpeechInput.addTextChangedListener(inputTextWatcher);
    }

    private void setOutputText(String s) {
        // Same detach, set and reattach order as setInputText, for the output field.
        txtSpeechOutput.clearTextChangedListeners();
        txtSpeechOutput.setText(s);
        txtSpeechOutput.addTextChangedListener(outputTextWatcher);
    }

    /**
     * Receives recognizer callbacks; only readiness, end of speech, errors and final results
     * change state.
     */
    protected class SpeechRecognitionListener implements RecognitionListener {
        @Override
        public void onReadyForSpeech(Bundle params) {
            H.logD("onReadyForSpeech");
            isListening = true;
        }

        @Override
        public void onBeginningOfSpeech() {
            H.logD("onBeginningOfSpeech");
        }

        @Override
        public void onRmsChanged(float rmsdB) {
            H.logD("onRmsChanged");
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
            H.logD("onBufferReceived");
        }

        @Override
        public void onEndOfSpeech() {
            H.logD("onEndOfSpeech");
            // The recognizer is stopped, not cancelled, so the onResults callback that follows
            // still brings the spoken text.
            isListening = false;
            speechRecognizer.stopListening();
            stopAnimatingMic();
        }

        @Override
        public void onError(int error) {
            // Any recognizer error ends the session, resets the mic and shows the retry toast; the
            // text mapped below only goes to the log.
            isListening = false;
            stopListening();
            stopAnimatingMic();
            Toast.makeText(TranslationActivity.this, getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
            String errorMessage;
            switch (error) {
                case SpeechRecognizer.ERROR_AUDIO:
                    errorMessage = "Audio recording error";
                    break;
                case SpeechRecognizer.ERROR_CLIENT:
                    errorMessage = "Client side error";
                    break;
                case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                    errorMessage = "Insufficient permissions";
                    break;
                case SpeechRecognizer.ERROR_NETWORK:
                    errorMessage = "Network error";
                    break;
                case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                    errorMessage = "Network timeout";
                    break;
                case SpeechRecognizer.ERROR_NO_MATCH:
                    errorMessage = "No match";
                    break;
                case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                    errorMessage = "RecognitionService busy";
                    break;
                case SpeechRecognizer.ERROR_SERVER:
                    errorMessage = "error from server";
                    break;
                case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                    errorMessage = "No speech input";
                    break;
                default:
                    errorMessage = "Didn't understand, please try again.";
                    break;
            }
            H.logD("onError " + errorMessage);
        }

        @Override
        public void onResults(Bundle results) {
            H.logD("onResults");
            stopAnimatingMic();

            // Only the first, top-ranked match is used: it fills the source field, the other field
            // is cleared, and it is translated on a new thread.
            ArrayList<String> matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            if (isConversionFromTo) {
                setOutputText("");
                setInputText(matches.get(0));
                new Thread(() -> getTranslations(matches.get(0), localeIn, localeOut)).start();
            } else {
                setInputText("");
                setOutputText(matches.get(0));
                new Thread(() -> getTranslations(matches.get(0), localeOut, localeIn)).start();
            }
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
            H.logD("onPartialResults");
        }

        @Override
        public void onEvent(int eventType, Bundle params) {

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            //Called when back button in the top left is clicked
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
