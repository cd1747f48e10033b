/*
 * Shows a list of landmarks given at creation, with a message in place of the list when there are
 * none. The list is copied into an ArrayList so it can be stored as a Serializable argument, and
 * it is read back when the view is created.
 */
package com.tordavio.app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tordavio.app.R;
import com.tordavio.app.adapter.LandmarksAdapter;

import entity.Map.Landmark;

import java.util.ArrayList;
import java.util.List;

/**
 * Landmarks near a property; a tap opens one in an external map.
 */
public class LandmarksFragment extends BaseFragment {

    @BindView(R.id.landmarks_list)
    RecyclerView landmarksList;
    @BindView(R.id.noLandmarksMsg)
    View noLandmarksMessage;

    private Unbinder unbinder;

    public static LandmarksFragment newInstance(List<Landmark> landmarks) {
        LandmarksFragment fragment = new LandmarksFragment();
        Bundle args = new Bundle();
        // Copied into an ArrayList because the List passed in may not be Serializable; a null list
        // throws a NullPointerException here.
        args.putSerializable("landmarks", new ArrayList<>(landmarks));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_landmarks, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Unchecked cast back to the ArrayList stored by newInstance under the same key.
        List<Landmark> landmarks = (List<Landmark>) requireArguments().getSerializable("landmarks");
        // An empty list shows the message, and the adapter is still attached with nothing in it.
        noLandmarksMessage.setVisibility(landmarks.isEmpty() ? View.VISIBLE : View.GONE);
        LandmarksAdapter adapter = new LandmarksAdapter();
        adapter.setLandmarks(landmarks);
        landmarksList.setLayoutManager(new LinearLayoutManager(getActivity()));
        landmarksList.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
