/*
 * Lists the hostels of one top city inside that city's row in CountryTopCitiesAdapter, reading
 * them by position from the city's properties array. Each row shows name, price and a rating with
 * at most one decimal. A tap points the SearchProperty at the hostel and its enclosing city, then
 * opens SearchResultActivity from BaseApp's current activity.
 */
package com.tordavio.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tordavio.app.BaseApp;
import com.tordavio.app.R;
import com.tordavio.app.activities.SearchResultActivity;
import com.tordavio.app.model.country.TopCity;
import com.tordavio.app.model.country.TopCityProperty;

import entity.Property.Search.SearchProperty;

import java.text.DecimalFormat;

public class CountryTopCityHostelsAdapter extends RecyclerView.Adapter<CountryTopCityHostelsAdapter.ViewHolder> {

    private TopCity city;
    private SearchProperty searchProperty;

    /**
     * Package-private: CountryTopCitiesAdapter builds a new instance of this adapter for each city
     * row it binds.
     */
    CountryTopCityHostelsAdapter(TopCity city, SearchProperty searchProperty) {
        this.city = city;
        this.searchProperty = searchProperty;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_country_hostel, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Positions index straight into the properties array and run from 0 to its length minus
        // one, the same length getItemCount reports.
        TopCityProperty currentProperty = city.getProperties()[position];
        holder.hostelName.setText(currentProperty.getPropertyName());
        holder.hostelPrice.setText(currentProperty.getDisplayPrice());
        // At most one decimal is shown: 7.86 shows as 7.9 and 8.0 as 8, with the separator
        // following the default locale.
        String formattedRating = (new DecimalFormat("#.#")).format(Double.valueOf(currentProperty.getAvgRating()));
        holder.hostelRating.setText(formattedRating);
        holder.itemView.setOnClickListener(v -> {
            // The shared SearchProperty is set on tap to this hostel and its city.
            searchProperty.setCity(city.getCity());
            searchProperty.setPropertyId(currentProperty.getPropertyNumber());
            SearchResultActivity.goTo(BaseApp.getInstance().getCurrentActivity(), searchProperty);
        });
    }

    @Override
    public int getItemCount() {
        return city.getProperties().length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.hostel_rating)
        TextView hostelRating;
        @BindView(R.id.hostel_name)
        TextView hostelName;
        @BindView(R.id.hostel_price)
        TextView hostelPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
