/*
 * Shows search results on a Google map inside a fragment. Properties arrive through the arguments
 * or a MapFilteredEvent, and once the map is ready, init draws either one marker or many markers
 * plus landmarks, then frames the camera. Tapping a property marker highlights it and swaps a
 * PropertyPreviewFragment into the preview container, while tapping the empty map removes the
 * preview and restores the marker. Heat-map data for the search is fetched when the fragment
 * becomes menu-visible, and each non-empty category reveals a radio button that draws that
 * category's polygons. The map, the current property and the selected marker are shared by all
 * these listeners.
 */
package com.tordavio.app.fragments.map;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import api.API;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tordavio.app.BaseApp;
import com.tordavio.app.R;
import com.tordavio.app.analytics.AnalyticScreens;
import com.tordavio.app.analytics.Analytics;
import com.tordavio.app.customviews.UncheckableRadioButton;
import com.tordavio.app.events.MapFilteredEvent;
import com.tordavio.app.fragments.BaseFragment;
import com.tordavio.app.helper.BoundsHelper;
import com.tordavio.app.util.PermissionUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;

import de.greenrobot.event.EventBus;

import entity.Map.BoundsFilter;
import entity.Map.Landmark;
import entity.Map.MapResourceProvider;
import entity.Map.Marker.MarkerHelper;
import entity.Map.heatmap.Area;
import entity.Map.heatmap.Areas;
import entity.Property.Properties;
import entity.Property.Property;
import entity.Property.Search.SearchProperty;

import helper.H;

import java.util.ArrayList;
import java.util.List;

import org.florescu.android.util.PixelUtil;

public class SearchResultsMap extends BaseFragment implements OnMapReadyCallback {
    private SupportMapFragment mapFragment;
    private Property property;
    private Properties properties;
    /**
     * Null until onMapReady assigns it; init is only invoked once it is set.
     */
    private GoogleMap map;
    @BindView(R.id.map_filter_group)
    RadioGroup heatMapButtons;

    @BindView(R.id.map_filter_nightlife)
    UncheckableRadioButton nightlife;

    @BindView(R.id.map_filter_shopping)
    UncheckableRadioButton shopping;

    @BindView(R.id.map_filter_eating)
    UncheckableRadioButton eating;

    @BindView(R.id.map_filter_sightseeing)
    UncheckableRadioButton sightseeing;

    /**
     * Polygons drawn for the chosen heat-map category, kept so the next toggle can remove them.
     */
    private ArrayList<Polygon> heatMaps = new ArrayList<>();
    /**
     * Marker currently shown as selected, or null; previousSelectedProperty holds the property
     * whose icon it carries, so that icon can be reverted when another marker is picked.
     */
    private Marker selectedMarker;
    private Property previousSelectedProperty;
    private Areas downloadedAreas;
    /**
     * Cleared only after a successful download, so a failed request is retried the next time the
     * fragment becomes menu-visible.
     */
    protected boolean shouldDownloadData = true;
    private SearchProperty searchProperty;

    /**
     * Only the search criteria go into the arguments, so for fragments made here the property and
     * properties keys read in onCreate stay null until a MapFilteredEvent supplies results.
     */
    public static SearchResultsMap newInstance(SearchProperty searchProperty) {
        SearchResultsMap searchResultsMap = new SearchResultsMap();
        Bundle bundle = new Bundle();
        bundle.putSerializable("search_properties", searchProperty);
        searchResultsMap.setArguments(bundle);
        return searchResultsMap;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            property = (Property) bundle.getSerializable("property");
            properties = (Properties) bundle.getSerializable("properties");
            searchProperty = (SearchProperty) bundle.getSerializable("search_properties");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mapFragment was found in onCreateView, so the async request can run here; onMapReady
        // then does the first drawing.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Menu visibility serves as the signal that this page is shown, so heat-map data is
        // fetched lazily rather than at creation.
        if (menuVisible && shouldDownloadData)
            getHeatMapsData(searchProperty);
    }

    private void init() {
        // A result list of exactly one property is collapsed into single mode, e.g. a filter
        // leaving one property gets a centred marker at zoom 15 instead of bounds fitted around a
        // single point.
        if (properties != null && properties.getProperties() != null && properties.getProperties().size() == 1) {
            property = properties.getProperties().get(0);
            properties = null;
        }
        if (properties != null) {
            multiple();
        } else {
            single();
        }
    }

