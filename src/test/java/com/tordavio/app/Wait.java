package com.tordavio.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import api.API;

import com.tordavio.app.model.DbManager;

import entity.User.User;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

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

    /** The error message a request hands its callback. */
    public static String error(Consumer<API.IGetRealTimeObject> request) {
        String[] reply = new String[1];
        request.accept(new API.IGetRealTimeObject() {
            @Override
            public void getData(Object data) {
                throw new AssertionError("expected an error, got " + data);
            }

            @Override
            public void onError(String error) {
                reply[0] = error;
            }
        });
        until(() -> reply[0] != null);
        return reply[0];
    }

    /** Signs the stand-in's demo member in and keeps the user, as the login screen does. */
    public static User signIn() {
        User user = data(cb -> API.getInstance().login("demo@example.com", "secret", cb));
        new DbManager().saveUser(user);
        return user;
    }

    /** The first TextView under root whose whole text is text, or null. */
    public static TextView withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Clicks the nearest clickable view holding the first text shown as text, as a user taps a row; false when none shows it. */
    public static boolean tap(View root, String text) {
        View row = withText(root, text);
        while (row != null && !row.hasOnClickListeners() && row.getParent() instanceof View) row = (View) row.getParent();
        return row != null && row.performClick();
    }
}
