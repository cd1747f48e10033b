/*
 * Keeps two flags for a named filter: checked is the pending choice toggled from the UI, and
 * activated is the committed choice that filtering reads. apply copies checked into activated, and
 * sync resets checked to activated, so a dialog's edits can be either confirmed or dropped.
 */
package com.tordavio.app.entity.filters;

import java.io.Serializable;

abstract class BaseFilter implements Filterable, Serializable {

    private static final long serialVersionUID = -3752902867719644622L;

    private String name;
    private String description;
    private boolean checked;
    private boolean activated;

    BaseFilter(String name) {
        this.name = name;
    }
    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void actionOnSetChecked() {
        checked = !checked;
    }
    @Override
    public void apply() {
        activated = this.checked;
    }

    @Override
    public void sync() {
        this.checked = activated;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public boolean isActivated() {
        return activated;
    }
    /**
     * Lets subclasses start committed, as PaymentTypeFilter and PropertyTypeFilter do before any
     * apply.
     */
    void setActivated(boolean activated) {
        this.activated = activated;
    }
}
