/*
 * Takes a Booking through newInstance and builds the review form for its property. On send,
 * sendReview reads every star bar and check box at that moment into a new UserReview, tagging it
 * with the booking reference and property number. It then passes the review to
 * NewUserReviewPresenter, which reports back through showToast, showDialog and the loading calls.
 * Star bars are converted to a 10-point score and are also collected on the review itself.
 */
package com.tordavio.app.fragments.booking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tordavio.app.BaseApp;
import com.tordavio.app.R;
import com.tordavio.app.activities.AppActivity;
import com.tordavio.app.entity.Booking;
import com.tordavio.app.entity.UserReview;
import com.tordavio.app.fragments.MenuFragment;
import com.tordavio.app.presenters.NewUserReviewPresenter;
import com.tordavio.app.views.NewUserReviewView;

import helper.H;

/**
 * Review form for a past booking: seven star ratings, a title and text, whether the user
 * recommends the property and for whom.
 */
public class NewUserReviewFragment extends MenuFragment implements NewUserReviewView {

    private NewUserReviewPresenter presenter;
    private Booking booking;

    public static NewUserReviewFragment newInstance(Booking booking) {
        NewUserReviewFragment fragment = new NewUserReviewFragment();
        Bundle args = new Bundle();
        // The booking goes into the arguments as a Serializable so it survives the fragment being
        // recreated by the system.
        args.putSerializable("booking", booking);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fails if the fragment was made without newInstance, since getArguments is then null.
        booking = (Booking) getArguments().getSerializable("booking");
        presenter = new NewUserReviewPresenter(this);
        presenter.onCreate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_new_user_review, container, false);
        ((TextView) layout.findViewById(R.id.property_name)).setText(booking.getProperty().getPropertyName());
        layout.findViewById(R.id.send_review).setOnClickListener(v -> sendReview(layout));
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppActivity activity = (AppActivity) getActivity();
        activity.setDefaultActionBar();
        activity.setActionBarTitle(getString(R.string.leave_review));
    }

    private void sendReview(View form) {
        UserReview review = new UserReview();
        review.setBookingReference(booking.getReferenceNumber());
        review.setPropertyNumber(booking.getProperty().getPropertyNumber());
        review.setTitle(((TextView) form.findViewById(R.id.review_title)).getText().toString());
        review.setReview(((TextView) form.findViewById(R.id.review_text)).getText().toString());
        // Each rating call also appends its bar to review.getRatingBarList(), so after these seven
        // calls the list holds the bars in this order, atmosphere first and value last.
        review.setRatingAtmosphere(rating(form, R.id.rating_atmosphere, review));
        review.setRatingStaff(rating(form, R.id.rating_staff, review));
        review.setRatingLocation(rating(form, R.id.rating_location, review));
        review.setRatingCleanliness(rating(form, R.id.rating_cleanliness, review));
        review.setRatingFacilities(rating(form, R.id.rating_facilities, review));
        review.setRatingSafety(rating(form, R.id.rating_safety, review));
        review.setRatingValue(rating(form, R.id.rating_value, review));
        // Each flag is simply the box's checked state at send time.
        review.setUserRecommend(checked(form, R.id.recommend));
        review.setRecommendBackpackers(checked(form, R.id.recommend_backpackers));
        review.setRecommendAdventure(checked(form, R.id.recommend_adventure));
        review.setRecommendSightseeing(checked(form, R.id.recommend_sightseeing));
        review.setRecommendUnder35(checked(form, R.id.recommend_under_35));
        review.setRecommend3555(checked(form, R.id.recommend_age_35_55));
        review.setRecommendOver55(checked(form, R.id.recommend_55_plus));
        review.setRecommendFamChilds(checked(form, R.id.recommend_fam_childs));
        review.setRecommendFamTeens(checked(form, R.id.recommend_fam_teens));
        review.setRecommendNoCar(checked(form, R.id.recommend_no_car));
        review.setRecommendRomantic(checked(form, R.id.recommend_romantic));
        review.setRecommendGirls(checked(form, R.id.recommend_girls));
        review.setRecommendInvalidity(checked(form, R.id.recommend_invalidity));
        review.setRecommendPets(checked(form, R.id.recommend_pets));
        presenter.sendUserReview(review);
    }

    /** The bar's 5 stars as the 10-point score reviews are stored in. */
    private static int rating(View form, int id, UserReview review) {
        RatingBar bar = form.findViewById(id);
        // The bar itself is stored on the review as a side effect, not only its value.
        review.getRatingBarList().add(bar);
        // Doubling before rounding keeps half stars exact: 3.5 stars give 7 and 5 give 10, while a
        // fractional value such as 3.3 gives 6.6, which rounds to 7.
        return Math.round(bar.getRating() * 2);
    }

    private static boolean checked(View form, int id) {
        // Throws if the id does not belong to a CheckBox in the form.
        return ((CheckBox) form.findViewById(id)).isChecked();
    }

    @Override
    public void showToast(int resId) {
        // The application context keeps the toast working when a reply arrives after the fragment
        // has left its activity.
        Toast.makeText(BaseApp.getInstance(), resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDialog(int resId) {
        H.showDialog(resId);
    }

    @Override
    public void showLoading() {
        // Shown app-wide through BaseApp, so it must be hidden by hideLoading even if this screen
        // closes.
        BaseApp.getInstance().showLoading();
    }

    @Override
    public void hideLoading() {
        BaseApp.getInstance().hideLoading();
    }
}
