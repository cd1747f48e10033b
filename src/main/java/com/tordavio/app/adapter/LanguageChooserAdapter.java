/*
 * Shows one row per AppLocal constant, in the order of AppLocal.values(), with its name, flag and
 * description. The checked constant gets a highlighted board and white text through makeActive,
 * and the others are reset to no background and dark text. Tapping a row calls that constant's
 * actionOnSetChecked. The adapter keeps no list or selection of its own and reads everything from
 * AppLocal on each bind.
 */
package com.tordavio.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tordavio.app.BaseApp;
import com.tordavio.app.R;

import java.util.Arrays;

public class LanguageChooserAdapter extends RecyclerView.Adapter<LanguageChooserAdapter.ViewHolder> {

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(BaseApp.getInstance().getCurrentActivity())
                .inflate(R.layout.item_language_chooser, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Position indexes straight into AppLocal.values(), which is why getItemCount returns that
        // same array's length.
        AppLocal local = Arrays.asList(AppLocal.values()).get(position);
        holder.name.setText(local.getName());
        holder.flag.setImageResource(local.getFlag());
        holder.description.setText(local.getDescription());
        // A reused holder may carry the highlight of an earlier checked row, so other rows get
        // the normal look back.
        if (local.isChecked()) {
            makeActive(holder);
        } else {
            holder.board.setBackground(null);
            int dark = ContextCompat.getColor(BaseApp.getInstance(), R.color.dark_text_color);
            holder.name.setTextColor(dark);
            holder.description.setTextColor(dark);
        }
        // Each bind installs a new listener tied to this constant, replacing the one a reused
        // holder carried.
        holder.board.setOnClickListener(view -> local.actionOnSetChecked());
    }

    @Override
    public int getItemCount() {
        return AppLocal.values().length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name)
        TextView name;

        @BindView(R.id.description)
        TextView description;

        @BindView(R.id.board)
        LinearLayout board;

        @BindView(R.id.flag)
        ImageView flag;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Sets the highlight colour on the board and white on both texts. The else branch in
     * onBindViewHolder undoes exactly these three changes.
     */
    private void makeActive(@NonNull LanguageChooserAdapter.ViewHolder holder) {
        holder.board.setBackgroundColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.checkable_active));
        int white = ContextCompat.getColor(BaseApp.getInstance(), R.color.white);
        holder.name.setTextColor(white);
        holder.description.setTextColor(white);
    }
}
