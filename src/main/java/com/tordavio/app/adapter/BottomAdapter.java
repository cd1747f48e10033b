/*
 * Feeds a RecyclerView of bottom menu rows from a list of BottomItem, showing each item's title,
 * subtitle and tinted icon. A tapped row is reported by posting a BottomItemClickEvent with the
 * item's type on the default EventBus. setData swaps or clears the list and refreshes the whole
 * view.
 */
package com.tordavio.app.adapter;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tordavio.app.R;
import com.tordavio.app.events.BottomItemClickEvent;
import com.tordavio.app.model.BottomItem;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class BottomAdapter extends RecyclerView.Adapter<BottomAdapter.ViewHolder> {


    private ArrayList<BottomItem> mData = new ArrayList<>();

    /**
     * A non-null list is kept by reference; null clears the list currently held, which is the one
     * last passed in, if any.
     */
    public void setData(ArrayList<BottomItem> data) {
        if (data != null) {
            mData = data;
        } else {
            mData.clear();
        }

        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_bottom_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        BottomItem item = null;
        // Out-of-range positions leave the row as it was instead of throwing.
        if (position < mData.size()) {
            item = mData.get(position);
        }

        if (item == null)
            return;

        viewHolder.name.setText(item.getItemTitle());
        viewHolder.subtitle.setText(item.getSubtitle());

        viewHolder.icon.setImageResource(item.getItemIcon());
        viewHolder.icon.setColorFilter(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.white), PorterDuff.Mode.MULTIPLY);

        // Copied to a final local because the lambda cannot capture item, which is assigned twice.
        BottomItem finalItem = item;
        viewHolder.lyt.setOnClickListener(v -> EventBus.getDefault().post(new BottomItemClickEvent(finalItem.getBottomItemType())));
    }

    public BottomItem getItemInPosition(int pos) {
        // Unlike onBindViewHolder this does not check the range, so a bad position throws.
        return mData.get(pos);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView name, subtitle;
        private ImageView icon;

        private RelativeLayout lyt;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            subtitle = itemView.findViewById(R.id.subtitle);
            icon = itemView.findViewById(R.id.icon);
            lyt = itemView.findViewById(R.id.lyt);
        }
    }
}
