/*
 * Shows one flat list of search suggestions in which header rows and entry rows are mixed. The
 * view type of each row is its layout resource id, so onCreateViewHolder inflates that id directly
 * and picks the holder class from it. Binding then branches on the holder class. Header rows get a
 * label and icon chosen by link type. Entry rows get two texts chosen by link type, plus a click
 * that posts a SuggestionSelectedEvent on the default EventBus. The list is swapped wholesale
 * through setSuggestions, and the caller must then notify the adapter.
 */
package com.tordavio.app.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tordavio.app.R;
import com.tordavio.app.events.SuggestionSelectedEvent;

import de.greenrobot.event.EventBus;

import entity.Property.Search.Suggestion;

import java.util.ArrayList;
import java.util.List;

class SuggestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 and nothing is drawn before the first setSuggestions
     * call.
     */
    private List<Suggestion> suggestions = new ArrayList<>();

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the layout id returned by getItemViewType, so it is passed straight to
        // inflate.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);

        // Only the separator layout gets a SeparatorHolder; any other layout id gets a
        // SuggestionHolder.
        return viewType == R.layout.row_item_search_separator
                ? new SeparatorHolder(view)
                : new SuggestionHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final Suggestion suggestion = suggestions.get(position);

        if (holder instanceof SeparatorHolder) {
            setSeparator(suggestion, (SeparatorHolder) holder);

        } else {
            SuggestionHolder suggestionHolder = (SuggestionHolder) holder;

            // The divider line under an entry is hidden when the next row is a header, so a header
            // is not drawn right after a line.
            initSuggestionHolder(suggestion, suggestionHolder, shouldHideLine(position));

            // The listener is set again on every bind, so a recycled holder posts the suggestion
            // it now shows, not the one from an earlier bind.
            suggestionHolder.lytSuggestion.setOnClickListener((view) ->
                    EventBus.getDefault().post(new SuggestionSelectedEvent(suggestion))
            );
        }
    }

    /**
     * Keeps the caller's list object itself rather than a copy, and does not notify;
     * SuggestionDialog calls notifyDataSetChanged after each call.
     */
    void setSuggestions(List<Suggestion> suggestions) {
        this.suggestions = suggestions;
    }

    private void setSeparator(Suggestion suggestion, SeparatorHolder holder) {
        // Only link types 1, 0, 5, 2 and 100 are handled; any other type leaves the text and icon
        // from the holder's previous bind.
        switch (suggestion.getLinkType()) {
            case 1: { // city
                String nominative = holder.itemView.getContext().getString(R.string.city);
                // A count above 1 fills a format string with the count, e.g. a count of 3 gives
                // getString(R.string.cities, 3); a count of 1 or 0 falls back to the singular
                // label.
                String genitive = suggestion.getTypeCount() > 1
                        ? holder.itemView.getContext().getString(R.string.cities, suggestion.getTypeCount())
                        : nominative;

                holder.separator.setText(genitive);
                // The padding value is in pixels, so the gap between icon and text varies with
                // screen density.
                holder.separator.setCompoundDrawablePadding(15);
                holder.separator.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_city_suggestion, 0, 0, 0);
                break;
            }
            case 0: { // property
                String nominative = holder.itemView.getContext().getString(R.string.property);
                String genitive = suggestion.getTypeCount() > 1
                        ? holder.itemView.getContext().getString(R.string.d_properties_was_found, suggestion.getTypeCount())
                        : nominative;

                holder.separator.setText(genitive);
                holder.separator.setCompoundDrawablePadding(15);
                holder.separator.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_city_property, 0, 0, 0);
                break;
            }
            case 5: { // region
                String nominative = holder.itemView.getContext().getString(R.string.region);
                String genitive = suggestion.getTypeCount() > 1
                        ? holder.itemView.getContext().getString(R.string.regions, suggestion.getTypeCount())
                        : nominative;

                holder.separator.setText(genitive);
                holder.separator.setCompoundDrawablePadding(15);
                holder.separator.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_region, 0, 0, 0);
                break;
            }
            case 2: { // country
                String nominative = holder.itemView.getContext().getString(R.string.country);
                String genitive = suggestion.getTypeCount() > 1
                        ? holder.itemView.getContext().getString(R.string.countries, suggestion.getTypeCount())
                        : nominative;

                holder.separator.setText(genitive);
                holder.separator.setCompoundDrawablePadding(15);
                holder.separator.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_country_flag, 0, 0, 0);
                break;
            }
            // Recent searches has no icon, so one left by an earlier bind of this recycled holder
            // is cleared.
            case 100: { // recent searches
                holder.separator.setText(R.string.recent_searches_text);
                holder.separator.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;
            }
        }
    }

    private void initSuggestionHolder(Suggestion suggestion, SuggestionHolder suggestionHolder, boolean hideSeparator) {
        // A link type outside these cases leaves both texts as they were from the holder's
        // previous bind.
        switch (suggestion.getLinkType()) {
            case 0: { // property
                // The trailing ", " joins the two TextViews so they read as "first, second" on
                // screen.
                suggestionHolder.city.setText(String.format("%s, ", suggestion.getPropertyName()));
                suggestionHolder.country.setText(suggestion.getCityLang());
                break;
            }
            case 100: // current location, kept with its city and country
            case 1: { // city
                suggestionHolder.city.setText(String.format("%s, ", suggestion.getCityLang()));
                suggestionHolder.country.setText(suggestion.getCountryLang());
                break;
            }
            case 5: { // region
                suggestionHolder.city.setText(String.format("%s, ", suggestion.getRegionLang()));
                suggestionHolder.country.setText(suggestion.getCountryLang());
                break;
            }
            case 2: { // country
                suggestionHolder.city.setText(String.format("%s, ", suggestion.getCountryLang()));
                suggestionHolder.country.setText(suggestion.getContinentLang());
            }
        }

        // The line is shown again when not hidden, as a recycled holder may come with it GONE.
        if (hideSeparator) {
            suggestionHolder.lineSeparator.setVisibility(View.GONE);
        } else {
            suggestionHolder.lineSeparator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        final Suggestion suggestion = suggestions.get(position);

        // A null entry gets view type 0 rather than either layout id.
        return suggestion != null
                ? suggestion.isSeparator() ? R.layout.row_item_search_separator : R.layout.row_item_search
                : 0;
    }

    @Override
    public int getItemCount() {
        return suggestions.size();
    }

    private boolean shouldHideLine(int position) {
        final int nextPosition = position + 1;

        // This checks whether the row below is a header and stays in bounds at the end of the
        // list. With 5 items, position 3 checks item 4. Position 4 gives 5, which is past the last
        // index 4, so the last row always keeps its line.
        return nextPosition <= suggestions.size() - 1 && suggestions.get(nextPosition).isSeparator();
    }

    private class SuggestionHolder extends RecyclerView.ViewHolder {

        LinearLayout lytSuggestion;
        TextView city;
        TextView country;

        View lineSeparator;

        SuggestionHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused on every bind.
            lytSuggestion = itemView.findViewById(R.id.lytSuggestion);
            city = itemView.findViewById(R.id.txtCityCountry);
            country = itemView.findViewById(R.id.txtCountry);
            TextView addition = itemView.findViewById(R.id.txtAddition);
            lineSeparator = itemView.findViewById(R.id.lineSeparator);
        }
    }

    private class SeparatorHolder extends RecyclerView.ViewHolder {

        TextView separator;

        public SeparatorHolder(View itemView) {
            super(itemView);
            separator = itemView.findViewById(R.id.separatorText);
        }
    }
}
