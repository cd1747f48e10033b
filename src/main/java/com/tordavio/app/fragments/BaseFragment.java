package com.tordavio.app.fragments;

import com.arellomobile.mvp.MvpAppCompatFragment;

/**
 * Base of the app's fragments, so they can hold Moxy presenters.
 */
public abstract class BaseFragment extends MvpAppCompatFragment {
}
