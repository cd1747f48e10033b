/*
 * Reuses the sign-in screen of LoginFragment, swapping in its own layout through getLayout and
 * adding a skip button whose click posts SkipStepClickedEvent on the default EventBus. Whichever
 * subscriber receives that event decides the next booking step.
 */
package com.tordavio.app.fragments.booking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordavio.app.R;
import com.tordavio.app.activities.AppActivity;
import com.tordavio.app.events.booking.SkipStepClickedEvent;
import com.tordavio.app.fragments.signin.LoginFragment;

import de.greenrobot.event.EventBus;

/**
 * Sign-in step of the booking flow; the user may also go on as a guest (SkipStepClickedEvent).
 */
public class FastLoginFragment extends LoginFragment {

    @Override
    protected int getLayout() {
        return R.layout.fragment_fast_login;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = super.onCreateView(inflater, container, savedInstanceState);
        // The layout must contain a view with id skip, or findViewById returns null and this call
        // throws.
        layout.findViewById(R.id.skip).setOnClickListener(v -> EventBus.getDefault().post(new SkipStepClickedEvent()));
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, restoring the bar and title that another screen may have changed;
        // the host must be an AppActivity or the cast fails.
        AppActivity activity = (AppActivity) getActivity();
        activity.setDefaultActionBar();
        activity.setActionBarTitle(getString(R.string.sign_in));
    }
}
