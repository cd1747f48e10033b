package com.tordavio.app.model;

import helper.H;

import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * FAQ entry: a question title and an HTML body, built only from JSON through faqList.
 */
public class FaqArticle {

    private String title;
    private String body;

    /**
     * The constructor is private, so articles come only from faqList.
     */
    private FaqArticle() {
    }

    /**
     * Any parse failure is logged and the articles built so far are returned, never null.
     */
    public static List<FaqArticle> faqList(Object json) {
        List<FaqArticle> list = new ArrayList<>();
        try {
            // json must be a JSONArray of JSONObjects. Any other type throws and returns an empty
            // list; a bad element stops the loop and keeps the articles built before it.
            for (JSONObject obj : (Iterable<JSONObject>) (JSONArray) json) {
                FaqArticle article = new FaqArticle();
                article.title = H.toString(obj, "title");
                article.body = H.toString(obj, "body");
                list.add(article);
            }
        } catch (Exception ex) {
            H.logE(ex.getMessage());
        }
        return list;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }
}
