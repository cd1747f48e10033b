/*
 * Feeds a Spinner of countries. Each row shows a title from one array and a flag drawable from a
 * parallel array at the same index. Both the closed view and the dropdown rows are inflated fresh
 * on every call, and convertView is not reused. Position 0 cannot be picked and is dimmed in the
 * dropdown.
 */
package com.tordavio.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordavio.app.R;

public class CountriesSpinnerAdapter extends ArrayAdapter<String> {

    private Context ctx;
    /**
     * contentArray and imageArray are both indexed by position, so imageArray needs at least as
     * many entries as objects. imageArray holds drawable resource ids.
     */
    private String[] contentArray;
    private Integer[] imageArray;

    public CountriesSpinnerAdapter(Context context, String[] objects, Integer[] imageArray) {
        super(context, R.layout.item_country_spinner, R.id.country_title, objects);
        ctx = context;
        contentArray = objects;
        this.imageArray = imageArray;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomDropDown(position, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, parent);
    }


    public View getCustomDropDown(int position, ViewGroup parent) {
        // A new row is inflated for every position on every call.
        LayoutInflater layoutInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dropdownView = layoutInflater.inflate(R.layout.item_country_dropdown, parent, false);
        TextView txtContent = dropdownView.findViewById(R.id.country_title);
        txtContent.setText(contentArray[position]);
        ImageView imgicon = dropdownView.findViewById(R.id.country_flag);
        imgicon.setImageResource(imageArray[position]);

        // The cast requires the root of item_country_dropdown to be a LinearLayout.
        LinearLayout layout = (LinearLayout) dropdownView;
        // Row 0 gets alpha 0.9 and every other row full opacity, matching the single disabled
        // position in isEnabled.
        if (position == 0) {
            layout.setAlpha(0.9f);
        } else {
            layout.setAlpha(1);
        }

        return dropdownView;
    }


    public View getCustomView(int position, ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View spinnerView = layoutInflater.inflate(R.layout.item_country_spinner, parent, false);
        TextView txtContent = spinnerView.findViewById(R.id.country_title);
        txtContent.setText(contentArray[position]);
        ImageView imgicon = spinnerView.findViewById(R.id.country_flag);
        imgicon.setImageResource(imageArray[position]);

        return spinnerView;
    }


    @Override
    public boolean isEnabled(int position) {
        if (position == 0) {
            return false;
        } else {
            return true;
        }

    }
}
