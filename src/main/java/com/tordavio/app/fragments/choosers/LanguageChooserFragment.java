/*
 * Binds a RecyclerView with ButterKnife and fills it with a LanguageChooserAdapter, which takes no
 * arguments and builds its rows itself. The current language is marked through AppLocal before the
 * adapter is created.
 */
package com.tordavio.app.fragments.choosers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tordavio.app.R;
import com.tordavio.app.activities.AppActivity;
import com.tordavio.app.adapter.AppLocal;
import com.tordavio.app.adapter.LanguageChooserAdapter;
import com.tordavio.app.fragments.MenuFragment;

/**
 * Lists the app languages; a pick posts LanguagePickedEvent (through AppLocal), which restarts the
 * app in that language.
 */
public class LanguageChooserFragment extends MenuFragment {

    @BindView(R.id.list)
    RecyclerView languageList;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_language_chooser, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Marks the language in use as checked, so its row is highlighted.
        AppLocal.getCurrentLanguage();
        languageList.setLayoutManager(new LinearLayoutManager(getContext()));
        languageList.setAdapter(new LanguageChooserAdapter());
        return view;
    }

    @Override
    public void onResume() {
        // Only the title is set on each resume; the bar style stays as the host left it.
        super.onResume();
        ((AppActivity) getActivity()).setActionBarTitle(getString(R.string.title_language));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references bound in onCreateView.
        unbinder.unbind();
    }
}
