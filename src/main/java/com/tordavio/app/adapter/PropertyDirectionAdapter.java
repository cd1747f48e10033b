/*
 * Shows a property's transport options as rows of FontAwesome icons and Lato text.
 * onCreateViewHolder loads three typefaces into fields shared by all rows, and onBindViewHolder
 * uses them through setIconTo and setTextTo. Binding therefore relies on a holder having been
 * created first, which RecyclerView always does before binding it. An icon or text with an empty
 * string is hidden and a non-empty one is made visible again, since holders are reused across
 * positions.
 */
package com.tordavio.app.adapter;

import android.graphics.Typeface;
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

import entity.Property.Transport;

import java.util.ArrayList;
import java.util.List;

public class PropertyDirectionAdapter extends RecyclerView.Adapter<PropertyDirectionAdapter.ViewHolder> {

    /**
     * The constructor replaces this default with the caller's list, which is kept by reference.
     */
    private List<Transport> transports = new ArrayList<>();
    private Typeface typeFaceAwesome;
    private Typeface typeFaceLato;
    private Typeface typeFaceLatoBold;

    public PropertyDirectionAdapter(List<Transport> transports) {
        this.transports = transports;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Typefaces are reloaded on every holder creation and overwrite the shared fields, so all
        // rows end up using the most recently loaded instances.
        typeFaceAwesome = Typeface.createFromAsset(parent.getContext().getAssets(),
                "fonts2/fontawesome-webfont.ttf");
        typeFaceLato = Typeface.createFromAsset(parent.getContext().getAssets(),
                "fonts2/Lato-Regular.ttf");
        typeFaceLatoBold = Typeface.createFromAsset(parent.getContext().getAssets(),
                "fonts2/Lato-Bold.ttf");

        View view = LayoutInflater.from(BaseApp.getInstance().getCurrentActivity())
                .inflate(R.layout.item_property_direction, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Transport transport = transports.get(position);

        setIconTo(holder.directionStationIcon, transport.getStationTypeIcon());
        setIconTo(holder.directionPropertyIcon, transport.getTimeToPropertyIcon());
        setIconTo(holder.directionByCarIcon, transport.getTimeByCarIcon());
        setIconTo(holder.directionByPublicTransportationIcon, transport.getTimeByPublicTransportationIcon());

        // The station type is always shown, in bold, with no empty check, unlike the fields below.
        holder.directionStation.setTypeface(typeFaceLatoBold);
        holder.directionStation.setText(transport.getStationType());

        setTextTo(holder.directionLineNumber, transport.getLineNumber());
        setTextTo(holder.directionProperty, transport.getTimeToProperty());
        setTextTo(holder.directionByCar, transport.getTimeByCar());
        setTextTo(holder.directionByPublicTransportation, transport.getTimeByPublicTransportation());
        setTextTo(holder.directionDesc, transport.getDescription());
    }

    @Override
    public int getItemCount() {
        return transports.size();
    }

    /**
     * value must not be null because length() is called on it. An empty string hides the view, and
     * anything else shows it in regular Lato.
     */
    private void setTextTo(TextView textView, String value) {
        if (value.length() > 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setTypeface(typeFaceLato);
            textView.setText(value);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    // value is a hexadecimal code point of a FontAwesome glyph
    private void setIconTo(TextView textView, String value) {
        if (value.length() > 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setTypeface(typeFaceAwesome);
            // Example: "41" parses to 65, and Character.toChars(65) gives the one-character string
            // "A". A code point above FFFF gives a surrogate pair, and non-hex text throws
            // NumberFormatException.
            int codePoint = Integer.parseInt(value, 16);
            textView.setText(new String(Character.toChars(codePoint)));
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * ButterKnife.bind in the constructor assigns each field, so every id must exist in the
     * item_property_direction row inflated above.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.direction_station_icon)
        TextView directionStationIcon;

        @BindView(R.id.direction_station)
        TextView directionStation;

        @BindView(R.id.direction_property_icon)
        TextView directionPropertyIcon;

        @BindView(R.id.direction_property)
        TextView directionProperty;

        @BindView(R.id.direction_by_car_icon)
        TextView directionByCarIcon;

        @BindView(R.id.direction_by_car)
        TextView directionByCar;

        @BindView(R.id.direction_by_public_transportation_icon)
        TextView directionByPublicTransportationIcon;

        @BindView(R.id.direction_by_public_transportation)
        TextView directionByPublicTransportation;

        @BindView(R.id.direction_line_number)
        TextView directionLineNumber;

        @BindView(R.id.direction_desc)
        TextView directionDesc;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
