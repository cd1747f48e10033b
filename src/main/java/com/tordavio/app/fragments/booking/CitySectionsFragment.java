/*
 * Shows the guide sections of the City passed in the arguments. onViewCreated asks the API for
 * that city's sections by id while the loading indicator is up, and the reply is drawn through
 * H.runOnUi as one row per section. Each row shows a caption and a description parsed from HTML,
 * and a tap opens GuidesArticlesFragment for that section. onResume sets the default action bar
 * with the city's name as the title.
 */
package com.tordavio.app.fragments.booking;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import api.API;

import com.tordavio.app.BaseApp;
import com.tordavio.app.R;
import com.tordavio.app.activities.AppActivity;
import com.tordavio.app.fragments.BaseFragment;
import com.tordavio.app.fragments.GuidesArticlesFragment;
import com.tordavio.app.model.City;
import com.tordavio.app.model.Section;

import helper.H;

import java.util.List;

/**
 * The guide sections of one city; a tap opens the section's articles.
 */
public class CitySectionsFragment extends BaseFragment {

    private LinearLayout sectionsList;

    public static CitySectionsFragment newInstance(City city) {
        CitySectionsFragment fragment = new CitySectionsFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("city", city);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Reads the city from the arguments on each call instead of caching it; requireArguments
     * throws if the fragment was not built through newInstance.
     */
    private City getCity() {
        return (City) requireArguments().getSerializable("city");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_city_sections, container, false);
        sectionsList = view.findViewById(R.id.sections_list);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BaseApp.getInstance().showLoading();
        // Only the city's id is sent; the name is used in onResume for the title.
        API.getInstance().getCitySections(getCity().getCityId(), new API.IGetRealTimeObject() {
            @Override
            public void getData(Object data) {
                BaseApp.getInstance().hideLoading();
                H.runOnUi(() -> showSections((List<Section>) data));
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
        activity.setDefaultActionBar();
        activity.setActionBarTitle(getCity().getCityName());
    }

    private void showSections(List<Section> sections) {
        // A reply that arrives after onDestroyView finds getView null and is dropped, which also
        // keeps sectionsList from being used.
        if (getView() == null) return;
        // Removing the old rows first makes a second reply replace the list instead of doubling
        // it.
        sectionsList.removeAllViews();
        for (Section section : sections) {
            // The row gets the list's layout params but is not attached until the addView below.
            View row = getLayoutInflater().inflate(R.layout.item_city_section, sectionsList, false);
            ((TextView) row.findViewById(R.id.section_caption)).setText(section.getCaption());
            ((TextView) row.findViewById(R.id.section_description)).setText(Html.fromHtml(section.getDescription()));
            // Each lambda captures its own section for the articles screen.
            row.setOnClickListener(v ->
                    ((AppActivity) getActivity()).showFragment(GuidesArticlesFragment.newInstance(section)));
            sectionsList.addView(row);
        }
    }
}
