/*
 * Builds a read-only property page from the Property and SearchProperty that onCreate reads back
 * from the arguments, after the presenter has been injected. onViewCreated fills each text row
 * through setText, which hides any row whose text is null or empty. It adds one centre-cropped
 * picture per main image to the gallery and embeds a map child fragment for the same property and
 * search. Taps on the header, reviews, directions and map are posted on the default EventBus for a
 * subscriber elsewhere, while landmarks and book-now navigate directly.
 */
package com.tordavio.app.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;
import com.bumptech.glide.Glide;
import com.tordavio.app.R;
import com.tordavio.app.activities.AppActivity;
import com.tordavio.app.di.DependencyProvider;
import com.tordavio.app.events.details.PropertyDirectionsClicked;
import com.tordavio.app.events.details.PropertyHeaderClicked;
import com.tordavio.app.events.details.PropertyMapClicked;
import com.tordavio.app.events.details.PropertyReviewsClicked;
import com.tordavio.app.fragments.map.PropertyDetailsMap;
import com.tordavio.app.presenters.PropertyDetailsFragmentPresenter;
import com.tordavio.app.ui.payment.activity.BookingActivity;
import com.tordavio.app.views.PropertyDetailsFragmentView;

import de.greenrobot.event.EventBus;

import entity.Property.Property;
import entity.Property.Ratings;
import entity.Property.Search.SearchProperty;

import helper.H;

import javax.inject.Inject;

/**
 * The property's facts, description and pictures, a small map and the rows that open its reviews,
 * directions and landmarks; taps go out as events to the hosting screen.
 */
public class PropertyDetailsFragment extends BaseFragment implements PropertyDetailsFragmentView {

    /**
     * Set twice in order: Dagger injects it in onCreate, then Moxy reads it back through
     * providePresenter and binds it.
     */
    @Inject
    @InjectPresenter
    PropertyDetailsFragmentPresenter presenter;

    private Property property;
    private SearchProperty searchProperty;
    private Unbinder unbinder;

    @ProvidePresenter
    PropertyDetailsFragmentPresenter providePresenter() {
        return presenter;
    }

    /**
     * Both objects go in under fixed keys that onCreate reads back, so the keys in the two places
     * must stay the same.
     */
    public static PropertyDetailsFragment newInstance(Property property, SearchProperty searchProperty) {
        PropertyDetailsFragment fragment = new PropertyDetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable("property", property);
        args.putSerializable("search_properties", searchProperty);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The presenter must be injected before Moxy asks for it in super.onCreate.
        DependencyProvider.getInstance().getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        // requireArguments throws an IllegalStateException when no arguments were set, so the
        // fragment has to be built through newInstance.
        property = (Property) requireArguments().getSerializable("property");
        searchProperty = (SearchProperty) requireArguments().getSerializable("search_properties");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_property_details, container, false);
        // The Unbinder is kept so that onDestroyView can release the bindings, including the
        // @OnClick on the map.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Ratings ratings = property.getPropertyRatings();
        setText(view, R.id.property_name, property.getPropertyName());
        setText(view, R.id.property_type, property.getPropertyTypeTranslated());
        // A zero overall count passes null, so setText hides the row; otherwise H.formatRating
        // combines the rating with that count.
        setText(view, R.id.rating, ratings.getOverall() == 0 ? null
                : H.formatRating(ratings.getRating(), String.valueOf(ratings.getOverall())));
        setText(view, R.id.address, property.getFullAddressString());
        setText(view, R.id.description, property.getDescription());
        LinearLayout gallery = view.findViewById(R.id.gallery);
        for (Property.Image image : property.getImages().getMainImages()) {
            ImageView picture = new ImageView(getContext());
            // Each picture is four thirds as wide as the gallery's layout height, a 4:3 frame; for
            // example, a gallery 150 px tall gives pictures 200 px wide.
            gallery.addView(picture, new LinearLayout.LayoutParams(gallery.getLayoutParams().height * 4 / 3, ViewGroup.LayoutParams.MATCH_PARENT));
            Glide.with(this).load(image.getUrl()).centerCrop().into(picture);
        }
        // A price row shows only when the property offers that kind of room; the null otherwise
        // hides it through setText.
        setText(view, R.id.dorm_price, property.isDorms() ? getString(R.string.details_dorms_from, property.getDormPriceString()) : null);
        setText(view, R.id.private_price, property.isPrivateRooms() ? getString(R.string.details_private_from, property.getPrivatePriceString()) : null);
        setText(view, R.id.free_cancellation, property.getFreeCancellation());
        setText(view, R.id.amenities, property.getAmenitiesSeparated());

        // The default bus is fetched once and captured by the click lambdas below.
        EventBus bus = EventBus.getDefault();
        view.findViewById(R.id.header).setOnClickListener(v -> bus.post(new PropertyHeaderClicked()));
        view.findViewById(R.id.reviews).setOnClickListener(v -> bus.post(new PropertyReviewsClicked()));
        view.findViewById(R.id.directions).setOnClickListener(v -> bus.post(new PropertyDirectionsClicked()));
        // Landmarks open inside the host activity, which must be an AppActivity for this cast to
        // succeed.
        view.findViewById(R.id.landmarks).setOnClickListener(v ->
                ((AppActivity) getActivity()).showFragment(LandmarksFragment.newInstance(property.getLandmarks())));
        view.findViewById(R.id.book_now).setOnClickListener(v -> BookingActivity.goTo(property, searchProperty));

        // replace swaps out any map already in the container, so running onViewCreated again does
        // not stack a second map.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.map, PropertyDetailsMap.newInstance(searchProperty, property, false))
                .commit();
    }

    /**
     * Unlike the other rows' events, the map event carries the property itself.
     */
    @OnClick(R.id.map)
    void onMapClicked() {
        EventBus.getDefault().post(new PropertyMapClicked(property));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /** Shows the text, or hides the view when there is none. */
    private static void setText(View root, int id, String text) {
        TextView textView = root.findViewById(id);
        textView.setText(text);
        // TextUtils.isEmpty treats null and "" alike, so both hide the view; the text is set first
        // in either case.
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
