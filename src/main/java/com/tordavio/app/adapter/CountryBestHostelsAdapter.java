/*
 * Shows a country's best hostels as rows of name, price and rating. Tapping a row points the
 * SearchProperty at that hostel and its city, then opens SearchResultActivity with it from the
 * app's current activity. The SearchProperty is the caller's object rather than a copy, so each
 * tap changes it for everyone holding it.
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
import com.tordavio.app.model.country.CountryHostel;

import entity.Property.Search.SearchProperty;

import java.text.DecimalFormat;
import java.util.List;

public class CountryBestHostelsAdapter extends RecyclerView.Adapter<CountryBestHostelsAdapter.ViewHolder> {

    private List<CountryHostel> properties;
    /**
     * Written on every tap and never copied, so it keeps the values of the last hostel tapped.
     */
    private SearchProperty searchProperty;

    public CountryBestHostelsAdapter(List<CountryHostel> properties, SearchProperty searchProperty) {
        this.properties = properties;
        this.searchProperty = searchProperty;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_country_hostel, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CountryHostel currentHostel = properties.get(position);
        holder.hostelName.setText(currentHostel.getPropertyName());
        holder.hostelPrice.setText(currentHostel.getDisplayPrice());
        // The rating shows at most one decimal and drops a trailing zero: 8.26 shows as 8.3 and
        // 9.0 as 9. The decimal separator follows the default locale.
        String formattedRating = (new DecimalFormat("#.#")).format(Double.valueOf(currentHostel.getAvgRating()));
        holder.hostelRating.setText(formattedRating);
        // The lambda captures this position's hostel, and the listener is set again whenever a
        // recycled holder is rebound.
        holder.itemView.setOnClickListener(v -> {
            searchProperty.setPropertyId(currentHostel.getPropertyNumber());
            searchProperty.setCity(currentHostel.getCityName());
            // Search results open from the activity BaseApp reports as current, not from the row's
            // context.
            SearchResultActivity.goTo(BaseApp.getInstance().getCurrentActivity(), searchProperty);
        });
    }


    @Override
    public int getItemCount() {
        return properties.size();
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
