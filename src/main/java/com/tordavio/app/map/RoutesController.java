/*
 * Requests directions between two points for every TravelMode value at once and gathers the
 * parsed, non-empty results into one list. The OkHttpClient is injected through the app component
 * when the controller is constructed, and each call builds a new RouteRest around it.
 */
package com.tordavio.app.map;

import androidx.core.util.Pair;

import com.tordavio.app.di.DependencyProvider;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import routedrawer.RouteRest;
import routedrawer.model.Routes;
import routedrawer.model.TravelMode;
import routedrawer.parser.RouteJsonParser;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RoutesController {
    @Inject
    OkHttpClient okHttpClient;

    public RoutesController() {
        // Injection has to happen here, before getAvailableRoutes is called, because that method
        // hands okHttpClient to RouteRest.
        DependencyProvider.getInstance().getAppComponent().inject(this);
    }

    public Observable<List<Routes>> getAvailableRoutes(LatLng fromPoint, LatLng toPoint) {
        RouteRest routeRest = new RouteRest(okHttpClient);
        List<Observable<Pair<String, TravelMode>>> observables = new ArrayList<>();
        for (TravelMode travelMode : TravelMode.values()) {
            observables.add(routeRest.getJsonDirections(fromPoint, toPoint, travelMode));
        }
        // merge emits responses as they arrive, so the list follows the order in which requests
        // finished, not the enum order.
        return Observable
                .merge(observables)
                .observeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(stringTravelModePair -> {
                    Routes route = new RouteJsonParser<Routes>().parse(stringTravelModePair.first, Routes.class);
                    if (route != null) {
                        route.setTravelMode(stringTravelModePair.second);
                    }
                    return route;
                })
                .filter(route -> route != null && route.routes != null && route.routes.size() > 0)
                .doOnError(throwable -> {
                    throw new RuntimeException(throwable);
                })
                .toList();
    }
}
