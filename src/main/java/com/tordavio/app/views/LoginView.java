/*
 * Login form contract with loading state and separate error and success feedback.
 */
package com.tordavio.app.views;

public interface LoginView extends LoadingView {
    void showLoginError();

    void showLoginSuccess();
}
