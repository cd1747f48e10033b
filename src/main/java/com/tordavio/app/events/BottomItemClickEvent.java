/*
 * Wraps the BottomItemType of a clicked bottom item; the value is stored as passed, null included,
 * and no code in the class reassigns it.
 */
package com.tordavio.app.events;

import com.tordavio.app.model.BottomItemType;

public class BottomItemClickEvent {

    private BottomItemType bottomItemType;

    public BottomItemClickEvent(BottomItemType bottomItemType) {
        this.bottomItemType = bottomItemType;
    }

    public BottomItemType getBottomItemType() {
        return bottomItemType;
    }

}
