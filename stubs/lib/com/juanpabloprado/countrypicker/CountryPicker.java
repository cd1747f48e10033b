// Stand-in for country-picker-android's CountryPicker (com.juanpabloprado.countrypicker, served by no registry): a dialog listing the ISO countries by display name, answering with name and ISO code.
package com.juanpabloprado.countrypicker;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.text.Collator;
import java.util.Locale;
import java.util.TreeMap;

public class CountryPicker extends DialogFragment {

    private CountryPickerListener listener;

    public static CountryPicker getInstance(String dialogTitle, CountryPickerListener listener) {
        CountryPicker picker = new CountryPicker();
        Bundle arguments = new Bundle();
        arguments.putString("dialogTitle", dialogTitle);
        picker.setArguments(arguments);
        picker.listener = listener;
        return picker;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        TreeMap<String, String> countries = new TreeMap<>(Collator.getInstance());
        for (String code : Locale.getISOCountries()) {
            countries.put(new Locale("", code).getDisplayCountry(), code);
        }
        String[] names = countries.keySet().toArray(new String[0]);
        return new AlertDialog.Builder(requireContext(), getTheme())
                .setTitle(requireArguments().getString("dialogTitle"))
                .setItems(names, (dialog, which) -> {
                    if (listener != null) listener.onSelectCountry(names[which], countries.get(names[which]));
                })
                .create();
    }
}
