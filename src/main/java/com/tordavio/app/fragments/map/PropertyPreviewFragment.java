/*
 * Shows one property as a small card. newInstance stores the Property in the arguments bundle, and
 * onCreateView reads it back, binds the views with ButterKnife and fills in the name, rating,
 * room-type prices and an image loaded with Glide. A tap on the card posts PropertyPreviewClicked
 * on the default EventBus for any subscriber. The book button reads the SearchProperty from the
 * parent fragment's arguments and passes both to BookingActivity.goTo. The Unbinder kept from
 * onCreateView is released in onDestroyView, so the bound view fields are valid only between those
 * two calls.
 */
package com.tordavio.app.fragments.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.joanzapata.iconify.widget.IconTextView;
import com.tordavio.app.R;
import com.tordavio.app.events.PropertyPreviewClicked;
import com.tordavio.app.fragments.BaseFragment;
import com.tordavio.app.ui.payment.activity.BookingActivity;

import de.greenrobot.event.EventBus;

import entity.Property.Property;
import entity.Property.Search.SearchProperty;

import helper.H;

import java.util.List;

/**
 * Card of the property tapped on the results map: a tap opens its details, the button books it
 * with the map's search.
 */
public class PropertyPreviewFragment extends BaseFragment {

    @BindView(R.id.property_preview_name)
    TextView propertyName;
    @BindView(R.id.property_preview_mark)
    TextView propertyMark;
    @BindView(R.id.property_preview_image)
    ImageView preview;
    @BindView(R.id.property_preview_dorms_layout)
    View dorms;
    @BindView(R.id.property_preview_private_layout)
    View privateRooms;
    @BindView(R.id.property_preview_price_dorms)
    TextView priceDorms;
    @BindView(R.id.property_preview_price_private)
    TextView pricePrivate;
    @BindView(R.id.property_preview_star)
    IconTextView star;

    private Property property;
    private Unbinder unbinder;

    public static PropertyPreviewFragment newInstance(Property property) {
        PropertyPreviewFragment fragment = new PropertyPreviewFragment();
        Bundle bundle = new Bundle();
        // The key "property" must match the one read in onCreateView, and putSerializable only
        // accepts a Property because it is Serializable.
        bundle.putSerializable("property", property);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_property_preview, container, false);
        unbinder = ButterKnife.bind(this, view);
        // This is read from the arguments on every view creation, so a recreated fragment gets its
        // property back from the saved arguments bundle.
        property = (Property) getArguments().getSerializable("property");

        propertyName.setText(property.getPropertyName());
        int rating = property.getPropertyRatings().getOverall();
        propertyMark.setText(H.formatRating(property.getPropertyRatings().getRating(), String.valueOf(rating)));
        // A zero overall rating hides the mark, and the star copies the mark's visibility, so the
        // two show or hide together. For example, overall 0 gives GONE for both, and overall 85
        // shows both.
        propertyMark.setVisibility(rating == 0 ? View.GONE : View.VISIBLE);
        star.setVisibility(propertyMark.getVisibility());

        // Each price row shows only when the property offers that room type, but its price text is
        // set either way.
        dorms.setVisibility(property.isDorms() ? View.VISIBLE : View.GONE);
        priceDorms.setText(property.getDormPriceString());
        privateRooms.setVisibility(property.isPrivateRooms() ? View.VISIBLE : View.GONE);
        pricePrivate.setText(property.getPrivatePriceString());

        // the first main image, else the big preview
        List<Property.Image> images = property.getImages().getMainImages();
        String url = images != null && !images.isEmpty() ? images.get(0).getUrl() : property.getBigPreview();
        // Glide.with(this) ties the request to this fragment's lifecycle. centerCrop fills the
        // image view and cuts off what overflows.
        Glide.with(this).load(url).centerCrop().into(preview);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After super, ButterKnife clears the bound view fields. The click handlers are attached
        // to those views and go away with them.
        unbinder.unbind();
    }

    @OnClick(R.id.property_preview_page)
    void onPreviewClicked() {
        // The event only carries the property, so whichever subscriber is registered on the
        // default bus decides what to open.
        EventBus.getDefault().post(new PropertyPreviewClicked(property));
    }

    @OnClick(R.id.property_preview_book_button)
    void onBookNowClicked() {
        // the hosting SearchResultsMap holds the search
        SearchProperty searchProperty = (SearchProperty) requireParentFragment().getArguments().getSerializable("search_properties");
        // The search comes from the parent's arguments under "search_properties".
        // requireParentFragment throws IllegalStateException if this fragment is not nested in
        // another fragment.
        BookingActivity.goTo(property, searchProperty);
    }
}