    private void getHeatMapsData(SearchProperty searchProperty) {
        H.showLoading();
        API.getInstance(BaseApp.getInstance()).getGetCityHeatMapsData(searchProperty, new API.IGetRealTimeObject() {
            @Override
            public void getData(Object data) {
                H.hideLoading();
                downloadedAreas = (Areas) data;
                shouldDownloadData = false;
                // Button visibility depends on downloadedAreas, so the buttons are set up only
                // after the data is stored.
                H.runOnUi(() -> setHeatMapBtns());
            }

            @Override
            public void onError(String message) {
                H.hideLoading();
                H.runOnUi(() -> H.showDialog(message));
            }
        });
    }

    private void setHeatMapBtns() {
        H.hideLoading();
        if (downloadedAreas != null) {
            // A category's button becomes visible only if it has at least one area, e.g. an empty
            // nightlife array leaves that button in its layout's default state.
            if (downloadedAreas.getPhsights() != null && downloadedAreas.getPhsights().length > 0) {
                sightseeing.setVisibility(View.VISIBLE);
            }
            if (downloadedAreas.getVrestaurant() != null && downloadedAreas.getVrestaurant().length > 0) {
                eating.setVisibility(View.VISIBLE);
            }
            if (downloadedAreas.getVshopping() != null && downloadedAreas.getVshopping().length > 0) {
                shopping.setVisibility(View.VISIBLE);
            }
            if (downloadedAreas.getVnightlife() != null && downloadedAreas.getVnightlife().length > 0) {
                nightlife.setVisibility(View.VISIBLE);
            }
        }
        // Listeners are attached even to buttons left hidden, and each toggle routes to
        // showHeatMap with its own category.
        sightseeing.setOnCheckedChangeListener((buttonView, isChecked) -> showHeatMap(HEATMAP_TYPE.SIGHTSEEING, isChecked));
        eating.setOnCheckedChangeListener((buttonView, isChecked) -> showHeatMap(HEATMAP_TYPE.EATING, isChecked));
        shopping.setOnCheckedChangeListener((buttonView, isChecked) -> showHeatMap(HEATMAP_TYPE.SHOPPING, isChecked));
        nightlife.setOnCheckedChangeListener((buttonView, isChecked) -> showHeatMap(HEATMAP_TYPE.NIGHTLIFE, isChecked));
    }

    private void multiple() {
        // An empty result list draws nothing, not even landmarks.
        if ((map != null) && (properties != null && properties.getProperties().size() > 0)) {
            showLandmarks();
            // The bounds filter decides which property locations count toward the camera frame;
            // markers are drawn for all located properties regardless.
            final BoundsFilter filter = new BoundsHelper(searchProperty.getSearchSource(), properties).getFilter();
            H.logD("used bound filter :" + filter.toString());
            addMarkersAndMove(properties.getProperties(), filter);
        }
    }

    private void setMarkerClickListener(List<Property> multipleProperty, Property singleProperty) {
        // Returning false hands the tap back to the map's default handling, which is what landmark
        // markers get, since they carry no snippet.
        map.setOnMarkerClickListener(selectedMarker -> {
            if (selectedMarker == null)
                return false;
            if (selectedMarker.getSnippet() == null) {
                hidePreview();
                return false;
            }
            selectedMarker.showInfoWindow();
            // The snippet is the property's index in the list passed in, e.g. snippet "3" selects
            // multipleProperty.get(3); in single mode it is "0" and the index is not used.
            int position = Integer.parseInt(selectedMarker.getSnippet());
            if (multipleProperty == null) {
                property = singleProperty;
            } else {
                property = multipleProperty.get(position);
            }
            // Order matters: updateMarkerIcon reverts the old marker using this.selectedMarker and
            // previousSelectedProperty, so both are reassigned only afterwards.
            updateMarkerIcon(selectedMarker);
            this.selectedMarker = selectedMarker;
            previousSelectedProperty = property;
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(selectedMarker.getPosition());
            map.animateCamera(cameraUpdate, 400, null);
            // Replacing under the "preview" tag lets hidePreview find and remove this fragment
            // later.
            getChildFragmentManager().beginTransaction().replace(R.id.map_preview, PropertyPreviewFragment.newInstance(property), "preview").commit();
            H.logD("marker snippet clicked:" + selectedMarker.getSnippet());
            return true;
        });
    }

