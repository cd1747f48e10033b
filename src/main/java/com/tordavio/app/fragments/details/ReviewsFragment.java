/*
 * Loads the reviews of the property number given to newInstance from the app component's api
 * service, using the API key and the current language. The request runs off the main thread and
 * its result comes back on it to showReviews, which toggles the empty and source views and builds
 * a ReviewsAdapter. The Disposable kept in request links the load to the view, and onDestroyView
 * disposes it before unbinding. Each review row opens a RatingsDialogFragment for that review.
 */
package com.tordavio.app.fragments.details;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.API;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tordavio.app.BaseApp;
import com.tordavio.app.R;
import com.tordavio.app.di.DependencyProvider;
import com.tordavio.app.dialog.RatingsDialogFragment;
import com.tordavio.app.fragments.BaseFragment;
import com.tordavio.app.model.PropertyReview;
import com.tordavio.app.network.model.PropertyReviewsResponse;
import com.tordavio.app.views.ReviewView;

import helper.H;
import helper.LocaleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * A property's guest reviews; tapping one opens its ratings per category.
 */
public class ReviewsFragment extends BaseFragment implements ReviewView {

    @BindView(R.id.list_reviews)
    RecyclerView listReviews;
    @BindView(R.id.no_reviews_view)
    TextView noReviewsView;
    @BindView(R.id.reviews_by)
    TextView reviewsBy;

    private Unbinder unbinder;
    /**
     * Held only to be disposed in onDestroyView, so a reply arriving later is dropped instead of
     * touching unbound views.
     */
    private Disposable request;

    public static ReviewsFragment newInstance(String propertyNumber) {
        ReviewsFragment fragment = new ReviewsFragment();
        Bundle args = new Bundle();
        args.putString("property_number", propertyNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reviews, container, false);
        unbinder = ButterKnife.bind(this, view);
        listReviews.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shown before subscribing; doAfterTerminate hides it after success or error.
        showLoading();
        request = DependencyProvider.getInstance().getAppComponent().apiService()
                .getPropertyReviews(API.API_KEY, LocaleUtils.getLanguage(), requireArguments().getString("property_number"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(this::hideLoading)
                .subscribe(response -> showReviews(response.getBaseResponse()), error -> {
                    // Errors are logged and shown as a toast; the list and both labels stay as the
                    // layout set them.
                    H.logE(error);
                    showToast(getString(R.string.details_reviews_error));
                });
    }

    /** Takes taps on the screen itself so they do not reach the details below. */
    @OnClick(R.id.layout)
    void onLayoutClicked() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // doAfterTerminate does not run for a disposed request, so the loading is hidden here as
        // well; disposing before unbind keeps late replies off the released views.
        request.dispose();
        hideLoading();
        unbinder.unbind();
    }

    @Override
    public void showReviews(PropertyReviewsResponse reviewItem) {
        List<PropertyReview> reviews = reviewItem.getUserReviews();
        boolean empty = reviews == null || reviews.isEmpty();
        // An empty or missing list shows the no-reviews text and sets no adapter, so the list
        // stays blank.
        noReviewsView.setVisibility(empty ? View.VISIBLE : View.GONE);
        // reviewsBy is hidden when null or empty and shown otherwise.
        reviewsBy.setVisibility(TextUtils.isEmpty(reviewItem.getReviewsBy()) ? View.GONE : View.VISIBLE);
        reviewsBy.setText(reviewItem.getReviewsBy());
        if (!empty) listReviews.setAdapter(new ReviewsAdapter(reviews));
    }

    @Override
    public void showToast(String string) {
        Toast.makeText(getActivity(), string, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showLoading() {
        BaseApp.getInstance().showLoading();
    }

    @Override
    public void hideLoading() {
        BaseApp.getInstance().hideLoading();
    }

    private class ReviewsAdapter extends RecyclerView.Adapter<ReviewsAdapter.ViewHolder> {

        private final List<PropertyReview> reviews;

        ReviewsAdapter(List<PropertyReview> reviews) {
            this.reviews = reviews;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_property_review, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            PropertyReview review = reviews.get(position);
            holder.author.setText(review.getAuthorName());
            // The rating is rounded to a whole number before formatting, so 7.6 is passed as the
            // string "8".
            holder.rating.setText(H.formatRating(null, String.valueOf(Math.round(review.getRating()))));
            holder.title.setText(review.getTitle());
            // A null review clears the text rather than being passed to Html.fromHtml, which
            // renders the review's markup.
            holder.text.setText(review.getReview() == null ? null : Html.fromHtml(review.getReview()));
            // Each row captures its own review, so a tap opens that review's ratings.
            holder.itemView.setOnClickListener(v ->
                    RatingsDialogFragment.newInstance(review).showSingleInstance(getChildFragmentManager()));
        }

        @Override
        public int getItemCount() {
            // Never null here, because showReviews only creates the adapter for a non-empty list.
            return reviews.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final TextView author;
            final TextView rating;
            final TextView title;
            final TextView text;

            ViewHolder(View view) {
                super(view);
                author = view.findViewById(R.id.review_author);
                rating = view.findViewById(R.id.review_rating);
                title = view.findViewById(R.id.review_title);
                text = view.findViewById(R.id.review_text);
            }
        }
    }
}
