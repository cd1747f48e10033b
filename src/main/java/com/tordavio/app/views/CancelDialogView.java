/*
 * View contract for a cancel screen: loading state, a message dialog and sending an email.
 */
package com.tordavio.app.views;

public interface CancelDialogView extends LoadingView {

    void showDialog(String message);

    void sendEmail();
}
