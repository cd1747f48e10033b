/*
 * Lists landmarks by name and opens an external map at a landmark's location when its row board is
 * tapped. Rows are inflated with the current activity from BaseApp. setLandmarks swaps in the list
 * that onBindViewHolder and getItemCount both read.
 */
package com.tordavio.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tordavio.app.BaseApp;
import com.tordavio.app.R;

import entity.Generic.GeoLocation;
import entity.Map.Landmark;

import helper.MapUtils;

import java.util.ArrayList;
import java.util.List;

public class LandmarksAdapter extends RecyclerView.Adapter<LandmarksAdapter.ViewHolder> {

    /**
     * Starts empty, so no rows appear until setLandmarks runs.
     */
    private List<Landmark> landmarks = new ArrayList<>();

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(BaseApp.getInstance().getCurrentActivity()).inflate(R.layout.item_landmark, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Landmark landmark = landmarks.get(position);
        holder.name.setText(landmark.getName());
        // The location is fetched and turned into strings with String.valueOf only when the row is
        // tapped, not when it is bound, so it reflects the landmark's location at click time.
        holder.board.setOnClickListener(view -> {
            GeoLocation geoLocation = landmark.getGeoLocation();
            MapUtils.goToExternalMap(String.valueOf(geoLocation.getLatitude()),
                    String.valueOf(geoLocation.getLongitude()));
        });
    }

    @Override
    public int getItemCount() {
        return landmarks.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name)
        TextView name;

        @BindView(R.id.board)
        View board;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Stores the list by reference with no notify call, so the caller has to trigger the refresh.
     */
    public void setLandmarks(List<Landmark> landmarks) {
        this.landmarks = landmarks;
    }
}
