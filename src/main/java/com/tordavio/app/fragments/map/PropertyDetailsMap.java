/*
 * Shows one property on a map inside the app's menu screen. It appears either as a static preview
 * that reports taps or, in full-screen mode, as an interactive map with the address, the user's
 * location, switchable heat-map overlays and a street view toggle. Arguments are read in onCreate
 * and views are bound in onCreateView. The map requested in onActivityCreated arrives in
 * onMapReady, which places the property marker and then branches on fullScreenMode. In full-screen
 * mode getHeatMapsData fetches area data into downloadedAreas, setHeatMapBtns reveals buttons for
 * the categories that have data, and each button redraws polygons through showHeatMap and
 * drawPolygon, all tracked in heatMaps so the next toggle can remove them.
 */
package com.tordavio.app.fragments.map;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import api.API;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tordavio.app.BaseApp;
import com.tordavio.app.R;
import com.tordavio.app.customviews.UncheckableRadioButton;
import com.tordavio.app.events.details.PropertyMapClicked;
import com.tordavio.app.fragments.MenuFragment;
import com.tordavio.app.map.RoutesController;
import com.tordavio.app.util.PermissionUtil;
import com.tordavio.app.views.LoadingView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.SupportStreetViewPanoramaFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;

import de.greenrobot.event.EventBus;

import entity.Map.Location.Distance.DistanceUtils;
import entity.Map.heatmap.Area;
import entity.Map.heatmap.Areas;
import entity.Property.Property;
import entity.Property.Search.SearchProperty;

import helper.H;

import java.util.ArrayList;
import java.util.List;

import org.florescu.android.util.PixelUtil;

import routedrawer.model.Duration;
import routedrawer.model.Route;
import routedrawer.model.Routes;

import rx.android.schedulers.AndroidSchedulers;

public class PropertyDetailsMap extends MenuFragment implements LoadingView, OnMapReadyCallback {


    /**
     * hasInfoBlock is stored under the full_screen key and becomes fullScreenMode, which decides
     * between the interactive map and the static preview.
     */
    public static PropertyDetailsMap newInstance(SearchProperty searchProperty, Property property, boolean hasInfoBlock) {
        PropertyDetailsMap fragment = new PropertyDetailsMap();
        Bundle args = new Bundle();
        args.putSerializable("search_properties", searchProperty);
        args.putSerializable("property", property);
        args.putBoolean("full_screen", hasInfoBlock);
        fragment.setArguments(args);
        return fragment;
    }

    public PropertyDetailsMap() {
        super();
    }

    private SupportMapFragment mapFragment;
    private GoogleMap map;
    private Property property;
    private SearchProperty searchProperty;
    /**
     * When true, onActivityCreated measures the distance from the current location to the property
     * and may fetch routes.
     */
    @Deprecated
    private boolean needShowRoute;
    /**
     * Tracks whether the street view panel is meant to be showing; each button tap flips it, and
     * the panorama listener resets it to false when no imagery exists.
     */
    private boolean streetView = false;

    private boolean fullScreenMode;

    /**
     * Every polygon drawn by drawPolygon is added here so showHeatMap can remove them all before
     * drawing another category.
     */
    private ArrayList<Polygon> heatMaps = new ArrayList<>();
    @BindView(R.id.full_address)
    TextView fullAddress;
    @BindView(R.id.hmap_icon_map)
    ImageView streetViewButton;
    @BindView(R.id.address_block)
    LinearLayout lytAddress;
    @BindView(R.id.bt_sightseeing)
    UncheckableRadioButton sightseeing;
    @BindView(R.id.bt_eating)
    UncheckableRadioButton eating;
    @BindView(R.id.bt_nightlife)
    UncheckableRadioButton nightlife;
    @BindView(R.id.bt_shopping)
    UncheckableRadioButton shopping;
    @BindView(R.id.heat_map_buttons)
    RadioGroup heatMapButtons;
    /**
     * Heat-map data from the last successful fetch; null until one arrives.
     */
    private Areas downloadedAreas;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();

