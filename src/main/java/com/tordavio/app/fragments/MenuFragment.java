package com.tordavio.app.fragments;

/**
 * Base of the screens opened from a menu (drawer or toolbar).
 */
public abstract class MenuFragment extends BaseFragment {
}
