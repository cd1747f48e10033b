/*
 * Shows one guide Section, with its description rendered as styled HTML text above a list of its
 * articles. The section is stored in the fragment arguments and read back whenever it is needed,
 * both when the view is built and when the title is set on resume.
 */
package com.tordavio.app.fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tordavio.app.R;
import com.tordavio.app.activities.AppActivity;
import com.tordavio.app.adapter.GuidesArticlesAdapter;
import com.tordavio.app.model.Section;

/**
 * One guide section: its description above the list of its articles.
 */
public class GuidesArticlesFragment extends BaseFragment {

    @BindView(R.id.articles_list)
    RecyclerView articlesList;
    @BindView(R.id.article_description)
    TextView description;

    private Unbinder unbinder;

    public static GuidesArticlesFragment newInstance(Section section) {
        GuidesArticlesFragment fragment = new GuidesArticlesFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("section", section);
        fragment.setArguments(arguments);
        return fragment;
    }

    private Section getSection() {
        // requireArguments throws if no arguments were set, so the fragment must be created
        // through newInstance.
        return (Section) requireArguments().getSerializable("section");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guides_articles, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Section section = getSection();
        // The description is HTML markup, rendered as styled text rather than shown raw.
        description.setText(Html.fromHtml(section.getDescription()));
        GuidesArticlesAdapter adapter = new GuidesArticlesAdapter(getContext());
        adapter.setArticles(section.getGuideArticles());
        articlesList.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new adapter is made each time the view is created, and it is filled before it is
        // attached.
        articlesList.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppActivity activity = (AppActivity) getActivity();
        // The default action bar is restored and titled with the section caption each time the
        // screen comes back to the front.
        activity.setDefaultActionBar();
        activity.setActionBarTitle(getSection().getCaption());
    }
}
