/*
 * Binds a list of favourite properties to rows showing the preview, name, location, saved dates
 * and note. Every tap posts an EventBus event carrying the row's property, so whichever screen is
 * subscribed decides what happens. setProperties only swaps the list reference, and the rows
 * change once the adapter is notified. editPropertyFromList updates or drops one entry after an
 * edit and tells the caller whether any favourites are left.
 */
package com.tordavio.app.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tordavio.app.R;
import com.tordavio.app.events.AddToFavouriteClickedEvent;
import com.tordavio.app.events.BookFavouriteClickedEvent;
import com.tordavio.app.events.PropertyPreviewClicked;

import de.greenrobot.event.EventBus;

import entity.Property.Property;

import helper.DT;

import java.util.ArrayList;
import java.util.List;

/**
 * Favourite properties with their saved dates and note; a row opens the property, edits the
 * favourite or books it, each through an EventBus event.
 */
public class FavouriteAdapter extends RecyclerView.Adapter<FavouriteAdapter.ViewHolder> {

    private final FragmentActivity activity;
    /**
     * Starts empty, so getItemCount is 0 before setProperties; the list is held by reference, so
     * removals in editPropertyFromList also change the caller's list.
     */
    private List<Property> properties = new ArrayList<>();

    public FavouriteAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_favourite, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Property property = properties.get(position);
        Glide.with(activity).load(property.getBigPreview()).apply(new RequestOptions().centerCrop()).into(holder.preview);
        holder.name.setText(property.getPropertyName());
        holder.location.setText(property.getLocationName());
        // Both dates are formatted by DT.formatArrivalDate and joined with " - ".
        holder.dates.setText(DT.formatArrivalDate(property.getArrivalDate()) + " - " + DT.formatArrivalDate(property.getDepartureDate()));
        holder.note.setText(property.getFavouriteNote());
        // TextUtils.isEmpty treats a null note and an empty note alike, so both hide the row's
        // note.
        holder.note.setVisibility(TextUtils.isEmpty(property.getFavouriteNote()) ? View.GONE : View.VISIBLE);
        // The listeners are set again on every bind, so a recycled row posts the property now
        // bound to it, not the one it showed before.
        holder.preview.setOnClickListener(v -> EventBus.getDefault().post(new PropertyPreviewClicked(property)));
        holder.edit.setOnClickListener(v -> EventBus.getDefault().post(new AddToFavouriteClickedEvent(property)));
        holder.book.setOnClickListener(v -> EventBus.getDefault().post(new BookFavouriteClickedEvent(property)));
    }

    @Override
    public int getItemCount() {
        return properties.size();
    }

    public void setProperties(List<Property> properties) {
        this.properties = properties;
    }

    /**
     * Replaces the entry with the same property number, or removes it when the property is no
     * longer a favourite; returns true when the list is then empty.
     */
    public boolean editPropertyFromList(Property property) {
        // Entries are matched by property number using equals on the stored entry, and only the
        // first match is changed.
        for (int i = 0; i < properties.size(); i++) {
            if (properties.get(i).getPropertyNumber().equals(property.getPropertyNumber())) {
                if (property.isFavourite()) {
                    properties.set(i, property);
                } else {
                    // The break right after the removal ends the loop before the shifted index
                    // could be used.
                    properties.remove(i);
                }
                break;
            }
        }
        // The whole list is refreshed, even when no entry matched.
        notifyDataSetChanged();
        // Also returns true when the list was already empty and nothing matched.
        return properties.isEmpty();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView preview;
        final TextView name;
        final TextView location;
        final TextView dates;
        final TextView note;
        final View edit;
        final View book;

        ViewHolder(View view) {
            super(view);
            preview = view.findViewById(R.id.property_preview);
            name = view.findViewById(R.id.property_name);
            location = view.findViewById(R.id.property_location);
            dates = view.findViewById(R.id.favourite_dates);
            note = view.findViewById(R.id.favourite_note);
            edit = view.findViewById(R.id.edit_favourite);
            book = view.findViewById(R.id.book_favourite);
        }
    }
}
