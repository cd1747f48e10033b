/*
 * Shows a user's property reviews as a RecyclerView list, one card per review, each card holding a
 * nested two-column grid of per-category star ratings. The list arrives through setReviews and is
 * read by getItemCount and onBindViewHolder, while every card's author name comes from the single
 * User given to the constructor. onBindViewHolder fills the text, hides empty sections, loads the
 * property image with Glide and builds a comma-joined list of the traveller categories the
 * reviewer recommends. getRatings turns a review into seven Rating pairs that the inner
 * UserRatingAdapter binds to its rows. Tapping a preview image posts a UserReviewPreviewClicked
 * event on the default EventBus.
 */
package com.tordavio.app.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.tordavio.app.BaseApp;
import com.tordavio.app.R;
import com.tordavio.app.entity.UserReview;
import com.tordavio.app.events.UserReviewPreviewClicked;

import de.greenrobot.event.EventBus;

import entity.User.User;

import helper.H;

import java.util.ArrayList;
import java.util.List;

public class UserReviewsAdapter extends RecyclerView.Adapter<UserReviewsAdapter.ViewHolder> {

    /**
     * Starts empty, so the list shows no rows until setReviews is called.
     */
    private List<UserReview> reviews = new ArrayList<>();

    /**
     * Source of the author name on every row, whichever review is shown.
     */
    private User user;

    /**
     * Used for string lookups here and in UserRatingAdapter's binding.
     */
    private FragmentActivity activity;

    public UserReviewsAdapter(User user, FragmentActivity activity) {
        this.user = user;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflation uses the app's current activity rather than the context of viewGroup.
        Activity activity = BaseApp.getInstance().getCurrentActivity();

        View view = LayoutInflater
                .from(activity)
                .inflate(R.layout.item_user_property_review, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UserReviewsAdapter.ViewHolder viewHolder, int i) {
        UserReview review = reviews.get(i);

        // A new two-column layout manager is made on each bind, because a layout manager can be
        // attached to only one RecyclerView and holders are recycled between rows.
        GridLayoutManager mLayoutManager = new GridLayoutManager(BaseApp.getInstance(), 2);

        viewHolder.date.setText(review.getCommentDate());

        // Both caches are turned off, so the preview is fetched again each time a row is bound.
        Glide.with(BaseApp.getInstance())
                .load(review.getPropertyPreview())
                .apply(new RequestOptions()
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true))
                .into(viewHolder.propertyImage);

        // The listener captures this row's review and replaces any listener left by an earlier
        // bind, so a recycled holder posts the current property number.
        viewHolder.propertyImage.setOnClickListener(v -> EventBus.getDefault().post(new UserReviewPreviewClicked(review.getPropertyNumber())));

        viewHolder.list.setLayoutManager(mLayoutManager);
        // Each bind gives the nested grid a fresh adapter over this review's seven ratings.
        UserRatingAdapter rAdapter = new UserRatingAdapter(getRatings(review));
        viewHolder.list.setAdapter(rAdapter);
        rAdapter.notifyDataSetChanged();

        // isEmpty treats a null title like an empty one, and both hide the view; the else branch
        // makes it visible again for a recycled holder.
        if (TextUtils.isEmpty(review.getTitle())) {
            viewHolder.reviewTitle.setVisibility(View.GONE);
        } else {
            viewHolder.reviewTitle.setVisibility(View.VISIBLE);
            viewHolder.reviewTitle.setText(review.getTitle());
        }

        if (TextUtils.isEmpty(review.getReview())) {
            viewHolder.review.setVisibility(View.GONE);
        } else {
            viewHolder.review.setVisibility(View.VISIBLE);
            viewHolder.review.setText(review.getReview());
        }

        viewHolder.answerRecommended.setText(review.isUserRecommend() ? activity.getString(R.string.yes) : activity.getString(R.string.no));

        // Each flag that is set appends its label followed by a comma and a space, and unset flags
        // append nothing, so an empty builder means no category applies.
        StringBuilder travelsCategorySb = new StringBuilder();

        travelsCategorySb.append(review.isRecommendBackpackers() ? this.activity.getString(R.string.recommend_backpackers) + ", " : "");
        travelsCategorySb.append(review.isRecommendAdventure() ? this.activity.getString(R.string.recommend_adventure) + ", " : "");
        travelsCategorySb.append(review.isRecommendSightseeing() ? this.activity.getString(R.string.recommend_sightseeing) + ", " : "");
        travelsCategorySb.append(review.isRecommend3555() ? this.activity.getString(R.string.recommend_age_35_55) + ", " : "");
        travelsCategorySb.append(review.isRecommendUnder35() ? this.activity.getString(R.string.recommend_under_35) + ", " : "");
        travelsCategorySb.append(review.isRecommendOver55() ? this.activity.getString(R.string.recommend_55_plus) + ", " : "");
        travelsCategorySb.append(review.isRecommendFamChilds() ? this.activity.getString(R.string.recommend_fam_childs) + ", " : "");
        travelsCategorySb.append(review.isRecommendFamTeens() ? this.activity.getString(R.string.recommend_fam_teens) + ", " : "");
        travelsCategorySb.append(review.isRecommendNoCar() ? this.activity.getString(R.string.recommend_no_car) + ", " : "");
        travelsCategorySb.append(review.isRecommendRomantic() ? this.activity.getString(R.string.recommend_romantic) + ", " : "");
        travelsCategorySb.append(review.isRecommendGirls() ? this.activity.getString(R.string.recommend_girls) + ", " : "");
        travelsCategorySb.append(review.isRecommendInvalidity() ? this.activity.getString(R.string.recommend_invalidity) + ", " : "");
        travelsCategorySb.append(review.isRecommendPets() ? this.activity.getString(R.string.recommend_pets) + ", " : "");

        // For example, with only the backpackers and pets flags set, the builder holds those two
        // labels, each followed by a comma and a space; cutting the last two characters leaves the
        // labels joined by a single separator.
        if (travelsCategorySb.length() != 0) {
            viewHolder.recommendLabel.setVisibility(View.VISIBLE);
            viewHolder.travelsCategory.setVisibility(View.VISIBLE);
            // Drop the trailing ", " separator
            viewHolder.travelsCategory.setText(travelsCategorySb.substring(
                    0, travelsCategorySb.length() - 2));
        } else {
            viewHolder.recommendLabel.setVisibility(View.GONE);
            viewHolder.travelsCategory.setVisibility(View.GONE);
        }

        // The author is the adapter's user, not a field of the review.
        viewHolder.authorName.setText(user.getFullName());
        viewHolder.propertyName.setText(review.getPropertyName());
    }

