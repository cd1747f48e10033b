package com.tordavio.app.views;

import com.arellomobile.mvp.MvpView;

/**
 * View of the property details fragment; its presenter sends no commands.
 */
public interface PropertyDetailsFragmentView extends MvpView {
}
