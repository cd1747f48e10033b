/*
 * Feeds a RecyclerView from a list of amenity names. onCreateViewHolder inflates item_free_amenity
 * with the given context, the holder keeps its amenity_name TextView, and onBindViewHolder writes
 * the name at the row's position. The list is held by reference, so changes to it show only after
 * the caller notifies the adapter.
 */
package com.tordavio.app.ui.payment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tordavio.app.R;

import java.util.List;

/**
 * A room's free amenities in the booking summary, each name after a check mark.
 */
public class FreeAmenitiesAdapter extends RecyclerView.Adapter<FreeAmenitiesAdapter.ViewHolder> {

    private final List<String> amenities;
    private final Context context;

    public FreeAmenitiesAdapter(List<String> amenities, Context context) {
        this.amenities = amenities;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_free_amenity, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // {fa-check} is Iconify icon markup that becomes a check mark only if this view renders
        // Iconify icons. For example, "Wi-Fi" is set as "{fa-check} Wi-Fi".
        holder.name.setText("{fa-check} " + amenities.get(position));
    }

    @Override
    public int getItemCount() {
        return amenities.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final TextView name;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.amenity_name);
        }
    }
}
