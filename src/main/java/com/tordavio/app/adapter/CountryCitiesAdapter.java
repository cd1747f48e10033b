/*
 * Lists a country's cities by name. Tapping a city turns the SearchProperty into a search for that
 * city and opens SearchResultActivity with it. The SearchProperty belongs to the caller and stays
 * changed after the tap, which is why the property id is cleared on each city tap.
 */
package com.tordavio.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tordavio.app.R;
import com.tordavio.app.activities.SearchResultActivity;
import com.tordavio.app.model.country.CountryCity;

import entity.Property.Search.SearchProperty;

import java.util.List;

public class CountryCitiesAdapter extends RecyclerView.Adapter<CountryCitiesAdapter.ViewHolder> {

    private List<CountryCity> cities;
    /**
     * Changed in place on every tap, and never copied.
     */
    private SearchProperty searchProperty;

    public CountryCitiesAdapter(List<CountryCity> cities, SearchProperty searchProperty) {
        this.cities = cities;
        this.searchProperty = searchProperty;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_country_city, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each bind sets a new listener that captures this position's city, so a recycled row
        // opens the city it now shows.
        CountryCity currentCity = cities.get(position);
        holder.cityName.setText(currentCity.getCity());
        // A city search: the city is set and a property id from an earlier hostel tap dropped.
        holder.itemView.setOnClickListener(v -> {
            searchProperty.setCity(currentCity.getCity());
            searchProperty.setPropertyId(null);
            // Results open from the row's own context, while the hostel adapters use BaseApp's
            // current activity.
            SearchResultActivity.goTo(holder.itemView.getContext(), searchProperty);
        });
    }


    @Override
    public int getItemCount() {
        return cities.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.country_city_name)
        TextView cityName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
