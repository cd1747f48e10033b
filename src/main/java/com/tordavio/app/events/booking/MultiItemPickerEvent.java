/*
 * Carries the picked string together with the key of the picker it came from, so handlers can tell
 * pickers apart.
 */
package com.tordavio.app.events.booking;

public class MultiItemPickerEvent {

    /**
     * The getter names differ from the field names: item is read through getSelectedItem and
     * sourceKey through getKey.
     */
    private String item;
    private String sourceKey;

    public MultiItemPickerEvent(String selectedItem, String sourceKey) {
        this.item = selectedItem;
        this.sourceKey = sourceKey;
    }

    public String getSelectedItem() {
        return item;
    }

    public String getKey() {
        return sourceKey;
    }

}
