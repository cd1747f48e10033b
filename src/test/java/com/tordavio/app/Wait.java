package com.tordavio.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import api.API;

import com.tordavio.app.model.DbManager;

import entity.User.User;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.robolectric.shadows.ShadowDialog;

/** Runs the main looper until a backend request has answered. */
public final class Wait {
    private Wait() {
    }

    public static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no answer in time");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The data a request hands its callback; an error fails with its message. */
    public static <T> T data(Consumer<API.IGetRealTimeObject> request) {
        Object[] reply = new Object[2];
        request.accept(new API.IGetRealTimeObject() {
            @Override
            public void getData(Object data) {
                reply[0] = data == null ? "" : data;
            }

            @Override
            public void onError(String error) {
                reply[1] = error;
            }
        });
        until(() -> reply[0] != null || reply[1] != null);
        if (reply[1] != null) throw new AssertionError("error: " + reply[1]);
        @SuppressWarnings("unchecked") T data = (T) reply[0];
        return data;
    }

    /** Signs the stand-in's demo member in and keeps the user, as the login screen does. */
    public static User signIn() {
        User user = data(cb -> API.getInstance().login("demo@example.com", "secret", cb));
        new DbManager().saveUser(user);
        return user;
    }

    /** The first shown TextView under root whose text is text, or null. */
    public static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Clicks the view that shows text, or its nearest clickable parent, as a user taps a row. */
    public static boolean tap(View root, String text) {
        View row = find(root, text);
        while (row != null && !row.hasOnClickListeners() && row.getParent() instanceof View) row = (View) row.getParent();
        return row != null && row.performClick();
    }

    /** The message of the last dialog showing now, the loading indicator aside, or null. */
    public static String dialogMessage() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            TextView message = shown.get(i).findViewById(android.R.id.message);
            if (shown.get(i).isShowing() && !(shown.get(i) instanceof ProgressDialog) && message != null) return message.getText().toString();
        }
        return null;
    }
}
