/*
 * Host screen contract with loading state and a callback for successful login.
 */
package com.tordavio.app.views;

public interface LoginActivityView extends LoadingView {
    void onSuccessLogin();
}
