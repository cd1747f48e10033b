/*
 * Binds one Checkable to a row with a title, a check box, a free label and a clickable board. A
 * tap on the board calls the Checkable's own action and then redraws the row from it.
 * ChooserAdapter creates this holder by reflection through its single-View constructor and calls
 * init on each bind.
 */
package com.tordavio.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tordavio.app.R;
import com.tordavio.app.dialog.Checkable;

public class CheckBoxViewHolder extends CheckableViewHolder {
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.facility_title)
    TextView facilityTitle;
    @BindView(R.id.board)
    LinearLayout board;
    @BindView(R.id.free_label)
    TextView freeLabel;

    public CheckBoxViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    void init(Checkable checkable) {
        facilityTitle.setText(checkable.getName());
        // TextUtils.isEmpty treats null as empty, so a missing description hides the free label
        // the same way an empty one does.
        if (!TextUtils.isEmpty(checkable.getDescription())) {
            facilityTitle.setVisibility(View.VISIBLE);
            facilityTitle.setText(checkable.getName());
            freeLabel.setVisibility(View.VISIBLE);
        } else {
            freeLabel.setVisibility(View.GONE);
        }
        // Direct taps on the box are ignored, so only the board listener changes state and the box
        // just mirrors isChecked.
        checkBox.setClickable(false);
        checkBox.setChecked(checkable.isChecked());

        board.setOnClickListener(v -> {
            checkable.actionOnSetChecked();
            // Re-running init makes the box show the state left after actionOnSetChecked; it also
            // replaces this listener with an equivalent one.
            init(checkable); // update view data
        });
    }
}