    private void addMarkersAndMove(List<Property> properties, BoundsFilter filter) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        boolean madePoints = false;
        List<Marker> markers = new ArrayList<>();
        for (int i = 0; i < properties.size(); i++) {
            Property property = properties.get(i);
            if (property.getLocation() != null) {
                boolean isRecommended = property.isRecommended();
                MarkerOptions markerOptions = MarkerHelper.getPropertyMarkerOptions(property.getLocation(), isRecommended);
                // Recommended markers sit above plain ones (0.5 over 0.2), a selected marker rises
                // to 1.0, and landmarks stay at 0.
                markerOptions.zIndex(isRecommended ? 0.5f : 0.2f);
                // The snippet records index i in the full list, not in markers, so when some
                // properties lack a location the click listener still maps back correctly.
                markerOptions.snippet(String.valueOf(i));
                markers.add(map.addMarker(markerOptions));
                LatLng geoLocation = property.getGeoLocation().toLatLng();
                // A null filter lets every located property into the camera bounds.
                if ((filter == null) || filter.filter(geoLocation)) {
                    builder.include(geoLocation);
                    madePoints = true;
                }
            }
        }
        H.logD("markers added");
        setMarkerClickListener(properties, null);
        // When no location passed the filter there are no bounds to fit, so the camera stays put
        // and no map-click listener is installed.
        if (!madePoints) {
            return;
        }
        map.setOnMapClickListener(latLng -> {
            hidePreview();
            if (selectedMarker != null) {
                setMarkerToDefaultCondition(selectedMarker);
            }
        });
        map.setOnMapLoadedCallback(() -> {
            // Fitting bounds waits until the map has loaded, because a bounds camera update needs
            // the map's laid-out size; 15 is the padding in pixels.
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 15));
            H.logD("map moved");
        });
    }

    private void single() {
        // Expects property to be non-null with a location; init comes here whenever properties is
        // null.
        boolean isRecommended = property.isRecommended();
        MarkerOptions markerOptions = MarkerHelper.getPropertyMarkerOptions(property.getLocation(), isRecommended);
        markerOptions.zIndex(isRecommended ? 0.5f : 0.2f);
        markerOptions.snippet(String.valueOf(0));
        Marker marker = map.addMarker(markerOptions);
        setMarkerClickListener(null, property);
        map.setOnMapClickListener(latLng -> {
            hidePreview();
            setMarkerToDefaultCondition(marker);
        });
        // Here 15 is a zoom level, not padding as in addMarkersAndMove.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(property.getLocation(), 15));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the container's layout params are not applied to the
        // root view.
        View rootView = inflater.inflate(R.layout.fragment_map, null);
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_fragment);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Events arrive only between onResume and onPause, so a filter published while the
        // fragment is paused does not reach onEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The my-location layer is switched on only while the page is visible, and only if the map
        // exists and fine location permission is granted.
        updateUserLocationAccess(isVisibleToUser);
        if (isVisibleToUser) {
            Analytics.sendView(AnalyticScreens.PROPERTY_SEARCH_MAP);
        }
    }

    private void updateUserLocationAccess(boolean isVisible) {
        if (map != null && PermissionUtil.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            map.setMyLocationEnabled(isVisible);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers MapFilteredEvent to this method by its name and parameter type.
     */
    public void onEvent(MapFilteredEvent mapFilteredEvent) {
        // kept before the map is ready too; onMapReady shows them
        if (properties == null)
            properties = new Properties();
        properties.setProperties(mapFilteredEvent.getProperties());
        if (map != null) {
            // Clearing the map removes every marker, landmark and polygon, so selectedMarker is
            // dropped before init redraws.
            map.clear();
            selectedMarker = null;
            init();
        }
        hidePreview();
    }

    private void hidePreview() {
        Fragment fragment = getChildFragmentManager().findFragmentByTag("preview");
        if (fragment != null) {
            getChildFragmentManager().beginTransaction().remove(fragment).commit();
            H.logD("preview fragment removed");
        }
    }

    private void updateMarkerIcon(Marker selectedMarker) {
        if (this.selectedMarker != null) {
            this.selectedMarker.setZIndex(0.2f);
            // The old marker's icon is chosen from previousSelectedProperty, since property
            // already points at the newly tapped one.
            this.selectedMarker.setIcon(BitmapDescriptorFactory.fromBitmap
                    (MapResourceProvider.getPropertyBitmap(previousSelectedProperty.isRecommended() ? R.drawable.icon_unselected_recommended : R.drawable.icon_marker_unselected)));
        }
        selectedMarker.setZIndex(1.0f);
        selectedMarker.setIcon(BitmapDescriptorFactory.fromBitmap
                (MapResourceProvider.getPropertyBitmap(property.isRecommended() ? R.drawable.icon_selected_recommended : R.drawable.icon_selected_marker)));

    }

    private void setMarkerToDefaultCondition(Marker marker) {
        // The z-index returns to the plain 0.2, and the unselected icon variant is picked from the
        // current property's recommended flag.
        marker.setZIndex(0.2f);
        marker.setIcon(BitmapDescriptorFactory.fromBitmap
                (MapResourceProvider.getPropertyBitmap(property.isRecommended() ? R.drawable.icon_unselected_recommended : R.drawable.icon_marker_unselected)));

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.map = googleMap;
        map.getUiSettings().setMyLocationButtonEnabled(false);
        map.getUiSettings().setMapToolbarEnabled(false);
        map.getUiSettings().setTiltGesturesEnabled(false);
        // If no results are known yet, drawing waits for a MapFilteredEvent.
        if (properties != null || property != null)
            init();
    }

    private void showLandmarks() {
        if (properties.getLandmarks() != null) {
            for (Landmark landmark : properties.getLandmarks()) {
                MarkerOptions markerOptions = MarkerHelper.getLandmarkMarkerOptions(landmark.getLocation(), landmark.getType());
                markerOptions.zIndex(0f);
                markerOptions.title(landmark.getLocationName());
                map.addMarker(markerOptions);
            }
        }
    }

    private void showHeatMap(HEATMAP_TYPE type, boolean isShown) {
        // Every toggle starts by removing the polygons drawn before, and unchecking stops there.
        heatMapButtons.clearCheck();
        for (Polygon polygon : heatMaps) {
            polygon.remove();
        }
        if (!isShown)
            return;
        Area[] areas;
        switch (type) {
            case EATING:
                areas = downloadedAreas.getVrestaurant();
                break;
            case SHOPPING:
                areas = downloadedAreas.getVshopping();
                break;
            case NIGHTLIFE:
                areas = downloadedAreas.getVnightlife();
                break;
            // SIGHTSEEING falls through to default and uses the phsights array.
            default:
                areas = downloadedAreas.getPhsights();
                break;
        }
        for (Area area : areas) {
            for (entity.Map.heatmap.Polygon poly : area.getPolygons()) {
                drawPolygon(poly.getCoords(), area.getCategory());
            }
        }
    }

    private void drawPolygon(List<List<Double>> coords, String category) {
        List<LatLng> list = new ArrayList<>();
        for (List<Double> coord : coords) {
            // Each coordinate pair is read as latitude first, then longitude.
            list.add(new LatLng(coord.get(0), coord.get(1)));
        }
        Polygon polygon = map.addPolygon(new PolygonOptions().clickable(false).addAll(list));
        heatMaps.add(polygon);
        // Categories A to E share the same last six hex digits and differ only in the leading
        // alpha byte, which rises from 0D to 40, while the z-index rises from 0 to 4, so higher
        // categories draw more opaque and on top; any other category keeps the default polygon
        // style.
        switch (category) {
            case "A":
                customizePolygon(polygon, Color.parseColor("#0Ddaa520"), 0);
                break;
            case "B":
                customizePolygon(polygon, Color.parseColor("#1Adaa520"), 1);
                break;
            case "C":
                customizePolygon(polygon, Color.parseColor("#26daa520"), 2);
                break;
            case "D":
                customizePolygon(polygon, Color.parseColor("#33daa520"), 3);
                break;
            case "E":
                customizePolygon(polygon, Color.parseColor("#40daa520"), 4);
                break;

        }

    }


    private void customizePolygon(Polygon polygon, int color, int zIndex) {
        // The stroke width is 1dp converted to pixels for the device density.
        polygon.setStrokeWidth(PixelUtil.dpToPx(getContext(), 1));
        polygon.setStrokeColor(color);
        polygon.setFillColor(color);
        polygon.setTag(color);
        polygon.setZIndex(zIndex);
    }

    private enum HEATMAP_TYPE {
        SIGHTSEEING, EATING, SHOPPING, NIGHTLIFE
    }
}
