/*
 * Reads the SearchProperty from the arguments and, in onCreate, builds a PropertyAdapter and a
 * SearchResultFragmentPresenter, then forwards lifecycle calls to the presenter. The presenter
 * sends pages back through showResults, which replaces or appends to the adapter's list, and
 * through updateResults, which filters the shown list on the UI thread. Paging depends on the
 * adapter's shouldLoadMore flag: onLoadMore clears it before asking for a page, and showResults
 * sets it again only while more pages remain. The filter and sort buttons stay disabled until
 * results appear. The refine panel is a child SearchFragment on the same search, and this fragment
 * toggles its visibility.
 */
package com.tordavio.app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tordavio.app.BaseApp;
import com.tordavio.app.R;
import com.tordavio.app.activities.AppActivity;
import com.tordavio.app.activities.PropertyDetailsActivity;
import com.tordavio.app.adapter.PropertyAdapter;
import com.tordavio.app.events.SortButtonClickedEvent;
import com.tordavio.app.fragments.signin.LoginFragment;
import com.tordavio.app.presenters.SearchResultFragmentPresenter;
import com.tordavio.app.views.SearchResultView;

import de.greenrobot.event.EventBus;

import entity.Property.Property;
import entity.Property.Search.SearchProperty;

import helper.H;

import java.util.ArrayList;
import java.util.List;

/**
 * List tab of the search results: pages in more properties while scrolling, opens the filter and
 * sort choosers, and holds the refine-search panel over the list.
 */
public class SearchResultFragment extends BaseFragment implements SearchResultView, PropertyAdapter.OnLoadMoreListener {

    @BindView(R.id.list_properties)
    RecyclerView listProperties;
    @BindView(R.id.filters_btn)
    LinearLayout filtersBtn;
    @BindView(R.id.sort_btn)
    LinearLayout sortBtn;

    /**
     * Null outside the view's lifetime, and each method that uses it checks for null first.
     */
    private View refineSearch;
    private SearchProperty searchProperty;
    private SearchResultFragmentPresenter presenter;
    private PropertyAdapter adapter;
    private Unbinder unbinder;

    public static SearchResultFragment newInstance(SearchProperty searchProperty) {
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("search_properties", searchProperty);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is not null-checked here, so the fragment must be built through
        // newInstance.
        searchProperty = (SearchProperty) getArguments().getSerializable("search_properties");
        // The adapter is made in onCreate rather than with the view, so the loaded list outlives a
        // view rebuild and onViewCreated only reattaches it.
        adapter = new PropertyAdapter(getContext(), this);
        presenter = new SearchResultFragmentPresenter(this, searchProperty);
        presenter.onCreate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_result, container, false);
        unbinder = ButterKnife.bind(this, view);
        refineSearch = view.findViewById(R.id.refine_search);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listProperties.setLayoutManager(new LinearLayoutManager(getContext()));
        listProperties.setAdapter(adapter);
        adapter.setLoader(listProperties);
        // filters and sort need loaded results
        setBottomBarEnabled(adapter.getItemCount() > 0);
        // the refine form edits the same search this list loads
        if (getChildFragmentManager().findFragmentById(R.id.refine_search) == null)
            getChildFragmentManager().beginTransaction().replace(R.id.refine_search, SearchFragment.newInstance(searchProperty)).commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Dropping the reference makes toggle and hide calls do nothing between views instead of
        // acting on a detached view.
        refineSearch = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onLoadMore() {
        // cleared while the page loads, so scrolling asks only once
        adapter.setShouldLoadMore(false);
        // The page comes back through showResults, which decides whether paging is turned on
        // again.
        presenter.loadMoreProperties();
    }

    @OnClick(R.id.filters_btn)
    void onFiltersClick() {
        presenter.onFiltersClicked();
    }

    @OnClick(R.id.sort_btn)
    void onSortClick() {
        // The event carries the result of H.showRecommended on the properties loaded at the moment
        // of the tap.
        EventBus.getDefault().post(new SortButtonClickedEvent(H.showRecommended(adapter.getProperties())));
    }

