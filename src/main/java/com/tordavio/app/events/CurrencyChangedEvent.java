package com.tordavio.app.events;

import entity.Generic.Currency;

/**
 * Event carrying the currency the user picked.
 */
public class CurrencyChangedEvent {

    /**
     * Set once in the constructor; subscribers read it through getCurrency.
     */
    private final Currency currency;

    public CurrencyChangedEvent(Currency currency) {
        this.currency = currency;
    }

    public Currency getCurrency() {
        return currency;
    }

}
