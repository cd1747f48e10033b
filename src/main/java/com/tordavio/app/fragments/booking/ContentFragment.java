/*
 * Shows one content page, chosen by the category string in the arguments. onCreate injects the
 * presenter and asks it for that category's page. The presenter answers through showLoading,
 * hideLoading, showContent or showError. showContent fills the title and the HTML body and also
 * puts the title in the action bar, while onResume only sets the home button.
 */
package com.tordavio.app.fragments.booking;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;
import com.tordavio.app.BaseApp;
import com.tordavio.app.R;
import com.tordavio.app.activities.AppActivity;
import com.tordavio.app.di.DependencyProvider;
import com.tordavio.app.fragments.MenuFragment;
import com.tordavio.app.presenters.ContentFragmentPresenter;
import com.tordavio.app.room.model.Content;
import com.tordavio.app.views.ContentFragmentView;

import javax.inject.Inject;

/**
 * Shows a text page from the backend ("terms" or "privacy"): its title and its HTML content.
 */
public class ContentFragment extends MenuFragment implements ContentFragmentView {

    /**
     * The argument key used by both newInstance and onCreate.
     */
    private static final String CATEGORY = "category";

    @Inject
    @InjectPresenter
    ContentFragmentPresenter presenter;

    private TextView title;
    private TextView content;

    public static ContentFragment newInstance(String category) {
        ContentFragment fragment = new ContentFragment();
        Bundle arguments = new Bundle();
        arguments.putString(CATEGORY, category);
        fragment.setArguments(arguments);
        return fragment;
    }

    @ProvidePresenter
    ContentFragmentPresenter providePresenter() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection has to come before super.onCreate, because Moxy takes the presenter through
        // providePresenter during that call.
        DependencyProvider.getInstance().getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        // The page is requested once per fragment creation, not each time the view is rebuilt.
        presenter.getContent(getArguments().getString(CATEGORY));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_content, container, false);
        title = layout.findViewById(R.id.content_title);
        content = layout.findViewById(R.id.content_text);
        // LinkMovementMethod makes the links in the parsed HTML tappable.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((AppActivity) getActivity()).setHomeButtonToolbar();
    }

    @Override
    public void showLoading() {
        BaseApp.getInstance().showLoading();
    }

    @Override
    public void hideLoading() {
        BaseApp.getInstance().hideLoading();
    }

    @Override
    public void showContent(Content page) {
        title.setText(page.getTitle());
        // Legacy mode separates block-level HTML elements with blank lines.
        content.setText(HtmlCompat.fromHtml(page.getContent(), HtmlCompat.FROM_HTML_MODE_LEGACY));
        ((AppActivity) getActivity()).setActionBarTitle(page.getTitle());
    }

    @Override
    public void showError() {
        // On failure only the body changes to a fixed message, and the title keeps whatever it
        // showed before.
        content.setText(R.string.something_went_wrong);
    }
}
