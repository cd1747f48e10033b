/*
 * Screen for picking a source and a target translation language from two spinners that share one
 * adapter of language names and flags. The spinner positions serve as indices into locales, so
 * position 0 is a blank "no language" entry. The Translate button is enabled only when both
 * spinners hold a real and different language. A click posts the chosen locale codes and labels on
 * the default EventBus. Views must be bound in onCreateView before onViewCreated uses them.
 */
package com.tordavio.app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tordavio.app.R;
import com.tordavio.app.activities.AppActivity;
import com.tordavio.app.adapter.CountriesSpinnerAdapter;
import com.tordavio.app.events.TranslationLanguagesSelectedEvent;

import de.greenrobot.event.EventBus;

import helper.LocaleUtils;


public class TranslationLanguagesFragment extends Fragment {

	@BindView(R.id.img_main_background)
	ImageView imgMainBackground;

	@BindView(R.id.from_spinner)
	Spinner fromSpinner;

	@BindView(R.id.to_spinner)
	Spinner toSpinner;
	@BindView(R.id.translate)
	AppCompatTextView translate;

	/**
	 * Spinner position i maps to locales[i]; the leading empty entry pairs with position 0, which
	 * never allows translation.
	 */
	private String[] locales = new String[]{"",
			"ar_SA", "cs_CZ", "da_DK", "de_DE", "el_GR", "en_AU", "en_GB", "en_IE", "en_US",
			"en_ZA", "es_ES", "es_MX", "fi_FI", "fr_CA", "fr_FR", "iw_IL", "hi_IN", "hu_HU",
			"id_ID", "it_IT", "ja_JP", "ko_KR", "nl_BE", "nl_NL", "no_NO", "pl_PL", "pt_BR",
			"pt_PT", "ro_RO", "ru_RU", "sk_SK", "sv_SE", "th_TH", "tr_TR", "zh_CN", "zh_TW"};
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_translation_languages, container, false);
		ButterKnife.bind(this, view);
		return view;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Glide.with(getActivity())
				.load(R.drawable.translator_bkcg)
				.apply(new RequestOptions().centerCrop())
				.into(imgMainBackground);
		String[] languages = getResources().getStringArray(R.array.translation_languages);
		Integer[] flagIds = new Integer[locales.length];
		for(int i=0;i<locales.length;i++)
		{
			// Position 0 has no country, so it gets resource id 0 for its flag.
			if(i==0)
				flagIds[i] = 0;
			else
			{
				String code = locales[i].substring(3,5); // Country part from index 3 to index 5, "en_US" ==> "US"
				code = code.toLowerCase();
				String resourceTemplate="flag_";
				// For example, "pt_BR" becomes the drawable name "flag_br". getIdentifier returns
				// 0 when no drawable has that name.
				flagIds[i] = getActivity().getResources().getIdentifier(resourceTemplate + code, "drawable", getActivity().getPackageName());
			}
		}

		// The same adapter backs both spinners, so their positions refer to the same locales
		// entries.
		CountriesSpinnerAdapter adapter = new CountriesSpinnerAdapter(getActivity(), languages, flagIds);
		fromSpinner.setAdapter(adapter);
		toSpinner.setAdapter(adapter);
		fromSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
				// Picking the blank entry, or the language already chosen in the other spinner,
				// disables Translate.
				if (position > 0) {
					boolean canTranslate = toSpinner.getSelectedItemPosition() > 0 && (toSpinner.getSelectedItemPosition() != position);
					translate.setEnabled(canTranslate);
				}else{
					translate.setEnabled(false);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView) {
			}

		});
		// Preselects the source language from the app language, using locales indices: DE is 4
		// (de_DE), ES is 11 (es_ES), IT is 20 (it_IT), EN is 7 (en_GB), PT is 28 (pt_PT) and FR is
		// 15 (fr_FR). Any other language leaves the blank entry selected.
		switch (LocaleUtils.getLanguage())
		{
			case "DE":
				fromSpinner.setSelection(4);
				break;

			case "ES":
				fromSpinner.setSelection(11);
				break;

			case "IT":
				fromSpinner.setSelection(20);
				break;
			case "EN":
				fromSpinner.setSelection(7);
				break;
			case "PT":
				fromSpinner.setSelection(28);
				break;
			case "FR":
				fromSpinner.setSelection(15);
				break;

			default:
				break;
		}
		toSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
				// This mirrors the source listener, so the button state is correct whichever
				// spinner changes last.
				if (position > 0) {
					boolean canTranslate = fromSpinner.getSelectedItemPosition() > 0 && (fromSpinner.getSelectedItemPosition() != position);
					translate.setEnabled(canTranslate);
				}else{
					translate.setEnabled(false);
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView) {
			}

		});

		translate.setOnClickListener(v -> {
			// Sends the locale codes for both positions, for example "de_DE" and "en_GB", together
			// with the spinner labels shown to the user.
			EventBus.getDefault().post(new TranslationLanguagesSelectedEvent(locales[fromSpinner.getSelectedItemPosition()],
					locales[toSpinner.getSelectedItemPosition()],
					fromSpinner.getSelectedItem().toString(), toSpinner.getSelectedItem().toString()));
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// The host must be an AppActivity, or this cast throws.
		AppActivity activity = ((AppActivity) getActivity());
		activity.setDefaultActionBar();
		activity.setActionBarTitle(getString(R.string.translator));
	}
}