    /**
     * Opens the refine panel, or closes it when open.
     */
    public void toggleRefineSearch() {
        // Visibility is read through isRefineSearchOnScreen, so VISIBLE becomes GONE and any other
        // state, GONE or INVISIBLE, becomes VISIBLE.
        if (refineSearch != null)
            refineSearch.setVisibility(isRefineSearchOnScreen() ? View.GONE : View.VISIBLE);
    }

    private void setBottomBarEnabled(boolean enabled) {
        filtersBtn.setEnabled(enabled);
        sortBtn.setEnabled(enabled);
    }

    private void updatePriceLabels() {
        // Guest and night counts are read from the search on every update, so prices follow a
        // refined search.
        adapter.setNumOfGuests(searchProperty.getNumGuests());
        adapter.setNumOfNights(searchProperty.getNumNightsP());
    }

    @Override
    public void showResults(List<Property> properties, boolean isFirstPage, boolean isLastPage) {
        // A first page clears the adapter's own list and replaces it; later pages append, and
        // notifyDataSetChanged redraws the whole list.
        if (isFirstPage) adapter.getProperties().clear();
        updatePriceLabels();
        adapter.addProperties(properties);
        adapter.notifyDataSetChanged();
        // an empty page means there are no more pages
        adapter.setShouldLoadMore(!isLastPage && !properties.isEmpty());
        // The count is taken after appending: an empty first page shows the no-results dialog,
        // while after a page of 20 an empty page keeps the 20, enables the buttons and stops
        // paging.
        if (adapter.getItemCount() == 0) {
            showDialog(R.string.no_properties_found);
        } else {
            enableBottomBarButtons();
        }
    }

    @Override
    public void updateResults(List<Property> properties, boolean isFirstPage, boolean isLastPage) {
        // a copy, so pages added later do not land in the presenter's list; favourite replies
        // call this off the UI thread
        List<Property> shown = new ArrayList<>(properties);
        // The lambda uses the copy and the fields, so all adapter and list work happens on the UI
        // thread.
        H.runOnUi(() -> {
            updatePriceLabels();
            adapter.filterProperties(shown);
            // Only the last page turns paging off here; otherwise the flag stays as showResults or
            // onLoadMore left it.
            if (isLastPage) adapter.setShouldLoadMore(false);
            // A first page jumps back to the top of the list.
            if (isFirstPage) listProperties.scrollToPosition(0);
        });
    }

    @Override
    public void showToastHostels(int count) {
        // The plural form is chosen by the count, which is also the format argument.
        Toast.makeText(getContext(), getResources().getQuantityString(R.plurals.search_properties_found, count, count), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void openPropertyDetails(Property property, SearchProperty searchProperty) {
        PropertyDetailsActivity.goTo(property, searchProperty);
    }

    @Override
    public void hideRefineSearch() {
        if (refineSearch != null) refineSearch.setVisibility(View.GONE);
    }

    @Override
    public boolean isRefineSearchOnScreen() {
        return refineSearch != null && refineSearch.getVisibility() == View.VISIBLE;
    }

    @Override
    public void enableBottomBarButtons() {
        setBottomBarEnabled(true);
    }

    @Override
    public void clearProperties() {
        adapter.clearProperties();
        // Once cleared, paging stays off and the buttons stay disabled until showResults shows
        // items again.
        adapter.setShouldLoadMore(false);
        setBottomBarEnabled(false);
    }

    @Override
    public void disablePagination() {
        adapter.setShouldLoadMore(false);
    }

    @Override
    public void showFavoriteDialog(SearchProperty searchProperty, Property property) {
        FragmentManager fm = getChildFragmentManager();
        String tag = EditFavFragment.class.getSimpleName();
        // The tag lookup allows one favourite dialog at a time, so a second tap while it is open
        // does nothing.
        if (fm.findFragmentByTag(tag) == null) {
            EditFavFragment.newInstance(searchProperty, property).show(fm, tag);
        }
    }

    @Override
    public void goToLogin() {
        ((AppActivity) getActivity()).showFragment(new LoginFragment());
    }

    @Override
    public void showDialog(int resId) {
        H.showDialog(resId);
    }

    @Override
    public void showLoading() {
        BaseApp.getInstance().showLoading();
    }

    @Override
    public void hideLoading() {
        BaseApp.getInstance().hideLoading();
    }
}
