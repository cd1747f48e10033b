package com.tordavio.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tordavio.app.BaseApp;
import com.tordavio.app.R;
import com.tordavio.app.dialog.Checkable;

public class SortPropertiesViewHolder extends CheckableViewHolder {

    @BindView(R.id.icon)
    ImageView icon;

    @BindView(R.id.label)
    TextView name;

    @BindView(R.id.board)
    LinearLayout board;

    public SortPropertiesViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    void init(Checkable checkable) {
        name.setText(checkable.getName());

        // Every call first resets the unchecked look (primary text color, drawable background, no
        // icon tint), so a re-run after a toggle clears the active colors set by makeActive.
        name.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.colorPrimary));
        icon.clearColorFilter();

        board.setBackground(ContextCompat.getDrawable(BaseApp.getInstance(), R.drawable.back));

        // A description of "0" means the item has no icon; otherwise it holds the drawable resource id
        if (checkable.getDescription().equals("0")) {
            icon.setVisibility(View.GONE);
        } else {
            // The description is parsed as an int resource id, so any value other than "0" that is
            // not numeric throws NumberFormatException here.
            icon.setImageResource(Integer.valueOf(checkable.getDescription()));
            icon.setVisibility(View.VISIBLE);
        }

        if (checkable.isChecked()) {
            makeActive();
        }

        // Clicking toggles the item and re-runs init, which restyles the row in place without
        // going through the adapter.
        board.setOnClickListener(v -> {
            checkable.actionOnSetChecked();
            init(checkable);
        });
    }

    private void makeActive() {

        board.setBackgroundColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.checkable_active));

        int color = ContextCompat.getColor(BaseApp.getInstance(), R.color.white);

        name.setTextColor(color);
        icon.setColorFilter(color);
    }
}
