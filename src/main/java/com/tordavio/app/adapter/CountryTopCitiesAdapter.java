/*
 * Shows a country's top cities. Each row has the city name, an optional image and a nested list of
 * that city's hostels. A tap on the row starts a city search through the SearchProperty, while a
 * tap on a nested hostel row, handled by CountryTopCityHostelsAdapter, starts a search for that
 * hostel. Both write the same SearchProperty object, so the last tap decides what
 * SearchResultActivity receives.
 */
package com.tordavio.app.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.tordavio.app.BaseApp;
import com.tordavio.app.R;
import com.tordavio.app.activities.SearchResultActivity;
import com.tordavio.app.model.country.TopCity;

import entity.Property.Search.SearchProperty;

import helper.H;

import java.util.List;

public class CountryTopCitiesAdapter extends RecyclerView.Adapter<CountryTopCitiesAdapter.ViewHolder> {

    private List<TopCity> cities;
    /**
     * The same object is handed down to every nested hostel adapter, so city and hostel taps
     * overwrite each other's values.
     */
    private SearchProperty searchProperty;

    public CountryTopCitiesAdapter(List<TopCity> cities, SearchProperty searchProperty) {
        this.cities = cities;
        this.searchProperty = searchProperty;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_country_top_city, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TopCity currentCity = cities.get(position);
        holder.cityName.setText(currentCity.getCity());
        holder.itemView.setOnClickListener(v -> {
            searchProperty.setCity(currentCity.getCity());
            // a city search, not the hostel of an earlier tap
            searchProperty.setPropertyId(null);
            SearchResultActivity.goTo(BaseApp.getInstance().getCurrentActivity(), searchProperty);
        });
        // A city without an image path hides the image view, so a recycled row cannot go on
        // showing the previous city's picture.
        if (!TextUtils.isEmpty(currentCity.getImagePath())) {
            holder.cityImg.setVisibility(View.VISIBLE);
            // Disk and memory caches are both skipped, so the image is fetched again on every
            // bind.
            Glide.with(holder.itemView.getContext()).load(currentCity.getImagePath()).apply(new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).into(holder.cityImg);
        } else {
            holder.cityImg.setVisibility(View.GONE);
            H.logE("url for city is null in property adapter");
        }
        // A new layout manager and nested adapter are made on every bind, so a reused row never
        // keeps the hostels of the city it showed before.
        holder.cityHostels.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
        holder.cityHostels.setAdapter(new CountryTopCityHostelsAdapter(currentCity, searchProperty));
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.city_name)
        TextView cityName;
        @BindView(R.id.city_img)
        ImageView cityImg;
        @BindView(R.id.city_hostels)
        RecyclerView cityHostels;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
