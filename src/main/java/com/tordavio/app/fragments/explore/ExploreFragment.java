/*
 * Binds its views with ButterKnife, loads the background image with Glide, hosts a SearchFragment
 * in search_container and fills the bottom menu with three BottomItem entries shown by
 * BottomAdapter. The child SearchFragment is added only on first creation, and the toolbar is
 * reset to the home style and app name on each resume.
 */
package com.tordavio.app.fragments.explore;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tordavio.app.R;
import com.tordavio.app.activities.AppActivity;
import com.tordavio.app.adapter.BottomAdapter;
import com.tordavio.app.fragments.MenuFragment;
import com.tordavio.app.fragments.SearchFragment;
import com.tordavio.app.model.BottomItem;
import com.tordavio.app.model.BottomItemType;
import com.tordavio.app.views.TextureVideoView;

import java.util.ArrayList;

/**
 * Home screen: the search form over a background, with the bottom menu (translator, bookings,
 * directions), whose clicks the main presenter handles.
 */
public class ExploreFragment extends MenuFragment {

    @BindView(R.id.imgMainBackground)
    ImageView imgMainBackground;

    @BindView(R.id.textureView)
    TextureVideoView mTextureVideoView;

    @BindView(R.id.explore_bottom_menu)
    RecyclerView bottomRecycler;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_explore, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Glide.with(this) ties the load to the fragment's lifecycle; centerCrop fills the view,
        // cutting the image edges as needed.
        Glide.with(this).load(R.drawable.explore_bkcg).apply(new RequestOptions().centerCrop()).into(imgMainBackground);
        // After recreation the child manager restores the SearchFragment itself, so replacing it
        // again would throw away the restored one and its state.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().replace(R.id.search_container, new SearchFragment()).commit();
        }
        // The list order is the left-to-right order of the menu items.
        ArrayList<BottomItem> items = new ArrayList<>();
        items.add(new BottomItem(BottomItemType.TRANSLATE, getString(R.string.translator), getString(R.string.bottom_translate_subtitle), R.drawable.icon_translate));
        items.add(new BottomItem(BottomItemType.MY_BOOKINGS, getString(R.string.bottom_my_bookings), getString(R.string.bottom_my_bookings_subtitle), R.drawable.icon_my_bookings));
        items.add(new BottomItem(BottomItemType.DIRECTIONS, getString(R.string.bottom_directions), getString(R.string.bottom_directions_subtitle), R.drawable.icon_directions));
        BottomAdapter adapter = new BottomAdapter();
        adapter.setData(items);
        // The span count equals the item count, so all three items share one row.
        bottomRecycler.setLayoutManager(new GridLayoutManager(getContext(), items.size()));
        bottomRecycler.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppActivity activity = (AppActivity) getActivity();
        activity.setHomeButtonToolbar();
        // Title and toolbar style are set on every resume, since other screens change them.
        activity.setActionBarTitle(getString(R.string.app_name));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
