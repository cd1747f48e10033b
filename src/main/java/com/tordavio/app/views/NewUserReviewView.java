/*
 * View contract that reports messages by string resource id, as a toast or a dialog.
 */
package com.tordavio.app.views;

public interface NewUserReviewView extends LoadingView {
    void showToast(int resId);

    void showDialog(int resId);

}
