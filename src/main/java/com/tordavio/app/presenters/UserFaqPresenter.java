/*
 * Reads FAQ articles from a JSON asset named after the device language, falling back to the
 * English file, and hands them to the view on the UI thread. onCreate shows the view's loading
 * state, and fetchUserFaq later hides the app-wide one.
 */
package com.tordavio.app.presenters;

import com.tordavio.app.BaseApp;
import com.tordavio.app.model.FaqArticle;
import com.tordavio.app.views.UserFaqView;

import helper.H;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.Locale;

import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

public class UserFaqPresenter {

	/**
	 * Held weakly so the presenter does not keep the view alive.
	 */
	private WeakReference<UserFaqView> faqView;

	public UserFaqPresenter(UserFaqView view) {
		faqView = new WeakReference<>(view);
	}

	public void onCreate() {
		if (faqView.get() != null) {
			faqView.get().showLoading();
		}
	}

	public void fetchUserFaq() {
		final String articles = readFaqArticles(Locale.getDefault().getLanguage() + "_articles.json");
		final JSONObject json = articles == null ? null : (JSONObject) JSONValue.parse(articles);
		// Nothing is shown if the asset could not be read, did not parse to an object, or lacks an
		// "articles" key.
		if (json == null || !json.containsKey("articles")) return;
		final UserFaqView view = faqView.get();
		H.runOnUi(() -> {
			view.showFaqArticles(FaqArticle.faqList(json.get("articles")));
		});
		BaseApp.getInstance().hideLoading();
	}

	/**
	 * For a French locale this opens "fr_articles.json". On FileNotFoundException it opens
	 * "en_articles.json", and any other failure returns null.
	 */
	private String readFaqArticles(String localeFileName) {
		String faqJson = null;
		try {
			InputStream is = null;
			try {
				is = BaseApp.getInstance().getCurrentActivity().getAssets().open(localeFileName);
			} catch (FileNotFoundException e) {
				H.logE(e);
				localeFileName = "en_articles.json";
				is = BaseApp.getInstance().getCurrentActivity().getAssets().open(localeFileName);
			}

			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			faqJson = new String(buffer, "UTF-8");
		} catch (Exception ex) {
			H.logE(ex);
		}
		return faqJson;
	}
}
