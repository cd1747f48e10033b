package com.tordavio.app.views;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * EditText that remembers the text watchers added to it, so they can all be removed at once.
 */
public class ExtendedEditText extends AppCompatEditText {

    // Null while the super constructor adds its own watchers, which clearTextChangedListeners keeps.
    private List<TextWatcher> watchers = new ArrayList<>();

    public ExtendedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        super.addTextChangedListener(watcher);
        // During the super constructor this list is still null, so the watchers added there are
        // never recorded.
        if (watchers != null) watchers.add(watcher);
    }

    public void clearTextChangedListeners() {
        // Only recorded watchers are removed; those the super constructor added stay attached.
        for (TextWatcher watcher : watchers) super.removeTextChangedListener(watcher);
        // Emptied so a later call does not remove the same watchers again.
        watchers.clear();
    }
}
