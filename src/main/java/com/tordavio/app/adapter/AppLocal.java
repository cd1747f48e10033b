/*
 * Lists the six languages the app offers, each with a lowercase code, its own display name, a flag
 * drawable and a default country code, and lets one of them be marked as picked. The checked flag
 * lives on the enum constants, so it is one process-wide selection shared by every list that shows
 * them. Picking a language posts a LanguagePickedEvent on the default EventBus.
 */
package com.tordavio.app.adapter;

import com.tordavio.app.R;
import com.tordavio.app.dialog.Checkable;
import com.tordavio.app.events.LanguagePickedEvent;

import de.greenrobot.event.EventBus;

import helper.LocaleUtils;

public enum AppLocal implements Checkable {
    EN("en", "English", R.drawable.flag_ac, "UK"),
    IT("it", "Italiano", R.drawable.flag_it, "IT"),
    DE("de", "Deutsch", R.drawable.flag_de, "DE"),
    FR("fr", "Français", R.drawable.flag_fr, "FR"),
    PT("pt", "Português", R.drawable.flag_pt, "BR"),
    ES("es", "Español", R.drawable.flag_es, "ES");
    private String abbr;
    private String language;
    private boolean checked;
    private int flag;
    private String defaultCountry;

    AppLocal(String abbr, String language, int flag, String defaultCountry) {
        this.abbr = abbr;
        this.language = language;
        this.flag = flag;
        this.defaultCountry = defaultCountry;
    }

    @Override
    public String getName() {
        // Returns the code in uppercase, e.g. "pt" gives "PT"; getCurrentLanguage compares this
        // with the locale language ignoring case.
        return abbr.toUpperCase();
    }

    @Override
    public String getDescription() {
        return language;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    private void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public void actionOnSetChecked() {
        for (AppLocal local : values()) {
            local.setChecked(false);
        }
        checked = true;

        EventBus.getDefault().post(new LanguagePickedEvent(this));
    }

    public int getFlag() {
        return flag;
    }

    /**
     * Sets every checked flag to match LocaleUtils.getLanguage(), then returns the first match.
     * With no match, e.g. an unsupported locale, all flags stay unchecked and EN is returned.
     */
    public static AppLocal getCurrentLanguage() {
        for (AppLocal local : values()) {
            local.setChecked(local.getName().equalsIgnoreCase(LocaleUtils.getLanguage()));
        }

        for (AppLocal local : values()) {
            if (local.isChecked()) {
                return local;
            }
        }

        return EN;
    }

    public String getDefaultCountry() {
        return defaultCountry;
    }
}
