/*
 * Fetches place suggestions for the typed search text and shows them grouped by kind. Short input
 * shows the recent-search history from DbManager instead. Each call cancels the previous request,
 * then debounces and runs a new one off the main thread. Results are delivered on the main thread.
 * There they are split by link type into four section lists, which are flattened into one list
 * with a separator header before each non-empty section. onCreate must run first, because it
 * creates the DbManager and the section lists.
 */
package com.tordavio.app.presenters;

import api.API;

import com.tordavio.app.BaseApp;
import com.tordavio.app.R;
import com.tordavio.app.events.NoSuggestionsEvent;
import com.tordavio.app.events.SuggestionCurrentLocationClickedEvent;
import com.tordavio.app.model.DbManager;
import com.tordavio.app.views.SuggestionView;

import de.greenrobot.event.EventBus;

import entity.Property.Search.SearchCity;
import entity.Property.Search.Suggestion;

import helper.H;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * This class implements searching and showing suggestions
 */
public class SuggestionPresenter {

    /**
     * These section lists are filled by sortIntoSections and emptied by clearSectionedSuggestions.
     */
    private List<Suggestion> properties;
    private List<Suggestion> cities;
    private List<Suggestion> countries;
    private List<Suggestion> regions;
    private SuggestionView suggestionView;
    private Subscription suggestionSubscription;
    private DbManager dbManager;

    public SuggestionPresenter(SuggestionView suggestionView) {
        this.suggestionView = suggestionView;
    }

    public void getSuggestions(String filter) {
        // The earlier request is cancelled first, so its results cannot arrive after the newer
        // text's results.
        if (suggestionSubscription != null && !suggestionSubscription.isUnsubscribed()) {
            suggestionSubscription.unsubscribe();
        }
        SearchCity searchCity = new SearchCity();
        searchCity.setTerm(filter);
        searchCity.setFilter("");
        Observable<List<Suggestion>> observable = API.getInstance().getSuggestions(searchCity);
        // Text is counted after trimming. For example, " ab " counts as 2 characters, so recent
        // searches are shown and no request is made.
        if(filter.trim().length()>=3) {
            suggestionSubscription = observable.debounce(150L, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(list -> {
                        suggestionView.showSuggestions(getSectionedList(list));
                        if (list.isEmpty())
                            EventBus.getDefault().post(new NoSuggestionsEvent(BaseApp.getInstance().getString(R.string.search_no_suggestions)));
                    }, e -> H.showDialog(e.getMessage()));
        } else {
            showRecent();
        }
        // The section lists are emptied after each call, so results sort into empty lists and are
        // not mixed with earlier ones.
        clearSectionedSuggestions();
    }

    public void showRecent() {
        List<Suggestion> suggestions = new ArrayList<>();
        List<Suggestion> historySuggestion = dbManager.getHistorySuggestion();
        // With no history nothing is shown, and the view keeps whatever it already displays.
        if(historySuggestion == null || historySuggestion.size()==0 ) {
           return;
        }
        Suggestion suggestion = new Suggestion();
        suggestion.setSeparator(true);
        // separator type for recent searches
        suggestion.setLinkType(100);
        suggestions.add(suggestion);
        suggestions.addAll(historySuggestion);
        suggestionView.showSuggestions(suggestions);
    }

    public void onCurrentLocationClicked(){
        EventBus.getDefault().post(new SuggestionCurrentLocationClickedEvent());
    }

    private List<Suggestion> getSectionedList(List<Suggestion> list) {
        sortIntoSections(list);
        // Sections always come in the order cities, properties, countries, regions, and empty
        // sections are left out.
        List<Suggestion> suggestions = new ArrayList<>();
        // link types: 0 property, 1 city, 2 country, 5 region
        addSectionedSuggestion(suggestions,1, cities);
        addSectionedSuggestion(suggestions,0, properties);
        addSectionedSuggestion(suggestions,2, countries);
        addSectionedSuggestion(suggestions,5, regions);
        return suggestions;
    }

    private void sortIntoSections(List<Suggestion> results) {
        for(int position=0; position< results.size(); position++) {
            Suggestion suggestion = results.get(position);
            // Suggestions with any link type other than 0, 1, 2 or 5 are dropped.
            switch(suggestion.getLinkType()) {
                case 0:
                    suggestion.setLinkType(0);
                    properties.add(suggestion);
                    break;
                case 1:
                    suggestion.setLinkType(1);
                    cities.add(suggestion);
                    break;
                case 2:
                    suggestion.setLinkType(2);
                    countries.add(suggestion);
                    break;
                case 5:
                    suggestion.setLinkType(5);
                    regions.add(suggestion);
                    break;
            }
        }
        // Cities are sorted by property count in descending order. Comparing counts 3 and 10 gives
        // 10 - 3 = 7, which is positive, so the city with 10 comes first.
        Collections.sort(cities, (lhs, rhs) -> (rhs.getPropertyCount()-lhs.getPropertyCount()));
    }

    public void onCreate() {
        // The lists are created here rather than at declaration, so calling getSuggestions before
        // onCreate would fail.
        dbManager = new DbManager();
        properties = new ArrayList<Suggestion>();
        cities = new ArrayList<Suggestion>();
        countries = new ArrayList<Suggestion>();
        regions = new ArrayList<Suggestion>();
    }

    public void onDestroy() {
        if (suggestionSubscription != null) {
            suggestionSubscription.unsubscribe();
        }
    }

    private void clearSectionedSuggestions() {
        properties.clear();
        cities.clear();
        countries.clear();
        regions.clear();
    }

    private void addSectionedSuggestion(List<Suggestion> suggestions, int type, List<Suggestion> list) {
        // The header carries the section type and item count. For example, 4 cities produce one
        // separator with typeCount 4, followed by the 4 cities.
        if(list.size() > 0) {
            Suggestion suggestion = new Suggestion();
            suggestion.setSeparator(true);
            suggestion.setLinkType(type);
            suggestion.setTypeCount(list.size());
            suggestions.add(suggestion);
            suggestions.addAll(list);
        }
    }
}
