/*
 * Holds four strings for a translation choice: a locale and a language for the source side, and
 * the same pair for the target side.
 */
package com.tordavio.app.events;

public class TranslationLanguagesSelectedEvent {

    private String localeFrom;
    private String localeTo;
    private String languageFrom;
    private String languageTo;

    /**
     * The arguments are grouped by kind, not by side (localeFrom, localeTo, languageFrom,
     * languageTo), so swapping two of these same-typed strings still compiles.
     */
    public TranslationLanguagesSelectedEvent(String localeFrom, String localeTo, String languageFrom, String languageTo) {
        this.localeFrom = localeFrom;
        this.localeTo = localeTo;
        this.languageFrom = languageFrom;
        this.languageTo = languageTo;
    }

    public String getLocaleFrom() {
        return localeFrom;
    }

    public String getLocaleTo() {
        return localeTo;
    }

    public String getLanguageFrom() {
        return languageFrom;
    }

    public String getLanguageTo() {
        return languageTo;
    }

}
