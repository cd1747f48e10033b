/*
 * Carries one flag, fixed at construction, that tells handlers whether the 3DS step should follow
 * payment confirmation.
 */
package com.tordavio.app.events.booking;

public class ConfirmPaymentClickedEvent {
    private boolean goTo3DS;

    public ConfirmPaymentClickedEvent(boolean goTo3DS) {
        this.goTo3DS = goTo3DS;
    }

    public boolean shouldGoTo3DS() {
        return goTo3DS;
    }
}
