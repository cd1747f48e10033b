/*
 * FAQ screen contract with loading state and a list of FAQ articles to show.
 */
package com.tordavio.app.views;

import com.tordavio.app.model.FaqArticle;

import java.util.List;

public interface UserFaqView extends LoadingView {

    void showFaqArticles(List<FaqArticle> articles);
}
