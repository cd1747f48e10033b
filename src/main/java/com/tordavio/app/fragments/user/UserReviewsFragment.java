/*
 * Lists the user's own reviews in a RecyclerView driven by MyReviewsPresenter, which it creates in
 * onCreate and forwards each lifecycle step to. onCreateView asks the presenter for initView. The
 * presenter then answers through the UserReviewView methods: initAdapter builds the adapter for a
 * given User, and showUserReview or showError fill the list or the empty label.
 */
package com.tordavio.app.fragments.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordavio.app.BaseApp;
import com.tordavio.app.R;
import com.tordavio.app.activities.AppActivity;
import com.tordavio.app.adapter.UserReviewsAdapter;
import com.tordavio.app.entity.UserReview;
import com.tordavio.app.fragments.MenuFragment;
import com.tordavio.app.presenters.MyReviewsPresenter;
import com.tordavio.app.views.UserReviewView;

import entity.User.User;

import java.util.List;

/**
 * Reviews the user has written; a tap on a property image opens its details.
 */
public class UserReviewsFragment extends MenuFragment implements UserReviewView {

    private MyReviewsPresenter presenter;
    private UserReviewsAdapter adapter;
    private RecyclerView list;
    private TextView empty;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new MyReviewsPresenter(this);
        presenter.onCreate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_user_reviews, container, false);
        list = layout.findViewById(R.id.list_reviews);
        empty = layout.findViewById(R.id.empty_reviews);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // This is called after list is assigned, because initAdapter sets the adapter on it.
        presenter.initView();
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppActivity activity = (AppActivity) getActivity();
        activity.setHomeButtonToolbar();
        activity.setActionBarTitle(getString(R.string.my_reviews));
        presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void initAdapter(User user) {
        // A new adapter is made on each call, bound to the user the presenter passes.
        // showUserReview relies on it already existing.
        adapter = new UserReviewsAdapter(user, getActivity());
        list.setAdapter(adapter);
    }

    @Override
    public void showUserReview(List<UserReview> data) {
        // The indicator is hidden before the view check, so it goes off even when this screen's
        // view is already destroyed.
        hideLoading();
        if (getView() == null) return;
        adapter.setReviews(data);
        adapter.notifyDataSetChanged();
        // One label serves both the empty list and the error, so its text is reset here in case an
        // error was shown earlier.
        empty.setText(R.string.no_reviews);
        empty.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError() {
        hideLoading();
        if (getView() == null) return;
        // The error text goes into the empty label, and the list keeps whatever it showed before.
        empty.setText(R.string.something_went_wrong);
        empty.setVisibility(View.VISIBLE);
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
