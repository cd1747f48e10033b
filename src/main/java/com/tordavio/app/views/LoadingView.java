/*
 * Base contract for showing and hiding a loading indicator, extended by many views here.
 */
package com.tordavio.app.views;

public interface LoadingView {

    void showLoading();

    void hideLoading();
}
