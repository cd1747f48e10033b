/*
 * Immutable holder for a cancellation message, code and email text, set only through the
 * constructor and read back through getters.
 */
package com.tordavio.app.model;

public class Cancellation {

    private String message;
    private String code;
    private String emailText;

    public Cancellation(String message, String code, String emailText) {
        this.message = message;
        this.code = code;
        this.emailText = emailText;
    }

    public String getMessage() {
        return message;
    }

    public String getCode() {
        return code;
    }

    public String getEmailText() {
        return emailText;
    }
}