    @Override
    public int getItemCount() {
        return reviews.size();
    }

    /**
     * Holds the given list by reference and sends no change notification, so rows update only
     * after the adapter is notified.
     */
    public void setReviews(List<UserReview> reviews) {
        this.reviews = reviews;
    }

    /**
     * Holder for one review card, whose fields are filled by ButterKnife.bind from the item
     * layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.authorName)
        TextView authorName;

        @BindView(R.id.date)
        TextView date;

        @BindView(R.id.property_name)
        TextView propertyName;

        @BindView(R.id.review)
        TextView review;

        @BindView(R.id.reviewTitle)
        TextView reviewTitle;

        @BindView(R.id.list)
        RecyclerView list;

        @BindView(R.id.answer_recommended)
        TextView answerRecommended;

        @BindView(R.id.travels_category)
        TextView travelsCategory;

        @BindView(R.id.recommend_label)
        TextView recommendLabel;

        @BindView(R.id.property_image)
        ImageView propertyImage;

    }

    /**
     * Builds the seven category ratings in a fixed order, which is the order they appear in the
     * grid: atmosphere, cleanliness, facilities, location, staff, safety, value.
     */
    private List<Rating> getRatings(UserReview review) {
        List<Rating> ratings = new ArrayList<>();
        ratings.add(new Rating(R.string.atmosphere, review.getRatingAtmosphere()));
        ratings.add(new Rating(R.string.cleanliness, review.getRatingCleanliness()));
        ratings.add(new Rating(R.string.facilities, review.getRatingFacilities()));
        ratings.add(new Rating(R.string.location, review.getRatingLocation()));
        ratings.add(new Rating(R.string.staff, review.getRatingStaff()));
        ratings.add(new Rating(R.string.safety, review.getRatingSafety()));
        ratings.add(new Rating(R.string.value, review.getRatingValue()));

        return ratings;
    }

    /**
     * An inner, non-static class, so its onBindViewHolder can reach the outer adapter's activity
     * for label strings.
     */
    class UserRatingAdapter extends RecyclerView.Adapter<UserRatingAdapter.RatingViewHolder> {

        List<Rating> ratings;

        /**
         * Holds the given list as it is; the outer adapter builds a new one on each bind.
         */
        public UserRatingAdapter(List<Rating> ratings) {
            this.ratings = ratings;
        }

        @Override
        public RatingViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            Activity activity = BaseApp.getInstance().getCurrentActivity();

            View view = LayoutInflater
                    .from(activity)
                    .inflate(R.layout.item_user_rating, viewGroup, false);

            return new RatingViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RatingViewHolder ratingViewHolder, int i) {
            // Star colors are set again on each bind; because value is a float, halving keeps
            // fractions, so a rating of 7 shows as 3.5 stars.
            Rating rating = ratings.get(i);
            H.setStarColor(ratingViewHolder.ratingBar, H.getColor(R.color.gray), H.getColor(R.color.stars));
            // Ratings are on a 10-point scale, the bar shows 5 stars
            ratingViewHolder.ratingBar.setRating(rating.getValue() / 2);
            // typeId is a string resource id, resolved here into the category label.
            ratingViewHolder.type.setText(activity.getString(rating.getTypeId()));
        }

        @Override
        public int getItemCount() {
            return ratings.size();
        }

        /**
         * Row holder with a category label and its star bar.
         */
        class RatingViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.type)
            TextView type;

            @BindView(R.id.rating)
            RatingBar ratingBar;

            public RatingViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Pairs a category's string resource id with the review's score for that category.
     */
    class Rating {

        private int typeId;
        private float value;

        public Rating(int typeId, float value) {
            this.typeId = typeId;
            this.value = value;
        }

        public int getTypeId() {
            return typeId;
        }

        public float getValue() {
            return value;
        }

    }
}
