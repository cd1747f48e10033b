/*
 * Moxy view state for PropertyDetailsFragmentView that implements that interface and adds no
 * members.
 */
package com.tordavio.app.views;

import com.arellomobile.mvp.viewstate.MvpViewState;

public class PropertyDetailsFragmentView$$State extends MvpViewState<PropertyDetailsFragmentView> implements PropertyDetailsFragmentView {
}
