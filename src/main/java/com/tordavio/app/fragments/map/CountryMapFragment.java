/*
 * Shows a full-screen dialog with a map of cities, with one marker for each city that has
 * coordinates, and turns a marker tap into a city search. newInstance packs the cities and the
 * search into the arguments, and onCreate reads them back. onCreateView asks the child map
 * fragment for its map, which arrives later in onMapReady. onMapReady sets the map's controls and,
 * when there is at least one city, hands the cities to addMarkersAndMove. That method places the
 * markers, wires the tap handler and frames the camera once the map has loaded. The same
 * SearchProperty instance is changed in place on a tap before being passed on.
 */
package com.tordavio.app.fragments.map;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.tordavio.app.BaseApp;
import com.tordavio.app.R;
import com.tordavio.app.activities.SearchResultActivity;
import com.tordavio.app.model.country.CountryCity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import entity.Map.AnyBoundsFilter;
import entity.Map.BoundsFilter;
import entity.Map.MapResourceProvider;
import entity.Property.Search.SearchProperty;

import helper.H;

import java.util.ArrayList;
import java.util.List;

public class CountryMapFragment extends DialogFragment implements OnMapReadyCallback {
    private GoogleMap map;
    private CountryCity[] cities;
    private SearchProperty searchProperty;

    public static CountryMapFragment newInstance(CountryCity[] cities, SearchProperty searchProperty) {
        CountryMapFragment fragment = new CountryMapFragment();
        Bundle args = new Bundle();
        // onCreate reads both values back under these same keys, so the keys on both sides must
        // match.
        args.putSerializable("cities", cities);
        args.putSerializable("searchProperty", searchProperty);
        fragment.setArguments(args);
        return fragment;
    }

    public CountryMapFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();

        // With no arguments, cities and searchProperty stay null, and onMapReady then adds no
        // markers.
        if (bundle != null) {
            cities = (CountryCity[]) bundle.getSerializable("cities");
            searchProperty = (SearchProperty) bundle.getSerializable("searchProperty");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.country_map_fragment, container, false);

        // The map fragment must be in the child manager under the id map; if it is not, the cast
        // yields null and getMapAsync throws. The map is delivered to onMapReady later, not before
        // this method returns.
        SupportMapFragment mapFragment = (SupportMapFragment) this.getChildFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        View header = view.findViewById(R.id.header);
        // Tapping the header closes the dialog.
        header.setOnClickListener(v -> dismiss());

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        destroyFragment();
    }

    /**
     * Looks up the map fragment by id in this fragment's own manager and, only if one is found,
     * removes it through the activity's manager; when nothing is found it does nothing.
     */
    private void destroyFragment() {
        SupportMapFragment fragment = (SupportMapFragment) getFragmentManager()
                .findFragmentById(R.id.map);
        if (fragment != null) {
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .remove(fragment)
                    .commit();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog returns null when the fragment is not shown as a dialog, so resizing is
        // skipped; otherwise the window is stretched to fill the screen.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.map = googleMap;
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        map.getUiSettings().setMapToolbarEnabled(false);
        map.getUiSettings().setTiltGesturesEnabled(false);
        // An empty or missing array leaves the map without markers or camera movement.
        if (map != null && cities != null && cities.length > 0) {
            addMarkersAndMove(cities, new AnyBoundsFilter());
        }
    }

    @SuppressLint("PotentialBehaviorOverride")
    private void addMarkersAndMove(CountryCity[] cities, BoundsFilter filter) {
        LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
        boolean madePoints = false;



        List<Marker> markers = new ArrayList<>();
        for (int i = 0; i < cities.length; i++) {
            CountryCity city = cities[i];
            // A city missing either coordinate is skipped entirely: it gets no marker and takes no
            // part in the bounds.
            if (city.getCityLatitude() != null && city.getCityLongitude() != null) {
                LatLng location = new LatLng(Double.valueOf(city.getCityLatitude()), Double.valueOf(city.getCityLongitude()));

                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(MapResourceProvider.getPropertyBitmap(R.drawable.icon_marker_unselected)));


                markerOptions.position(location);

                // The title carries the city name that the click handler copies into the search,
                // so it must stay the plain city name.
                markerOptions.title(city.getCity());
                Marker marker = map.addMarker(markerOptions);
                markers.add(marker);

                if (filter == null || filter.filter(location)) {
                    boundsBuilder.include(location);
                    madePoints = true;
                }
            }
        }


        // Returning true consumes the tap, so the map skips its default of centring on the marker
        // and opening its info window. Instead the tapped city replaces the search's city, any
        // property id is cleared, the dialog closes, and the search results open from the app's
        // current activity.
        map.setOnMarkerClickListener(marker -> {
            marker.hideInfoWindow();
            searchProperty.setCity(marker.getTitle());
            searchProperty.setPropertyId(null);
            dismiss();
            SearchResultActivity.goTo(BaseApp.getInstance().getCurrentActivity(), searchProperty);
            return true;
        });

        // With no located city the bounds builder is empty and build() would throw, so the camera
        // stays where it is.
        if (!madePoints) {
            return;
        }
        // newLatLngBounds needs the map to have its size, so the move waits for the load callback;
        // the 15 is padding in pixels around the box.
        map.setOnMapLoadedCallback(() -> {
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 15));
            H.logD("map moved");
        });


    }


}
