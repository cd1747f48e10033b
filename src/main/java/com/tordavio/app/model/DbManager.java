package com.tordavio.app.model;

import android.text.TextUtils;

import com.tordavio.app.BaseApp;

import entity.Property.Search.Suggestion;
import entity.User.User;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * DB Manager to handle DB related operations
 */
public class DbManager {

    public void clearHistorySuggestion() {
        Paper.book().delete("history_suggestion");
    }

    public List<Suggestion> getHistorySuggestion() {
        return Paper.book().read("history_suggestion");
    }

    /**
     * Matches are found with equals, so a duplicate is skipped. New entries go at the end and the
     * list has no size limit.
     */
    public void addHistorySuggestion(Suggestion historySuggestions) {
        if (getHistorySuggestion() != null) {
            for (Suggestion suggestion : getHistorySuggestion()) {
                if (suggestion.equals(historySuggestions)) return;
            }
            List<Suggestion> suggestionList = getHistorySuggestion();
            suggestionList.add(historySuggestions);
            Paper.book().write("history_suggestion", suggestionList);
        } else {
            List<Suggestion> suggestionList = new ArrayList<>();
            suggestionList.add(historySuggestions);
            Paper.book().write("history_suggestion", suggestionList);
        }
    }

    /**
     * save user object in paper.io DB
     *
     * @param user to store in paper.io db
     */
    public void saveUser(User user) {
        Paper.book().write("user", user);
    }

    /**
     * destroy clears every key in the default book, including search history, not only the user.
     */
    public void removeUser() {
        Paper.init(BaseApp.getInstance());
        Paper.book().destroy();
    }

    /**
     * fetch logged in user object from paper.io DB
     *
     * @return the stored user, or null if none is stored
     */
    public User getUser() {
        return Paper.book().read("user");
    }

    /**
     * method to check user is logged in or not.
     *
     * @return true, if user is logged in else false
     */
    public boolean isUserLogged() {
        User user = getUser();
        // A user counts as logged in only when a stored user has a non-empty member id.
        return user != null && !TextUtils.isEmpty(user.getMemberId());
    }
}
