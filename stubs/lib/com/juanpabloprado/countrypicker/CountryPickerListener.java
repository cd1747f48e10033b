// Stand-in for the listener of country-picker-android (com.juanpabloprado.countrypicker, served by no registry).
package com.juanpabloprado.countrypicker;

public interface CountryPickerListener {
    void onSelectCountry(String name, String code);
}