        if (bundle != null) {
            property = (Property) bundle.getSerializable("property");
            searchProperty = (SearchProperty) bundle.getSerializable("search_properties");
            fullScreenMode = bundle.getBoolean("full_screen");
        }

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mapFragment is assigned in onCreateView, which runs earlier in the lifecycle; the map
        // itself is delivered later to onMapReady.
        mapFragment.getMapAsync(this);

        // Without fine location permission, or without a property, no route work is done; the map
        // request above has already been made either way.
        if (PermissionUtil.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            H.logD("no permissions to show routes");
            return;
        }

        if (property == null) {
            return;
        }
        if (needShowRoute) {
            LatLng currentLocation = DistanceUtils.getCurrentLocation();
            showRoute(DistanceUtils.getDistance(property.getLocation(), currentLocation));

        }


    }

    @Deprecated
    private void showRoute(float distance) {


        // Routes are fetched only when the distance is below 50 in the units DistanceUtils
        // returns; the results are observed on the main thread and passed to updateInfoBoard.
        if (distance < 50) {
            H.logD("start fetching routes");


            RoutesController routesController = new RoutesController();
            routesController.getAvailableRoutes(DistanceUtils.getCurrentLocation(),
                    property.getLocation()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::updateInfoBoard);
        }


    }

    /**
     * Needs map to be set already; the marker options come from the property, and the camera
     * centres on its location at zoom 15.
     */
    private void showPropertyOnMap() {
        map.addMarker(property.getMarkerOptions());
        if (fullScreenMode) {
            showFullAddress();
        }

        map.moveCamera(CameraUpdateFactory.newLatLngZoom(property.getLocation(), 15F));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_property_map, null);

        // The map fragment is looked up by the id property_map in this fragment's child manager;
        // ButterKnife then fills the @BindView fields from the inflated view.
        mapFragment = (SupportMapFragment) this.getChildFragmentManager()
                .findFragmentById(R.id.property_map);

        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The flag is flipped after every tap, even when no panorama fragment could be obtained
        // and nothing was shown or hidden.
        streetViewButton.setOnClickListener(v -> {
            if (streetView) {
                hideStreetViewFragment();
            } else {
                showStreetViewFragment();
            }
            streetView = !streetView;
        });
    }

    /**
     * Showing is added to the back stack, so Back undoes it; hiding is not.
     */
    private void showStreetViewFragment() {

        SupportStreetViewPanoramaFragment fragment = getSupportStreetViewPanoramaFragment();
        if (fragment != null) {
            getChildFragmentManager()
                    .beginTransaction()
                    .show(fragment)
                    .addToBackStack(null)
                    .commit();
        } else {
            H.logE("street view fragment is null");
        }
    }

    private void hideStreetViewFragment() {
        SupportStreetViewPanoramaFragment fragment = getSupportStreetViewPanoramaFragment();
        if (fragment != null) {
            getChildFragmentManager().beginTransaction().hide(fragment).commit();
        } else {
            H.logE("street view fragment is null");
        }
    }

    /**
     * Returns the panorama fragment registered under the panorama tag, creating and adding it on
     * first use. On creation it also requests the panorama, points it at the property's location
     * and listens for position changes.
     */
    private SupportStreetViewPanoramaFragment getSupportStreetViewPanoramaFragment() {
        SupportStreetViewPanoramaFragment fragment = (SupportStreetViewPanoramaFragment)
                getChildFragmentManager().findFragmentByTag("panorama");
        if (fragment == null) {
            fragment = new SupportStreetViewPanoramaFragment();
            getChildFragmentManager().beginTransaction()
                    .add(com.freshchat.consumer.sdk.R.id.container, fragment, "panorama").commit();

            fragment.getStreetViewPanoramaAsync(panorama -> {
                panorama.setOnStreetViewPanoramaChangeListener(location -> {
                    // A null location or no links means no panorama exists here, so the user is
                    // told and the view is hidden, and the next tap shows it again.
                    if (location == null || location.links == null) {
                        Toast.makeText(getActivity(), R.string.street_view_not_available, Toast.LENGTH_LONG).show();
                        hideStreetViewFragment();
                        streetView = false;
                    }
                });
                panorama.setPosition(property.getLocation());
            });
        }
        return fragment;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Brings the activity's fab back when leaving, but only for properties with a URL;
        // showFullAddress is what hides it.
        if (property.getPropertyUrl() != null) {
            setFabVisibility(true);
        }

    }

    /**
     * Only called in full-screen mode, so the address block ends up visible.
     */
    private void showFullAddress() {
        fullAddress.setText(property.getFullAddressString());
        lytAddress.setVisibility(fullScreenMode ? View.VISIBLE : View.GONE);
        setFabVisibility(false);
    }

    /**
     * Looks up the fab in the activity, not in this fragment's view; if the activity has none,
     * nothing happens. Hiding uses INVISIBLE, so the fab keeps its space in the layout.
     */
    private void setFabVisibility(boolean visibility) {

        if (getActivity().findViewById(R.id.fab) != null) {
            getActivity().findViewById(R.id.fab).setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
        }

    }

    /**
     * Stops quietly if the view is gone, then handles route results in order; a null entry or a
     * null route list ends the whole loop, not just that entry.
     */
    public void updateInfoBoard(List<Routes> routesList) {
        H.logD("start update info board");
        if (getView() == null) {
            return;
        }


        for (Routes routes : routesList) {

            if (routes == null) {
                H.logE("routes is null");
                return;
            }
            List<Route> routeList = routes.routes;
            if (routeList == null) {
                H.logE("routes.routes is null");
                return;
            }

            if (routes.routes.size() > 0) {

                // The duration is read from the first leg of the first route.
                Duration duration = routes.routes.get(0).legs.get(0).duration;

                // no travel mode views are bound here, so a non-empty route always fails
                throw null;


            }


        }

    }

    /**
     * Turns off the location button, the map toolbar and tilt, and places the property before
     * branching on the mode.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.map = googleMap;
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        map.getUiSettings().setMapToolbarEnabled(false);
        map.getUiSettings().setTiltGesturesEnabled(false);
        showPropertyOnMap();

        // Full-screen fetches the heat maps and shows the user's position. The preview turns off
        // scrolling and zooming, and any tap on the map posts PropertyMapClicked with this
        // property on the default EventBus.
        if (fullScreenMode) {

            getHeatMapsData(searchProperty);
            enableUserLocation();
        } else {
            map.getUiSettings().setScrollGesturesEnabled(false);
            map.setOnMapClickListener(latLng -> {
                EventBus.getDefault().post(new PropertyMapClicked(property));
            });
            map.getUiSettings().setZoomGesturesEnabled(false);
        }
    }

    /**
     * setMyLocationEnabled throws a SecurityException without location permission, so the layer is
     * switched on only after this check and otherwise stays off.
     */
    private void enableUserLocation() {
        if (PermissionUtil.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            //Location Permission already granted
            map.setMyLocationEnabled(true);
        }
    }

    /**
     * Both LoadingView callbacks do nothing here; getHeatMapsData calls H.showLoading and
     * H.hideLoading directly instead.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Holder for a route row, filled by PropertyDetailsMap$TravelModeViewHolder_ViewBinding; its
     * fields are package-private so that binding can set them.
     */
    static class TravelModeViewHolder {
        @BindView(R.id.route_mode)
        ImageView icon;

        @BindView(R.id.route_time)
        TextView time;
    }


    /**
     * Requests heat-map areas for the given search. On success the result is cast to Areas, stored
     * in downloadedAreas, and setHeatMapBtns is passed to H.runOnUi. On failure the error text is
     * passed to H.showDialog through H.runOnUi. Both paths call H.hideLoading first.
     */
    private void getHeatMapsData(SearchProperty searchProperty) {
        H.showLoading();
        API.getInstance(BaseApp.getInstance()).getGetCityHeatMapsData(searchProperty, new API.IGetRealTimeObject() {
            @Override
            public void getData(Object data) {
                H.hideLoading();
                downloadedAreas = (Areas) data;
                H.runOnUi(() -> setHeatMapBtns());
            }

            @Override
            public void onError(String errorString) {
                H.hideLoading();
                H.runOnUi(() -> H.showDialog(errorString));
            }
        });
    }

    private void setHeatMapBtns() {
        H.hideLoading();
        // A category button becomes visible only when its array is non-null and non-empty;
        // otherwise its visibility stays as the layout set it.
        if (downloadedAreas != null) {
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
        // Listeners are attached to all four buttons even when downloadedAreas is null.
        sightseeing.setOnCheckedChangeListener((compoundButton, isChecked) -> showHeatMap(HEATMAP_TYPE.SIGHTSEEING, isChecked));
        eating.setOnCheckedChangeListener((compoundButton, isChecked) -> showHeatMap(HEATMAP_TYPE.EATING, isChecked));
        shopping.setOnCheckedChangeListener((compoundButton, isChecked) -> showHeatMap(HEATMAP_TYPE.SHOPPING, isChecked));
        nightlife.setOnCheckedChangeListener((compoundButton, isChecked) -> showHeatMap(HEATMAP_TYPE.NIGHTLIFE, isChecked));
    }

    /**
     * Every polygon drawn so far is removed first, so unchecking leaves no overlay and checking
     * shows only the chosen category. Example: checking EATING with two areas of three polygons
     * each draws six polygons.
     */
    private void showHeatMap(HEATMAP_TYPE type, boolean isShown) {
        heatMapButtons.clearCheck();
        for (Polygon polygon : heatMaps) {
            polygon.remove();
        }
        if (!isShown) {
            return;
        }
        Area[] areas;
        // SIGHTSEEING falls to the default branch, which reads the sights array.
        switch (type) {
            case EATING:
                areas = downloadedAreas.getVrestaurant();
                break;
            case NIGHTLIFE:
                areas = downloadedAreas.getVnightlife();
                break;
            case SHOPPING:
                areas = downloadedAreas.getVshopping();
                break;
            default:
                areas = downloadedAreas.getPhsights();
        }
        for (Area area : areas) {
            for (entity.Map.heatmap.Polygon polygon : area.getPolygons()) {
                drawPolygon(polygon.getCoords(), area.getCategory());
            }
        }
    }

    /**
     * Each coordinate is read as a pair, with latitude at index 0 and longitude at index 1.
     */
    private void drawPolygon(List<List<Double>> coords, String category) {
        List<LatLng> points = new ArrayList<>();
        for (List<Double> coord : coords) {
            points.add(new LatLng(coord.get(0), coord.get(1)));
        }
        Polygon polygon = map.addPolygon(new PolygonOptions()
                .clickable(false)
                .addAll(points));
        // The polygon is added to heatMaps before styling, so it is removed on the next toggle
        // whatever its category.
        heatMaps.add(polygon);
        // Categories A to E share one RGB colour and rise in alpha (0x0D up to 0x40) and in
        // z-index (0 to 4), so E areas are the most opaque and draw on top. Any other category
        // keeps the default polygon style.
        switch (category) {
            case "E":
                customizePolygon(polygon, Color.parseColor("#40daa520"), 4);
                break;
            case "D":
                customizePolygon(polygon, Color.parseColor("#33daa520"), 3);
                break;
            case "C":
                customizePolygon(polygon, Color.parseColor("#26daa520"), 2);
                break;
            case "B":
                customizePolygon(polygon, Color.parseColor("#1Adaa520"), 1);
                break;
            case "A":
                customizePolygon(polygon, Color.parseColor("#0Ddaa520"), 0);
                break;
        }
    }

    /**
     * The stroke is 1 dp converted to pixels for this context; stroke and fill use the same
     * colour, which is also kept as the polygon's tag.
     */
    private void customizePolygon(Polygon polygon, int fillColor, int zIndex) {
        polygon.setStrokeWidth(PixelUtil.dpToPx(getContext(), 1));
        polygon.setStrokeColor(fillColor);
        polygon.setFillColor(fillColor);
        polygon.setTag(fillColor);
        polygon.setZIndex(zIndex);
    }

    /**
     * Selects which array of downloadedAreas showHeatMap draws.
     */
    private enum HEATMAP_TYPE {
        SIGHTSEEING, EATING, SHOPPING, NIGHTLIFE
    }
}
