/*
 * Immutable entry that pairs a BottomItemType with a title, a subtitle and an int icon. All values
 * are set once in the constructor and read through getters; there are no setters.
 */
package com.tordavio.app.model;

public class BottomItem{

    private BottomItemType bottomItemType;
    private String itemTitle;
    private String subtitle;

    private int itemIcon;

    public BottomItem(BottomItemType bottomItemType, String itemTitle, String subtitle, int itemIcon) {
        this.bottomItemType = bottomItemType;
        this.itemTitle = itemTitle;
        this.subtitle = subtitle;
        this.itemIcon = itemIcon;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public int getItemIcon() {
        return itemIcon;
    }

    public BottomItemType getBottomItemType() {
        return bottomItemType;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
