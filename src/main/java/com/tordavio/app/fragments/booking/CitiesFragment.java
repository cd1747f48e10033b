/*
 * Asks the API for the list of cities when the view is created, and shows the app-wide loading
 * indicator until a reply or an error arrives. The reply is cast to a list of City and drawn
 * through H.runOnUi as one inflated row per city, each with a name, an image and a tap that opens
 * CitySectionsFragment. onResume sets the toolbar home button and the title every time the screen
 * returns.
 */
package com.tordavio.app.fragments.booking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import api.API;

import com.bumptech.glide.Glide;
import com.tordavio.app.BaseApp;
import com.tordavio.app.R;
import com.tordavio.app.activities.AppActivity;
import com.tordavio.app.fragments.MenuFragment;
import com.tordavio.app.model.City;

import helper.H;

import java.util.List;

/**
 * Lists the cities that have guides; a tap opens the city's guide sections.
 */
public class CitiesFragment extends MenuFragment {

    private LinearLayout citiesList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cities, container, false);
        citiesList = view.findViewById(R.id.cities_list);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BaseApp.getInstance().showLoading();
        // Every view creation sends a new request, and nothing here caches the reply.
        API.getInstance().getCities(new API.IGetRealTimeObject() {
            @Override
            public void getData(Object data) {
                BaseApp.getInstance().hideLoading();
                // The data is cast to List<City> without a check, so the API must return that type
                // for this request.
                H.runOnUi(() -> showCities((List<City>) data));
            }

            @Override
            public void onError(String error) {
                BaseApp.getInstance().hideLoading();
                H.showDialog(error);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        AppActivity activity = (AppActivity) getActivity();
        activity.setHomeButtonToolbar();
        activity.setActionBarTitle(getString(R.string.city_guides));
    }

    private void showCities(List<City> cities) {
        // The reply may come after the view is gone.
        if (getView() == null) return;
        // Old rows are removed first, so a later reply replaces the list instead of adding to it.
        citiesList.removeAllViews();
        for (City city : cities) {
            // Inflating with the parent but without attaching gives the row the list's layout
            // params; it is added by the addView below.
            View row = getLayoutInflater().inflate(R.layout.item_city, citiesList, false);
            ((TextView) row.findViewById(R.id.city_name)).setText(city.getCityName());
            Glide.with(this).load(city.getImage()).into((ImageView) row.findViewById(R.id.city_image));
            // Each lambda captures its own city, so every row opens the sections of the city it
            // shows.
            row.setOnClickListener(v ->
                    ((AppActivity) getActivity()).showFragment(CitySectionsFragment.newInstance(city)));
            citiesList.addView(row);
        }
    }
}
