/*
 * Draws one Checkable as a box with a name and an optional description, styled as active when the
 * item is checked. init first restores every inactive style and then applies the active one, so a
 * recycled holder never keeps the look of its previous item. A click lets the item update its
 * checked state and then redraws only this box.
 */
package com.tordavio.app.adapter;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tordavio.app.BaseApp;
import com.tordavio.app.R;
import com.tordavio.app.dialog.Checkable;

public class BoxViewHolder extends CheckableViewHolder {

    @BindView(R.id.box_checkable_name)
    TextView name;

    @BindView(R.id.tv_description)
    TextView description;

    @BindView(R.id.board)
    LinearLayout board;

    public BoxViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    @Override
    void init(Checkable checkable) {
        name.setText(checkable.getName());
        name.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.colorPrimary));
        board.setBackground(ContextCompat.getDrawable(BaseApp.getInstance(), R.drawable.back));
        name.setGravity(Gravity.NO_GRAVITY);
        description.setVisibility(View.VISIBLE);
        description.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.grey_checkable));

        String descriptionText = checkable.getDescription();
        // A null or empty description hides that view and centres the name vertically in the box.
        if (descriptionText != null && descriptionText.length() > 0) {
            description.setText(descriptionText);
        } else {
            name.setGravity(Gravity.CENTER_VERTICAL);
            description.setVisibility(View.GONE);
        }

        if (checkable.isChecked()) {
            makeActive();
        }

        // Items whose state the action changes elsewhere, e.g. an AppLocal unchecking the others,
        // are not redrawn here; the list must be refreshed for that.
        board.setOnClickListener(view -> {
            checkable.actionOnSetChecked();
            init(checkable);
        });
    }

    private void makeActive() {
        board.setBackgroundColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.checkable_active));

        int textColor = ContextCompat.getColor(BaseApp.getInstance(), R.color.white);

        name.setTextColor(textColor);
        description.setTextColor(textColor);
    }
}
