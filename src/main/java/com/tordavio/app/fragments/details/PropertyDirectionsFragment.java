/*
 * Shows a property's address, transport title, transport list and an embedded map, and posts a
 * PropertyMapClicked event on the default EventBus when the map area or the full-map row is
 * tapped. newInstance stores the search and property objects in the arguments, and onCreate reads
 * them back before any view exists. onCreateView then binds the views, fills the text, embeds the
 * PropertyDetailsMap child fragment and builds the adapter, which onViewCreated attaches to the
 * list. onDestroyView releases the view bindings.
 */
package com.tordavio.app.fragments.details;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tordavio.app.R;
import com.tordavio.app.adapter.PropertyDirectionAdapter;
import com.tordavio.app.events.details.PropertyMapClicked;
import com.tordavio.app.fragments.BaseFragment;
import com.tordavio.app.fragments.map.PropertyDetailsMap;

import de.greenrobot.event.EventBus;

import entity.Property.Property;
import entity.Property.Search.SearchProperty;

import helper.H;

public class PropertyDirectionsFragment extends BaseFragment {

    /**
     * These bound fields are set by ButterKnife.bind in onCreateView and nulled by unbinder.unbind
     * in onDestroyView, so they may be used only between those two calls.
     */
    @BindView(R.id.list_directions)
    RecyclerView listDirections;
    @BindView(R.id.map)
    RelativeLayout map;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.directions_title)
    TextView directionsTitle;
    @BindView(R.id.full_map_layout)
    LinearLayout fullMapLayout;
    @BindView(R.id.full_map_txt)
    TextView fullMapTxt;

    /**
     * The adapter is created in onCreateView but attached in onViewCreated, which the fragment
     * lifecycle always runs afterwards.
     */
    private PropertyDirectionAdapter adapter;
    private Property property;
    private SearchProperty searchProperty;

    private Unbinder unbinder;

    @Override
    public void onResume() {
        super.onResume();
        H.logD("PropertyDirectionsFragment:on resume");
    }

    /**
     * The keys "searchProperty" and "property" must match the ones onCreate reads back, or the
     * fields stay null.
     */
    public static PropertyDirectionsFragment newInstance(SearchProperty searchProperty, Property property) {
        PropertyDirectionsFragment fragment = new PropertyDirectionsFragment();
        Bundle args = new Bundle();

        args.putSerializable("searchProperty", searchProperty);
        args.putSerializable("property", property);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The property is expected to be present, because onCreateView dereferences it without a
        // null check.
        if (getArguments() != null) {
            property = (Property) getArguments().getSerializable("property");
            searchProperty = (SearchProperty) getArguments().getSerializable("searchProperty");
        }

        H.logD("PropertyDirectionsFragment:on create");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing the menu removes items added by the activity or by other fragments, so this
        // screen shows no options; it takes effect because onViewCreated calls
        // setHasOptionsMenu(true).
        menu.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        H.logD("PropertyDirectionsFragment:on create view");
        View rootView = inflater.inflate(R.layout.fragment_property_directions, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // A missing address shows as an empty field.
        address.setText(property.getFullAddressString() != null ? property.getFullAddressString() : "");

        // The icon font is loaded from assets on every view creation, and the escaped glyph set on
        // fullMapTxt is drawn with it.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts2/fontawesome-webfont.ttf");

        // Without a transport title, the title text set in the layout stays.
        if (property.getTransportTitle() != null) {
            directionsTitle.setText(property.getTransportTitle());
        }

        fullMapTxt.setTypeface(typeface);
        fullMapTxt.setText("\uf0b2 " + getString(R.string.full_map));

        fullMapLayout.setOnClickListener(view -> onMapClicked());

        // The child fragment manager ties the map fragment's lifecycle to this fragment, and
        // replace swaps out whatever the R.id.map container already holds.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.map, PropertyDetailsMap.newInstance(searchProperty, property, false))
                .addToBackStack(null)
                .commit();

        // Both the map container and the full-map row post the same event.
        map.setOnClickListener(view -> onMapClicked());

        adapter = new PropertyDirectionAdapter(property.getTransports());

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listDirections.setLayoutManager(new LinearLayoutManager(getActivity()));
        listDirections.setAdapter(adapter);
        setHasOptionsMenu(true);
        H.logD("PropertyDirectionsFragment:on view created");
    }

    @Override
    public void onPause() {
        super.onPause();
        H.logD("PropertyDirectionsFragment:on pause");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        H.logD("PropertyDirectionsFragment:on destroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A second unbind call would throw IllegalStateException, because the binding nulls its
        // target on the first call.
        unbinder.unbind();
        H.logD("PropertyDirectionsFragment:on destroy view");
    }

    /**
     * The event carries the property to whatever subscribers are registered on the default bus.
     */
    private void onMapClicked() {
        EventBus.getDefault().post(new PropertyMapClicked(property));
    }

}
