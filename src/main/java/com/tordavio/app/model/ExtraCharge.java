/*
 * Read-only holder pairing an extra charge's name with its BigDecimal amount, exposed through two
 * getters.
 */
package com.tordavio.app.model;

import java.math.BigDecimal;

public class ExtraCharge
{
    private BigDecimal amount;
    private String name;

    public BigDecimal getAmount()
    {
        return amount;
    }

    public String getName()
    {
        return name;
    }
}
