package helper;

import android.content.Context;

/**
 * Base class for objects that need a Context.
 */
public class Root {

    /**
     * Set once at construction. Subclasses read it through getContext.
     */
    private final Context context;

    public Root(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
