/*
 * Shows help articles fetched by UserFaqPresenter and narrows them on each edit of the search
 * field. The full list lives in articles, and filter rebuilds the shown subset from it, so
 * deleting typed text brings entries back. A fresh fetch is filtered by whatever is already typed.
 * Fetching starts in onCreateView after the adapter exists, because showFaqArticles can call
 * filter, which writes to the adapter.
 */
package com.tordavio.app.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tordavio.app.BaseApp;
import com.tordavio.app.R;
import com.tordavio.app.activities.AppActivity;
import com.tordavio.app.adapter.FaqAdapter;
import com.tordavio.app.model.FaqArticle;
import com.tordavio.app.presenters.UserFaqPresenter;
import com.tordavio.app.views.UserFaqView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Help articles, filtered as the user types by text in their title or body.
 */
public class FaqFragment extends MenuFragment implements UserFaqView {

    @BindView(R.id.list_faq)
    RecyclerView listFaq;
    @BindView(R.id.faq_edit_text)
    EditText searchField;

    private UserFaqPresenter presenter;
    private FaqAdapter adapter;
    private Unbinder unbinder;
    /**
     * Starts empty, so filtering before the fetch returns shows an empty list rather than failing
     * on null.
     */
    private List<FaqArticle> articles = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new UserFaqPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_faq, container, false);
        unbinder = ButterKnife.bind(this, layout);
        adapter = new FaqAdapter(getActivity());
        listFaq.setLayoutManager(new LinearLayoutManager(getActivity()));
        listFaq.setAdapter(adapter);
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged sees the final text, so each edit refilters once.
                filter(s.toString());
            }
        });
        // Started here rather than in onCreate, so each newly created view triggers a fresh fetch.
        presenter.onCreate();
        presenter.fetchUserFaq();
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppActivity activity = (AppActivity) getActivity();
        activity.setHomeButtonToolbar();
        activity.setActionBarTitle(getString(R.string.help));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void showFaqArticles(List<FaqArticle> articles) {
        // Kept as the unfiltered source; the list passed in is stored as is and never modified
        // here.
        this.articles = articles;
        // searchField is null once the views are unbound, so a result arriving then is stored but
        // not shown.
        if (searchField != null) filter(searchField.getText().toString());
    }

    private void filter(String text) {
        // Trimmed and lower-cased, so surrounding spaces and case are ignored; an empty query
        // matches every article, because contains of an empty string is true.
        String query = text.trim().toLowerCase(Locale.getDefault());
        List<FaqArticle> found = new ArrayList<>();
        for (FaqArticle article : articles) {
            // Title and body are joined by one space, so a query can span both; for example, title
            // Refunds with body How long is matched by refunds how.
            if ((article.getTitle() + " " + article.getBody()).toLowerCase(Locale.getDefault()).contains(query)) {
                found.add(article);
            }
        }
        adapter.setFilter(found);
    }

    @Override
    public void showLoading() {
        BaseApp.getInstance().showLoading();
    }

    @Override
    public void hideLoading() {
        BaseApp.getInstance().hideLoading();
    }
}
