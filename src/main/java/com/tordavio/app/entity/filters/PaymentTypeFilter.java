/*
 * Matches a property whose payment type list contains this filter's exact name, and starts
 * activated, so a freshly initialised Filters already requires one of the listed payment types.
 */
package com.tordavio.app.entity.filters;

import android.text.TextUtils;

import entity.Property.Property;

public class PaymentTypeFilter extends BaseFilter {

    private static final long serialVersionUID = -4720923461837712762L;

    public PaymentTypeFilter(String name) {
        super(name);
        setActivated(true);
    }

    @Override
    public boolean isPass(Property property) {
        if (property.getPaymentTypes() == null) {
            return false;
        }

        // Null entries are skipped; "Cash" passes ["Card", "Cash"].
        for (String paymentType : property.getPaymentTypes()) {
            if (paymentType == null || TextUtils.isEmpty(getName())) {
                continue;
            }

            if (getName().equals(paymentType)) {
                return true;
            }
        }
        return false;
    }
}
