/*
 * Runs a search dialog. Each edit of the query goes to a SuggestionPresenter, which calls back
 * through the SuggestionView methods to fill the list or toggle loading. The presenter is created
 * and started in onCreateView, asked for recent searches once the views are wired, and stopped in
 * onDestroy. The dialog is registered on the default EventBus only between onResume and onPause,
 * so a NoSuggestionsEvent shows its message only while the dialog is resumed. Pausing clears the
 * query and hides the keyboard.
 */
package com.tordavio.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordavio.app.BaseApp;
import com.tordavio.app.R;
import com.tordavio.app.events.NoSuggestionsEvent;
import com.tordavio.app.presenters.SuggestionPresenter;
import com.tordavio.app.views.SuggestionView;

import de.greenrobot.event.EventBus;

import entity.Property.Search.Suggestion;

import helper.H;

import java.util.ArrayList;
import java.util.List;

public class SuggestionDialog extends BaseDialogFragment implements SuggestionView {

    private EditText searchField;
    private ImageButton clearSearchQueryButton;
    private SuggestionAdapter adapter;
    private SuggestionPresenter presenter;
    private AppCompatTextView noData;

    @Override
    public void showSuggestions(List<Suggestion> model) {
        // Replaces the whole list and redraws every row, then hides any earlier no-results
        // message.
        adapter.setSuggestions(model);
        adapter.notifyDataSetChanged();

        noData.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        H.showLoading();
    }

    @Override
    public void hideLoading() {
        H.hideLoading();
    }

    private void hideKeyboard(View view) {
        // Any exception here, such as a null view when getView() has no view yet, is logged
        // instead of thrown.
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        } catch (Exception e) {
            H.logE("Error while hide keyboard.", e.getMessage());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        View dialogView = layoutInflater.inflate(R.layout.custom_dialog_search, null);
        RecyclerView suggestions = dialogView.findViewById(R.id.suggestions);
        // The presenter must exist before any listener below can fire, since each one calls it.
        presenter = new SuggestionPresenter(this);
        presenter.onCreate();

        LinearLayout nearMeLayout = dialogView.findViewById(R.id.nearMeLayout);
        // The presenter is told first, then the dialog closes.
        nearMeLayout.setOnClickListener(v -> {
            presenter.onCurrentLocationClicked();
            dismiss();
        });

        adapter = new SuggestionAdapter();
        suggestions.setLayoutManager(new LinearLayoutManager(BaseApp.getInstance(), LinearLayoutManager.VERTICAL, false));
        suggestions.setAdapter(adapter);

        // Returning false lets the list still scroll and handle clicks after the keyboard is
        // hidden.
        suggestions.setOnTouchListener((view, motionEvent) -> {
            hideKeyboard(getView());
            return false;
        });

        // The clear button and text watcher read searchField and noData only when they fire, so
        // the order of these three calls does not matter. presenter.showRecent comes after them so
        // that every field is set if the presenter calls back at once.
        initClearButton(dialogView);
        initSearchField(dialogView);
        initNoData(dialogView);

        presenter.showRecent();

        return dialogView;
    }

    private void initNoData(View dialogView) {
        noData = dialogView.findViewById(R.id.txtNoData);
        noData.setVisibility(View.GONE);
    }

    private void initClearButton(View dialogView) {
        clearSearchQueryButton = dialogView.findViewById(R.id.buttonClear);
        clearSearchQueryButton.setOnClickListener(view -> {
            // Clearing the text fires onTextChanged, which queries the presenter with an empty
            // string and hides this button; the list is then emptied here.
            searchField.setText("");
            adapter.setSuggestions(new ArrayList<>());
            adapter.notifyDataSetChanged();
        });
    }

    private void initSearchField(View dialogView) {
        searchField = dialogView.findViewById(R.id.etQuickSearch);
        // Runs on both focus gain and focus loss, since the boolean is ignored. Posting defers the
        // keyboard request until the focus change has finished. The activity check skips it once
        // the fragment is detached.
        searchField.setOnFocusChangeListener((view, b) -> searchField.post(() -> {
            if (getActivity() != null) {
                InputMethodManager imm = (InputMethodManager) getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(searchField, InputMethodManager.SHOW_IMPLICIT);
            }
        }));

        searchField.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke sends the full current text, including an empty string after a
                // delete.
                presenter.getSuggestions(s.toString());

                noData.setVisibility(View.GONE);
                // The clear button is shown only while there is text to clear.
                clearSearchQueryButton.setVisibility(s.length() != 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background leaves only the inflated layout's own background
        // visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return dialog;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here pairs with registering in onResume, so events are not delivered to a
        // paused dialog.
        EventBus.getDefault().unregister(this);

        hideKeyboard(getView());
        // This triggers onTextChanged, which sends an empty query to the presenter and hides the
        // clear button.
        searchField.setText("");
        noData.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    /**
     * EventBus from de.greenrobot delivers posted events to public methods named onEvent by
     * parameter type.
     */
    public void onEvent(NoSuggestionsEvent event) {
        noData.setVisibility(View.VISIBLE);
        noData.setText(event.getMessage());
    }
}
