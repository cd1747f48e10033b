/*
 * Shows the user's favourite properties in a list with sort buttons, and leaves loading, sorting
 * and navigation decisions to FavouritePresenter, which calls back through the FavouriteView
 * methods. The presenter and adapter are created in onCreate, before any view exists. onCreateView
 * binds the views, onViewCreated attaches the adapter, and the resume, pause and destroy events
 * are forwarded to the presenter. The presenter configures each sort button through the init
 * methods, which store a sort type in the button's tag, and a click sends that tag back to the
 * presenter. The detail screen and the edit dialog open when the presenter asks for them.
 */
package com.tordavio.app.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordavio.app.BaseApp;
import com.tordavio.app.R;
import com.tordavio.app.activities.AppActivity;
import com.tordavio.app.activities.PropertyDetailsActivity;
import com.tordavio.app.adapter.FavouriteAdapter;
import com.tordavio.app.presenters.FavouritePresenter;
import com.tordavio.app.views.FavouriteView;

import entity.Property.Property;
import entity.Property.Search.SearchProperty;

import helper.H;

import java.util.List;

public class FavouriteFragment extends MenuFragment implements FavouriteView {

    @BindView(R.id.list_properties)
    RecyclerView listProperties;
    @BindView(R.id.city_btn)
    Button cityBtn;
    @BindView(R.id.date_btn)
    Button dateBtn;
    @BindView(R.id.name_btn)
    Button nameBtn;
    @BindView(R.id.empty_favourites)
    TextView emptyFavourites;
    @BindView(R.id.sort_layout)
    LinearLayout sortLayout;

    private FavouriteAdapter favouriteAdapter;
    private FavouritePresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter lives for the whole fragment, not just the view, so any callback may
        // arrive while no view exists.
        presenter = new FavouritePresenter(getActivity(), this);
        presenter.onCreate();
        // The adapter is created once here and reattached to each new RecyclerView in
        // onViewCreated.
        favouriteAdapter = new FavouriteAdapter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_favourites, container, false);
        // Fills every BindView field, so those fields are usable only after this call.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        listProperties.setLayoutManager(layoutManager);
        listProperties.setAdapter(favouriteAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast assumes the host is an AppActivity and throws ClassCastException otherwise.
        AppActivity activity = (AppActivity) getActivity();
        activity.setHomeButtonToolbar();
        activity.setActionBarTitle(getString(R.string.my_favorites));
        // Runs after the toolbar is set up, so any data the presenter pushes lands on a configured
        // screen.
        presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void showFavourites(List<Property> properties) {
        // Returns early while there is no view, for example before onCreateView or after the view
        // is destroyed, because the bound views would not exist yet.
        if (getView() == null) return;
        // An empty list shows the empty message and hides the sort bar, and any other list does
        // the opposite.
        setVisibilityViews(properties.isEmpty());
        favouriteAdapter.setProperties(properties);
        favouriteAdapter.notifyDataSetChanged();
    }

    @Override
    public void initCityButton(String type, String label, boolean pressed) {
        initButton(cityBtn, type, label, pressed);
    }

    @Override
    public void initDateButton(String type, String label, boolean pressed) {
        initButton(dateBtn, type, label, pressed);
    }

    @Override
    public void initNameButton(String type, String label, boolean pressed) {
        initButton(nameBtn, type, label, pressed);
    }

    @Override
    public void refresh(Property property) {
        // The adapter reports whether its list is empty after the edit. For example, editing out
        // the last favourite returns true, which swaps the sort bar for the empty message.
        boolean isEmpty = favouriteAdapter.editPropertyFromList(property);
        setVisibilityViews(isEmpty);
        H.logD("favourite adapter notify called");
    }

    @Override
    public void openPropertyDetails(Property property, SearchProperty searchProperty) {
        PropertyDetailsActivity.goTo(this, property, searchProperty);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the property details request is handled, and every other
        // request or result code is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == PropertyDetailsActivity.REQUEST_CODE) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                Property property = (Property) bundle.getSerializable("CHANGED_PROPERTY");
                H.logD("property, searchproperty saved");
            }
        }
    }

    @Override
    public void showLoading() {
        // The loading indicator belongs to the app-wide BaseApp instance rather than to this
        // fragment.
        BaseApp.getInstance().showLoading();
    }

    @Override
    public void hideLoading() {
        BaseApp.getInstance().hideLoading();
    }

    @Override
    public void showFavoriteDialog(SearchProperty searchProperty, Property property) {
        // The child fragment manager ties the dialog to this fragment's lifecycle.
        FragmentManager fm = getChildFragmentManager();
        String tag = EditFavFragment.class.getSimpleName();
        // If a dialog with this tag is already showing, a second request is ignored so two edit
        // dialogs never stack.
        if (fm.findFragmentByTag(tag) == null) {
            EditFavFragment.newInstance(searchProperty, property).show(fm, tag);
        }
    }

    /**
     * true means the list is empty. So setVisibilityViews(true) shows emptyFavourites and hides
     * sortLayout, and false does the reverse.
     */
    private void setVisibilityViews(boolean visibility) {
        int visibilityEmpty = visibility ? View.VISIBLE : View.GONE;
        int visibilitySort = visibility ? View.GONE : View.VISIBLE;
        emptyFavourites.setVisibility(visibilityEmpty);
        sortLayout.setVisibility(visibilitySort);
    }

    /**
     * Makes the button visible and stores the sort type in its tag for the click handlers to read
     * back. A pressed button is coloured green_action and any other is blue_action.
     */
    private void initButton(Button button, String type, String label, boolean pressed) {
        button.setVisibility(View.VISIBLE);
        button.setText(label);
        button.setTag(type);
        button.setBackgroundColor(pressed
                ? H.getColor(R.color.green_action)
                : H.getColor(R.color.blue_action));
    }

    @OnClick(R.id.city_btn)
    public void onCitySortClicked() {
        // Sends the type stored by initCityButton, or null if the presenter has not configured
        // this button yet.
        presenter.onSortClicked((String) cityBtn.getTag());
    }

    @OnClick(R.id.date_btn)
    public void onDateSortClicked() {
        presenter.onSortClicked((String) dateBtn.getTag());
    }

    @OnClick(R.id.name_btn)
    public void onNameSortClicked() {
        presenter.onSortClicked((String) nameBtn.getTag());
    }

}
